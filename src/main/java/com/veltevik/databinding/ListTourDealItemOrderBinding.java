/*
 * Binds the list_tour_deal_item_order layout, whose root is a CheckableRelativeLayout, to a check
 * image view and a title text view. inflate creates the layout and calls bind. bind finds both
 * children by id and throws a NullPointerException that names the first one missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public final class ListTourDealItemOrderBinding implements ViewBinding {
  @NonNull
  public final CheckableRelativeLayout rootView;

  @NonNull
  public final ImageView imageviewCheck;

  @NonNull
  public final TextView textviewTitle;

  public ListTourDealItemOrderBinding(@NonNull CheckableRelativeLayout rootView,
      @NonNull ImageView imageviewCheck, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewCheck = imageviewCheck;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTourDealItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTourDealItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tour_deal_item_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTourDealItemOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. imageview_check is
    // checked first, so it is the one reported when both views are missing.
    missingId: {
      id = R.id.imageview_check;
      ImageView imageviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCheck == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a CheckableRelativeLayout. Any other root throws
      // ClassCastException here.
      return new ListTourDealItemOrderBinding((CheckableRelativeLayout) rootView, imageviewCheck,
          textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
