/*
 * Binds the plan_itg_top_filter layout: a ConstraintLayout root holding a filter RecyclerView,
 * period and sub-title texts, a share image, a LikeForWishCountView and a top LinearLayout. bind
 * looks up all six children in a fixed order and stops at the first one absent, throwing with its
 * resource name, so a returned binding has every field filled. inflate creates the layout,
 * attaches it to the parent if asked, and then binds it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LikeForWishCountView;

/**
 * Generated class from view plan_itg_top_filter
*/
public final class PlanItgTopFilterBinding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView filterRecyclerview;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView subTitle;

  /**
   * Its type is a custom view from com.veltevik.view, so the layout must declare that class for
   * this id or bind fails its cast.
   */
  @NonNull
  public final LikeForWishCountView toggleContainer;

  @NonNull
  public final LinearLayout topArea;

  public PlanItgTopFilterBinding(ConstraintLayout root, RecyclerView filterRecyclerview,
      TextView period, ImageView share, TextView subTitle, LikeForWishCountView toggleContainer,
      LinearLayout topArea) {
    this.root = root;
    this.filterRecyclerview = filterRecyclerview;
    this.period = period;
    this.share = share;
    this.subTitle = subTitle;
    this.toggleContainer = toggleContainer;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgTopFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; for example, if both share and top_area are missing, the error
      // names share because its break is reached first.
      id = R.id.filter_recyclerview;
      RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerview == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      // findChildViewById infers LikeForWishCountView from this assignment, so a view of another
      // class under this id throws ClassCastException here.
      LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      return new PlanItgTopFilterBinding((ConstraintLayout) rootView, filterRecyclerview, period,
              share, subTitle, toggleContainer, topArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgTopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgTopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_itg_top_filter, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
