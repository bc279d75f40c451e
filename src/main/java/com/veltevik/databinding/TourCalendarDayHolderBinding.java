/*
 * Holds typed references to the seven required child views of tour_calendar_day_holder, plus its
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks each child up,
 * stops at the first one absent and throws with its resource name, and otherwise constructs the
 * instance. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCalendarDayHolderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHalf;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView today;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLeftSelected;

  @NonNull
  public final View viewRightSelected;

  public TourCalendarDayHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutHalf,
      @NonNull ImageView selectedView, @NonNull TextView title, @NonNull TextView today,
      @NonNull View viewLeftSelected, @NonNull View viewRightSelected) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutHalf = layoutHalf;
    this.selectedView = selectedView;
    this.title = title;
    this.today = today;
    this.viewLeftSelected = viewLeftSelected;
    this.viewRightSelected = viewRightSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCalendarDayHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCalendarDayHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and the root is added by hand, so the method returns the
    // layout's own root. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.tour_calendar_day_holder, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCalendarDayHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If both view_left_selected and view_right_selected are missing,
    // only view_left_selected is named in the exception.
    missingId: {
      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_half;
      LinearLayout layoutHalf = ViewBindings.findChildViewById(rootView, id);
      if (layoutHalf == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.view_left_selected;
      View viewLeftSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftSelected == null) {
        break missingId;
      }

      id = R.id.view_right_selected;
      View viewRightSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewRightSelected == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises a
      // ClassCastException here.
      return new TourCalendarDayHolderBinding((RelativeLayout) rootView, layoutContent, layoutHalf,
          selectedView, title, today, viewLeftSelected, viewRightSelected);
    }
    // Reached only by a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
