/*
 * Binds the time_store_coupon_item_view layout. Its root is a ConstraintLayout holding the
 * coupon's text views, the download button parts, a guideline and two state images. inflate builds
 * the tree, optionally attaches it and hands the root to bind. bind finds eleven descendants by id
 * in a fixed order, stopping at the first missing one, and builds the binding with the root stored
 * twice, as bindingRoot and as rootView.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimeStoreCouponItemViewBinding implements ViewBinding {
  /**
   * The root of the inflated layout and the value getRoot returns. bind sets it to the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout bindingRoot;

  @NonNull
  public final TextView couponCondition;

  @NonNull
  public final TextView couponDcInfo;

  @NonNull
  public final TextView couponDcUnit;

  @NonNull
  public final View couponDownloadBg;

  @NonNull
  public final ImageView couponDownloadImg;

  @NonNull
  public final TextView couponDownloadTxt;

  @NonNull
  public final TextView couponMaxDiscountAmount;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final Guideline guideline;

  /**
   * The same ConstraintLayout as bindingRoot. Both names point to one view, so changes made
   * through either are visible through the other.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView timeStoreCouponEnded;

  @NonNull
  public final ImageView timeStoreEndSoon;

  public TimeStoreCouponItemViewBinding(@NonNull ConstraintLayout bindingRoot,
      @NonNull TextView couponCondition, @NonNull TextView couponDcInfo,
      @NonNull TextView couponDcUnit, @NonNull View couponDownloadBg,
      @NonNull ImageView couponDownloadImg, @NonNull TextView couponDownloadTxt,
      @NonNull TextView couponMaxDiscountAmount, @NonNull TextView couponTitle,
      @NonNull Guideline guideline, @NonNull ConstraintLayout rootView,
      @NonNull ImageView timeStoreCouponEnded, @NonNull ImageView timeStoreEndSoon) {
    this.bindingRoot = bindingRoot;
    this.couponCondition = couponCondition;
    this.couponDcInfo = couponDcInfo;
    this.couponDcUnit = couponDcUnit;
    this.couponDownloadBg = couponDownloadBg;
    this.couponDownloadImg = couponDownloadImg;
    this.couponDownloadTxt = couponDownloadTxt;
    this.couponMaxDiscountAmount = couponMaxDiscountAmount;
    this.couponTitle = couponTitle;
    this.guideline = guideline;
    this.rootView = rootView;
    this.timeStoreCouponEnded = timeStoreCouponEnded;
    this.timeStoreEndSoon = timeStoreEndSoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return bindingRoot;
  }

  @NonNull
  public static TimeStoreCouponItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreCouponItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached here, so attachToParent alone
    // decides whether it is added.
    View root = inflater.inflate(R.layout.time_store_coupon_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreCouponItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block for the throw below, carrying the id of the lookup that failed.
    missingId: {
      id = R.id.coupon_condition;
      TextView couponCondition = ViewBindings.findChildViewById(rootView, id);
      if (couponCondition == null) {
        break missingId;
      }

      id = R.id.coupon_dc_info;
      TextView couponDcInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponDcInfo == null) {
        break missingId;
      }

      id = R.id.coupon_dc_unit;
      TextView couponDcUnit = ViewBindings.findChildViewById(rootView, id);
      if (couponDcUnit == null) {
        break missingId;
      }

      id = R.id.coupon_download_bg;
      View couponDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (couponDownloadBg == null) {
        break missingId;
      }

      id = R.id.coupon_download_img;
      ImageView couponDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (couponDownloadImg == null) {
        break missingId;
      }

      id = R.id.coupon_download_txt;
      TextView couponDownloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponDownloadTxt == null) {
        break missingId;
      }

      id = R.id.coupon_max_discount_amount;
      TextView couponMaxDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponMaxDiscountAmount == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is a ConstraintLayout helper view, so it is found by id like the other children.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast here, between the guideline and the two state images. A root that is not
      // a ConstraintLayout fails with ClassCastException after the first nine lookups pass and
      // before time_store_coupon_ended is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.time_store_coupon_ended;
      ImageView timeStoreCouponEnded = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreCouponEnded == null) {
        break missingId;
      }

      id = R.id.time_store_end_soon;
      ImageView timeStoreEndSoon = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreEndSoon == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both bindingRoot and rootView.
      return new TimeStoreCouponItemViewBinding(rootLayout, couponCondition,
          couponDcInfo, couponDcUnit, couponDownloadBg, couponDownloadImg, couponDownloadTxt,
          couponMaxDiscountAmount, couponTitle, guideline, rootLayout,
          timeStoreCouponEnded, timeStoreEndSoon);
    }
    // For a layout missing only time_store_end_soon, all ten earlier lookups succeed and id ends
    // as that id. Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
