/*
 * Holds the views of the time list item layout: a LinearLayout root containing an icon, a
 * CheckableRelativeLayout button area and a title text view. inflate builds the layout from its
 * resource and hands the root to bind. bind looks up the three children in order and either
 * returns a holder or throws with the name of the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public final class TourCviewActivityTimeListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckableRelativeLayout layoutBtn;

  @NonNull
  public final TextView title;

  public TourCviewActivityTimeListItemBinding(LinearLayout rootView,
      ImageView icon, CheckableRelativeLayout layoutBtn,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutBtn = layoutBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewActivityTimeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewActivityTimeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters suited to that parent,
    // while adding it stays under attachToParent's control.
    View root = inflater.inflate(R.layout.tour_cview_activity_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewActivityTimeListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves the missing child's id in it; with
    // icon and layout_btn present but title absent, the error names title.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      CheckableRelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TourCviewActivityTimeListItemBinding((LinearLayout) rootView, icon, layoutBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
