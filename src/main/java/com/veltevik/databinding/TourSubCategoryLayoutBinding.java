/*
 * Binds the tour_sub_category_layout layout, a RelativeLayout root with a badge ImageView and a
 * title TextView, to typed fields. The inflate overloads build the view tree and hand it to bind,
 * which resolves each child by id before any binding exists, so a caller gets either all views or
 * an exception.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourSubCategoryLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  public TourSubCategoryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourSubCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourSubCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout params,
    // and attaching happens below, so asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tour_sub_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourSubCategoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge first, then title, and whichever is missing first is reported; a layout
    // that lacks both names badge.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, and any other root type throws
      // ClassCastException.
      return new TourSubCategoryLayoutBinding((RelativeLayout) rootView, badge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
