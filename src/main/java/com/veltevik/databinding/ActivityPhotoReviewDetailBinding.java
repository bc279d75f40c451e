/*
 * Gives typed access to the fourteen child views of the activity_photo_review_detail layout, whose
 * root is a RelativeLayout. Either inflate overload builds the tree and passes the root to bind,
 * which can also wrap a tree inflated elsewhere. bind looks up every child by id in field order.
 * The first absent view ends the lookups and is named in a NullPointerException, and only a
 * complete set reaches the constructor. The instance holds just these final references, and
 * getRoot returns the root it was bound to.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class ActivityPhotoReviewDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the view bind was given, cast to RelativeLayout.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dealDiscountRate;

  @NonNull
  public final AsyncImageView dealImage;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dealInfoDivider;

  @NonNull
  public final ConstraintLayout dealMoverLayout;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final TmonViewPager detailReviewViewPager;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final LinearLayout recommendBtn;

  @NonNull
  public final TextView recommendCountText;

  @NonNull
  public final TextView reviewBeforePrice;

  @NonNull
  public final ImageButton reviewDetailGoButton;

  @NonNull
  public final SlimNavigationBarView slimNavigationBarView;

  /**
   * Assigns each argument to the field of the same name with no checks; only bind ensures the
   * non-null fields.
   */
  public ActivityPhotoReviewDetailBinding(RelativeLayout rootView, TextView dealDiscountRate,
                                          AsyncImageView dealImage, View dealInfoDivider, ConstraintLayout dealMoverLayout,
                                          TextView dealPrice, TextView dealTitle, TmonViewPager detailReviewViewPager,
                                          FrameLayout emptyLoadingLayer, TmonLoadingProgress loadingView, LinearLayout recommendBtn,
                                          TextView recommendCountText, TextView reviewBeforePrice, ImageButton reviewDetailGoButton,
                                          SlimNavigationBarView slimNavigationBarView) {
    this.rootView = rootView;
    this.dealDiscountRate = dealDiscountRate;
    this.dealImage = dealImage;
    this.dealInfoDivider = dealInfoDivider;
    this.dealMoverLayout = dealMoverLayout;
    this.dealPrice = dealPrice;
    this.dealTitle = dealTitle;
    this.detailReviewViewPager = detailReviewViewPager;
    this.emptyLoadingLayer = emptyLoadingLayer;
    this.loadingView = loadingView;
    this.recommendBtn = recommendBtn;
    this.recommendCountText = recommendCountText;
    this.reviewBeforePrice = reviewBeforePrice;
    this.reviewDetailGoButton = reviewDetailGoButton;
    this.slimNavigationBarView = slimNavigationBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach. The root then has no parent to build layout params for
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it below when asked, which needs a non-null
    // parent, and otherwise the root stays detached.
    View root = inflater.inflate(R.layout.activity_photo_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoReviewDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // Each view is checked right after its lookup. A null breaks out of the block with id still
    // set, so the throw below names that view and later lookups are skipped.
    missingId: {
      id = R.id.dealDiscountRate;
      TextView dealDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (dealDiscountRate == null) {
        break missingId;
      }

      id = R.id.dealImage;
      // The result is cast to the assigned type, so a view of another class under this id fails
      // with ClassCastException, not the missing-view message.
      AsyncImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.dealInfoDivider;
      // Even this untyped divider is required: if it is absent, binding stops like for every other
      // child.
      View dealInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoDivider == null) {
        break missingId;
      }

      id = R.id.dealMoverLayout;
      ConstraintLayout dealMoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealMoverLayout == null) {
        break missingId;
      }

      id = R.id.dealPrice;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.dealTitle;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.detailReviewViewPager;
      TmonViewPager detailReviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailReviewViewPager == null) {
        break missingId;
      }

      // Ids here mix snake case and camel case; the field name is camel case either way, as with
      // review_detail_go_button below.
      id = R.id.empty_loading_layer;
      FrameLayout emptyLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recommendBtn;
      LinearLayout recommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendBtn == null) {
        break missingId;
      }

      id = R.id.recommendCountText;
      TextView recommendCountText = ViewBindings.findChildViewById(rootView, id);
      if (recommendCountText == null) {
        break missingId;
      }

      id = R.id.reviewBeforePrice;
      TextView reviewBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (reviewBeforePrice == null) {
        break missingId;
      }

      id = R.id.review_detail_go_button;
      ImageButton reviewDetailGoButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailGoButton == null) {
        break missingId;
      }

      id = R.id.slimNavigationBarView;
      SlimNavigationBarView slimNavigationBarView = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBarView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new ActivityPhotoReviewDetailBinding((RelativeLayout) rootView, dealDiscountRate,
          dealImage, dealInfoDivider, dealMoverLayout, dealPrice, dealTitle, detailReviewViewPager,
          emptyLoadingLayer, loadingView, recommendBtn, recommendCountText, reviewBeforePrice,
          reviewDetailGoButton, slimNavigationBarView);
    }
    // getResourceName gives the package:type/entry form, so an absent loadingView yields a message
    // ending in id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
