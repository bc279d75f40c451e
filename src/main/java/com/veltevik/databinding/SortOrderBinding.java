/*
 * Binds the sort_order layout, a LinearLayout root with seventeen required child views, to final
 * fields. Either inflate overload inflates the layout and passes its root to bind, and callers
 * holding an inflated tree can call bind directly. bind looks up the seventeen children one after
 * another, each by its own ID. It constructs the binding only if all of them are present, and
 * otherwise it throws with the name of the first ID that was not found. Several children are typed
 * only as View, so they are not cast to anything narrower.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * The class holds one reference per required child plus the root, and every field is set exactly
 * once, in the constructor.
 */
public final class SortOrderBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View centerLine;

  @NonNull
  public final View filterBarSeparator;

  @NonNull
  public final ImageView photoReviewButtonIcon;

  @NonNull
  public final RelativeLayout photoReviewButtonLayout;

  @NonNull
  public final ConstraintLayout photoReviewLayout;

  /**
   * recyclerView is looked up only inside this root, so the recycler_view ID can also appear in
   * other layouts without clashing; here it is bound as a plain RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPhotoreview;

  @NonNull
  public final View tooltipTargetReview;

  @NonNull
  public final View topLine;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final LinearLayout totalCountLayout;

  @NonNull
  public final RelativeLayout viewCountType;

  @NonNull
  public final ImageView viewTypeSwitch;

  @NonNull
  public final LinearLayout viewTypeSwitchLayout;

  /**
   * The eighteen parameters are the root followed by the children in alphabetical field order,
   * matching the call in bind. Because many of them share the type View, a reordering would
   * compile and silently swap views.
   */
  public SortOrderBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull View bottomSeparator, @NonNull View centerLine, @NonNull View filterBarSeparator,
      @NonNull ImageView photoReviewButtonIcon, @NonNull RelativeLayout photoReviewButtonLayout,
      @NonNull ConstraintLayout photoReviewLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textPhotoreview, @NonNull View tooltipTargetReview, @NonNull View topLine,
      @NonNull View topSeparator, @NonNull TextView totalCount,
      @NonNull LinearLayout totalCountLayout, @NonNull RelativeLayout viewCountType,
      @NonNull ImageView viewTypeSwitch, @NonNull LinearLayout viewTypeSwitchLayout) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.bottomSeparator = bottomSeparator;
    this.centerLine = centerLine;
    this.filterBarSeparator = filterBarSeparator;
    this.photoReviewButtonIcon = photoReviewButtonIcon;
    this.photoReviewButtonLayout = photoReviewButtonLayout;
    this.photoReviewLayout = photoReviewLayout;
    this.recyclerView = recyclerView;
    this.textPhotoreview = textPhotoreview;
    this.tooltipTargetReview = tooltipTargetReview;
    this.topLine = topLine;
    this.topSeparator = topSeparator;
    this.totalCount = totalCount;
    this.totalCountLayout = totalCountLayout;
    this.viewCountType = viewCountType;
    this.viewTypeSwitch = viewTypeSwitch;
    this.viewTypeSwitchLayout = viewTypeSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the LinearLayout root; passing true would return
    // parent and break the bind call that follows.
    View root = inflater.inflate(R.layout.sort_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break at any of the seventeen checks leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.filter_bar_separator;
      View filterBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filterBarSeparator == null) {
        break missingId;
      }

      id = R.id.photo_review_button_icon;
      ImageView photoReviewButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewButtonIcon == null) {
        break missingId;
      }

      id = R.id.photo_review_button_layout;
      RelativeLayout photoReviewButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewButtonLayout == null) {
        break missingId;
      }

      id = R.id.photo_review_layout;
      ConstraintLayout photoReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewLayout == null) {
        break missingId;
      }

      // The lookup result is assigned to a RecyclerView without checking its type, so the view
      // with this ID in the layout must be a RecyclerView or a subclass of it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_photoreview;
      TextView textPhotoreview = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoreview == null) {
        break missingId;
      }

      id = R.id.tooltip_target_review;
      View tooltipTargetReview = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTargetReview == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_count_layout;
      LinearLayout totalCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCountLayout == null) {
        break missingId;
      }

      id = R.id.view_count_type;
      RelativeLayout viewCountType = ViewBindings.findChildViewById(rootView, id);
      if (viewCountType == null) {
        break missingId;
      }

      id = R.id.view_type_switch;
      ImageView viewTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitch == null) {
        break missingId;
      }

      id = R.id.view_type_switch_layout;
      LinearLayout viewTypeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitchLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // when all children were found.
      return new SortOrderBinding((LinearLayout) rootView, bottomLine, bottomSeparator, centerLine,
          filterBarSeparator, photoReviewButtonIcon, photoReviewButtonLayout, photoReviewLayout,
          recyclerView, textPhotoreview, tooltipTargetReview, topLine, topSeparator, totalCount,
          totalCountLayout, viewCountType, viewTypeSwitch, viewTypeSwitchLayout);
    }
    // For example, a tree that has every child except total_count and view_type_switch reports
    // only total_count, because that lookup comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
