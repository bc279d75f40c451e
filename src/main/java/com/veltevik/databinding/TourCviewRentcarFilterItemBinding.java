/*
 * Wraps the rentcar filter item layout, exposing its LinearLayout root, a CheckableRelativeLayout
 * and a title TextView. inflate builds the tree from R.layout.tour_cview_rentcar_filter_item and
 * passes it to bind, which finds both children by ID or throws.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public final class TourCviewRentcarFilterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckableRelativeLayout layoutBtn;

  @NonNull
  public final TextView title;

  public TourCviewRentcarFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableRelativeLayout layoutBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutBtn = layoutBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewRentcarFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewRentcarFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not by the inflater, so attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_rentcar_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewRentcarFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // layout_btn is searched before title, and id is set ahead of each search, so when both are
    // absent the message names layout_btn.
    missingId: {
      id = R.id.layout_btn;
      // The found view is assigned straight to CheckableRelativeLayout, so a view of another type
      // under this ID throws ClassCastException.
      CheckableRelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCviewRentcarFilterItemBinding((LinearLayout) rootView, layoutBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
