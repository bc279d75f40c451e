/*
 * Binds the tour_deallist_filter_2col_layout layout, which, unlike the one-column filter binding,
 * has only a title TextView under a CheckableRelativeLayout root. inflate builds the tree, and
 * bind checks that single child before the object is made.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public final class TourDeallistFilter2colLayoutBinding implements ViewBinding {
  public final CheckableRelativeLayout rootView;

  @NonNull
  public final TextView textviewTitle;

  public TourDeallistFilter2colLayoutBinding(@NonNull CheckableRelativeLayout rootView,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDeallistFilter2colLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDeallistFilter2colLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the optional parent gives layout params only; attaching happens in
    // the addView step that follows.
    View root = inflater.inflate(R.layout.tour_deallist_filter_2col_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDeallistFilter2colLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    missingId: {
      // With only one lookup, the break path can only ever report textview_title.
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new TourDeallistFilter2colLayoutBinding((CheckableRelativeLayout) rootView,
          textviewTitle);
    }
    // getResourceName expands the int id into package:type/entry form, giving a name ending in
    // :id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
