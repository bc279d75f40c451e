/*
 * Binds the views of the time_store_expandable_deal_view layout to typed public fields, so callers
 * reach them without repeated lookups. Callers get an instance in one of two ways. inflate creates
 * the layout and hands its root to bind, or bind is called directly on a root that was already
 * inflated. bind looks up twenty-one child views by id in a fixed order and wraps one of them in
 * its own nested binding before it calls the constructor. The first id that is not found stops the
 * work with an exception, so no partly filled object is ever returned.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.timestore.view.TimeStoreCustomTimerView;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

/**
 * All fields are final and set once in the constructor, so a binding always points at the views
 * under the one root it was built from. Binding a different root needs a new instance.
 */
public final class TimeStoreExpandableDealViewBinding implements ViewBinding {
  /**
   * Root of the layout, cast by bind to AspectRatioFrameLayout. getRoot returns it, and it is the
   * view a caller adds to a container.
   */
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView bgDefaultImg;

  @NonNull
  public final AsyncImageView bgImg;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final ConstraintLayout dealArea;

  /**
   * This field is a nested binding for an included layout, not a view. The views inside that
   * layout are reached through its own fields.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final ImageView timeStoreEndSoon;

  @NonNull
  public final ImageView timeStoreSaleEnd;

  @NonNull
  public final ImageView timeStoreSoldOutSoon;

  @NonNull
  public final TimeStoreCustomTimerView timerCustomView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleArea;

  @NonNull
  public final LinearLayout watchingCountContainer;

  @NonNull
  public final TextView wathcingCountText;

  /**
   * Stores the given references as they are, without checks. Only bind guarantees that each one
   * was actually found under the root.
   */
  public TimeStoreExpandableDealViewBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull ImageView bgDefaultImg, @NonNull AsyncImageView bgImg, @NonNull TextView dcPrice,
      @NonNull ConstraintLayout dealArea, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer,
      @NonNull TextView mainTitle, @NonNull Space spaceBottom, @NonNull Space spaceLeft,
      @NonNull Space spaceRight, @NonNull Space spaceTop, @NonNull RelativeLayout tagContainer,
      @NonNull ImageView timeStoreEndSoon, @NonNull ImageView timeStoreSaleEnd,
      @NonNull ImageView timeStoreSoldOutSoon, @NonNull TimeStoreCustomTimerView timerCustomView,
      @NonNull TextView title, @NonNull RelativeLayout titleArea,
      @NonNull LinearLayout watchingCountContainer, @NonNull TextView wathcingCountText) {
    this.rootView = rootView;
    this.bgDefaultImg = bgDefaultImg;
    this.bgImg = bgImg;
    this.dcPrice = dcPrice;
    this.dealArea = dealArea;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.mainTitle = mainTitle;
    this.spaceBottom = spaceBottom;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.spaceTop = spaceTop;
    this.tagContainer = tagContainer;
    this.timeStoreEndSoon = timeStoreEndSoon;
    this.timeStoreSaleEnd = timeStoreSaleEnd;
    this.timeStoreSoldOutSoon = timeStoreSoldOutSoon;
    this.timerCustomView = timerCustomView;
    this.title = title;
    this.titleArea = titleArea;
    this.watchingCountContainer = watchingCountContainer;
    this.wathcingCountText = wathcingCountText;
  }

  /**
   * Returns the narrower AspectRatioFrameLayout type, which the ViewBinding interface allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreExpandableDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreExpandableDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent. Whether the root is attached is left to the flag below.
    View root = inflater.inflate(R.layout.time_store_expandable_deal_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is missing, the exception comes after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout's children. rootView must be an
   * AspectRatioFrameLayout; otherwise the cast at construction throws ClassCastException, after
   * all the lookups have already succeeded.
   */
  @NonNull
  public static TimeStoreExpandableDealViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each lookup sets id before it searches, so at a break id names exactly the view that was not
    // found. For example, if bg_default_img is present but bg_img is absent, id equals R.id.bg_img
    // and none of the later lookups run.
    missingId: {
      id = R.id.bg_default_img;
      ImageView bgDefaultImg = ViewBindings.findChildViewById(rootView, id);
      if (bgDefaultImg == null) {
        break missingId;
      }

      id = R.id.bg_img;
      AsyncImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.deal_area;
      ConstraintLayout dealArea = ViewBindings.findChildViewById(rootView, id);
      if (dealArea == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Found as a plain View and handed to the nested binding's bind, which resolves the views
      // inside the included layout.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws therefore happens
      // before image and the later ids are checked.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tag_container;
      RelativeLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.time_store_end_soon;
      ImageView timeStoreEndSoon = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreEndSoon == null) {
        break missingId;
      }

      id = R.id.time_store_sale_end;
      ImageView timeStoreSaleEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreSaleEnd == null) {
        break missingId;
      }

      id = R.id.time_store_sold_out_soon;
      ImageView timeStoreSoldOutSoon = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreSoldOutSoon == null) {
        break missingId;
      }

      id = R.id.timer_custom_view;
      TimeStoreCustomTimerView timerCustomView = ViewBindings.findChildViewById(rootView, id);
      if (timerCustomView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_area;
      RelativeLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.watching_count_container;
      LinearLayout watchingCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchingCountContainer == null) {
        break missingId;
      }

      id = R.id.wathcing_count_text;
      TextView wathcingCountText = ViewBindings.findChildViewById(rootView, id);
      if (wathcingCountText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order. Several neighbours share a type, such as the four Space
      // views, so a swap would still compile and bind the wrong view.
      return new TimeStoreExpandableDealViewBinding((AspectRatioFrameLayout) rootView, bgDefaultImg,
          bgImg, dcPrice, dealArea, binding_deallistImgFilter, image, imgContainer, mainTitle,
          spaceBottom, spaceLeft, spaceRight, spaceTop, tagContainer, timeStoreEndSoon,
          timeStoreSaleEnd, timeStoreSoldOutSoon, timerCustomView, title, titleArea,
          watchingCountContainer, wathcingCountText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This call
    // itself throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the layout and this class disagree on a required id. No binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
