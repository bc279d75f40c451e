/*
 * Binds the subscribe menu layout, whose root is a ConstraintLayout holding two filter entries,
 * each a background view and a label, plus a center-line label. The layout is inflated as its own
 * view tree: inflate creates the root detached and adds it to parent only on request, then bind
 * casts the root and finds the five children in order. The binding exposes the root twice, as
 * rootView and as clSubscribeMenuBar.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewSubscribeMenuBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscribeMenuBar;

  @NonNull
  public final View filterHomeBackground;

  @NonNull
  public final TextView filterHomeLabel;

  @NonNull
  public final View filterMyBackground;

  @NonNull
  public final TextView filterMyLabel;

  @NonNull
  public final TextView tvCenterLine;

  public ViewSubscribeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscribeMenuBar, @NonNull View filterHomeBackground,
      @NonNull TextView filterHomeLabel, @NonNull View filterMyBackground,
      @NonNull TextView filterMyLabel, @NonNull TextView tvCenterLine) {
    this.rootView = rootView;
    this.clSubscribeMenuBar = clSubscribeMenuBar;
    this.filterHomeBackground = filterHomeBackground;
    this.filterHomeLabel = filterHomeLabel;
    this.filterMyBackground = filterMyBackground;
    this.filterMyLabel = filterMyLabel;
    this.tvCenterLine = tvCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done below, so the
    // returned view is always the layout root, not parent.
    View root = inflater.inflate(R.layout.view_subscribe_menu, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clSubscribeMenuBar; the cast throws ClassCastException if bind
      // is given a view that is not a ConstraintLayout, before any ID lookup.
      ConstraintLayout clSubscribeMenuBar = (ConstraintLayout) rootView;

      id = R.id.filter_home_background;
      View filterHomeBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterHomeBackground == null) {
        break missingId;
      }

      id = R.id.filter_home_label;
      TextView filterHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterHomeLabel == null) {
        break missingId;
      }

      id = R.id.filter_my_background;
      View filterMyBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterMyBackground == null) {
        break missingId;
      }

      id = R.id.filter_my_label;
      TextView filterMyLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterMyLabel == null) {
        break missingId;
      }

      id = R.id.tv_center_line;
      TextView tvCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLine == null) {
        break missingId;
      }

      return new ViewSubscribeMenuBinding((ConstraintLayout) rootView, clSubscribeMenuBar,
          filterHomeBackground, filterHomeLabel, filterMyBackground, filterMyLabel, tvCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
