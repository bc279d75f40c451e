/*
 * Wraps one inflated copy of the fragment_tour_deal_rentcar layout and exposes each required view
 * as a final field, so callers reach views directly instead of repeating lookups. Control runs
 * from either inflate overload into bind, which looks up every required view under the root in a
 * fixed order and then passes all of them to the constructor in one call. If any lookup comes back
 * null, bind stops at that view and throws a NullPointerException naming its resource id, so a
 * binding object exists only when every field could be filled. The object holds no other state,
 * and each call to inflate or bind builds a new binding object.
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
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.tour.BandBannerView;
import com.veltevik.view.tour.LiveComponentView;

/**
 * Implements ViewBinding so code that accepts any binding can reach the layout's root through
 * getRoot. Every field is final and set once by the constructor, so an instance is a fixed set of
 * references to the views it was built from and never re-reads the tree.
 */
public final class FragmentTourDealRentcarBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is the view handed to bind, after bind
   * casts it to RelativeLayout.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowInfoMore;

  @NonNull
  public final ImageView arrowNotiProduct;

  @NonNull
  public final ImageView arrowTradeInfo;

  @NonNull
  public final BandBannerView bandBanner;

  /**
   * Typed as a RelativeLayout despite the btn prefix, so a listener set through this field is
   * attached to that container view itself.
   */
  @NonNull
  public final RelativeLayout btnCallPhone;

  @NonNull
  public final RelativeLayout btnGooglemap;

  @NonNull
  public final LinearLayout btnInfoMore;

  /**
   * Held as a plain View because nothing narrower is declared for it, so callers get only View
   * methods such as setVisibility without a cast.
   */
  @NonNull
  public final View divierRefund;

  @NonNull
  public final View divierUsage;

  @NonNull
  public final ImageView iconCoupon;

  @NonNull
  public final ImageView iconRefund;

  /**
   * An AsyncImageView from the app's own view package rather than a framework ImageView, so code
   * using this field depends on that class's API.
   */
  @NonNull
  public final AsyncImageView imageviewSticker;

  @NonNull
  public final RelativeLayout layoutBenefitArea;

  @NonNull
  public final LinearLayout layoutCarInflate;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final LinearLayout layoutCardArea;

  @NonNull
  public final RelativeLayout layoutCardDiscountInfo;

  @NonNull
  public final RelativeLayout layoutCardMonthlyfreeInfo;

  @NonNull
  public final RelativeLayout layoutCouponArea;

  @NonNull
  public final LinearLayout layoutDealinfo;

  @NonNull
  public final LinearLayout layoutExpandNotice;

  @NonNull
  public final LinearLayout layoutExpandTrade;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Despite the layout prefix, the field's type is LiveComponentView, so it refers to that view
   * itself and not to a plain container around it.
   */
  @NonNull
  public final LiveComponentView layoutLiveComponent;

  @NonNull
  public final RelativeLayout layoutNotiProduct;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutPromotionInfo;

  @NonNull
  public final LinearLayout layoutPurchaseInfo;

  @NonNull
  public final RelativeLayout layoutRefundArea;

  @NonNull
  public final RelativeLayout layoutRefundTile;

  @NonNull
  public final LinearLayout layoutReturnInfo;

  @NonNull
  public final RelativeLayout layoutStickerArea;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final RelativeLayout layoutTradeInfo;

  @NonNull
  public final RelativeLayout layoutUsageArea;

  @NonNull
  public final RelativeLayout layoutVendorBusinessHour;

  @NonNull
  public final LinearLayout layoutVendorInfo;

  @NonNull
  public final RelativeLayout layoutVendorName;

  @NonNull
  public final RelativeLayout layoutVendorPhone;

  @NonNull
  public final TextView textviewBenefitTitle;

  @NonNull
  public final TextView textviewCardDiscountInfo;

  @NonNull
  public final TextView textviewCardMonthlyfreeInfo;

  @NonNull
  public final TextView textviewEtcInfo;

  @NonNull
  public final TextView textviewInfoMore;

  @NonNull
  public final TextView textviewMapTitle;

  @NonNull
  public final TextView textviewNotiProduct;

  @NonNull
  public final TextView textviewPromotionInfo;

  @NonNull
  public final TextView textviewRefundInfo;

  @NonNull
  public final TextView textviewRefundSpecailInfo;

  @NonNull
  public final TextView textviewReturnInfo;

  @NonNull
  public final TextView textviewTradeInfo;

  @NonNull
  public final TextView textviewUsageInfo;

  @NonNull
  public final TextView textviewUsageTitle;

  @NonNull
  public final TextView textviewVendorAddr;

  @NonNull
  public final TextView textviewVendorBusinessHourDesc;

  @NonNull
  public final TextView textviewVendorBusinessHourTitle;

  @NonNull
  public final TextView textviewVendorNameDesc;

  @NonNull
  public final TextView textviewVendorNameTitle;

  @NonNull
  public final TextView textviewVendorPhoneDesc;

  @NonNull
  public final TextView textviewVendorPhoneTitle;

  public FragmentTourDealRentcarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowInfoMore, @NonNull ImageView arrowNotiProduct,
      @NonNull ImageView arrowTradeInfo, @NonNull BandBannerView bandBanner,
      @NonNull RelativeLayout btnCallPhone, @NonNull RelativeLayout btnGooglemap,
      @NonNull LinearLayout btnInfoMore, @NonNull View divierRefund, @NonNull View divierUsage,
      @NonNull ImageView iconCoupon, @NonNull ImageView iconRefund,
      @NonNull AsyncImageView imageviewSticker, @NonNull RelativeLayout layoutBenefitArea,
      @NonNull LinearLayout layoutCarInflate, @NonNull LinearLayout layoutCarInfo,
      @NonNull LinearLayout layoutCardArea, @NonNull RelativeLayout layoutCardDiscountInfo,
      @NonNull RelativeLayout layoutCardMonthlyfreeInfo, @NonNull RelativeLayout layoutCouponArea,
      @NonNull LinearLayout layoutDealinfo, @NonNull LinearLayout layoutExpandNotice,
      @NonNull LinearLayout layoutExpandTrade, @NonNull LinearLayout layoutInfo,
      @NonNull LiveComponentView layoutLiveComponent, @NonNull RelativeLayout layoutNotiProduct,
      @NonNull LinearLayout layoutNotice, @NonNull RelativeLayout layoutPromotionInfo,
      @NonNull LinearLayout layoutPurchaseInfo, @NonNull RelativeLayout layoutRefundArea,
      @NonNull RelativeLayout layoutRefundTile, @NonNull LinearLayout layoutReturnInfo,
      @NonNull RelativeLayout layoutStickerArea, @NonNull LinearLayout layoutTrade,
      @NonNull RelativeLayout layoutTradeInfo, @NonNull RelativeLayout layoutUsageArea,
      @NonNull RelativeLayout layoutVendorBusinessHour, @NonNull LinearLayout layoutVendorInfo,
      @NonNull RelativeLayout layoutVendorName, @NonNull RelativeLayout layoutVendorPhone,
      @NonNull TextView textviewBenefitTitle, @NonNull TextView textviewCardDiscountInfo,
      @NonNull TextView textviewCardMonthlyfreeInfo, @NonNull TextView textviewEtcInfo,
      @NonNull TextView textviewInfoMore, @NonNull TextView textviewMapTitle,
      @NonNull TextView textviewNotiProduct, @NonNull TextView textviewPromotionInfo,
      @NonNull TextView textviewRefundInfo, @NonNull TextView textviewRefundSpecailInfo,
      @NonNull TextView textviewReturnInfo, @NonNull TextView textviewTradeInfo,
      @NonNull TextView textviewUsageInfo, @NonNull TextView textviewUsageTitle,
      @NonNull TextView textviewVendorAddr, @NonNull TextView textviewVendorBusinessHourDesc,
      @NonNull TextView textviewVendorBusinessHourTitle, @NonNull TextView textviewVendorNameDesc,
      @NonNull TextView textviewVendorNameTitle, @NonNull TextView textviewVendorPhoneDesc,
      @NonNull TextView textviewVendorPhoneTitle) {
    // Each assignment mirrors one parameter. A new field needs a parameter, an assignment here and
    // an argument in bind's constructor call; a final field left unassigned stops the class from
    // compiling.
    this.rootView = rootView;
    this.arrowInfoMore = arrowInfoMore;
    this.arrowNotiProduct = arrowNotiProduct;
    this.arrowTradeInfo = arrowTradeInfo;
    this.bandBanner = bandBanner;
    this.btnCallPhone = btnCallPhone;
    this.btnGooglemap = btnGooglemap;
    this.btnInfoMore = btnInfoMore;
    this.divierRefund = divierRefund;
    this.divierUsage = divierUsage;
    this.iconCoupon = iconCoupon;
    this.iconRefund = iconRefund;
    this.imageviewSticker = imageviewSticker;
    this.layoutBenefitArea = layoutBenefitArea;
    this.layoutCarInflate = layoutCarInflate;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutCardArea = layoutCardArea;
    this.layoutCardDiscountInfo = layoutCardDiscountInfo;
    this.layoutCardMonthlyfreeInfo = layoutCardMonthlyfreeInfo;
    this.layoutCouponArea = layoutCouponArea;
    this.layoutDealinfo = layoutDealinfo;
    this.layoutExpandNotice = layoutExpandNotice;
    this.layoutExpandTrade = layoutExpandTrade;
    this.layoutInfo = layoutInfo;
    this.layoutLiveComponent = layoutLiveComponent;
    this.layoutNotiProduct = layoutNotiProduct;
    this.layoutNotice = layoutNotice;
    this.layoutPromotionInfo = layoutPromotionInfo;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutRefundArea = layoutRefundArea;
    this.layoutRefundTile = layoutRefundTile;
    this.layoutReturnInfo = layoutReturnInfo;
    this.layoutStickerArea = layoutStickerArea;
    this.layoutTrade = layoutTrade;
    this.layoutTradeInfo = layoutTradeInfo;
    this.layoutUsageArea = layoutUsageArea;
    this.layoutVendorBusinessHour = layoutVendorBusinessHour;
    this.layoutVendorInfo = layoutVendorInfo;
    this.layoutVendorName = layoutVendorName;
    this.layoutVendorPhone = layoutVendorPhone;
    this.textviewBenefitTitle = textviewBenefitTitle;
    this.textviewCardDiscountInfo = textviewCardDiscountInfo;
    this.textviewCardMonthlyfreeInfo = textviewCardMonthlyfreeInfo;
    this.textviewEtcInfo = textviewEtcInfo;
    this.textviewInfoMore = textviewInfoMore;
    this.textviewMapTitle = textviewMapTitle;
    this.textviewNotiProduct = textviewNotiProduct;
    this.textviewPromotionInfo = textviewPromotionInfo;
    this.textviewRefundInfo = textviewRefundInfo;
    this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
    this.textviewReturnInfo = textviewReturnInfo;
    this.textviewTradeInfo = textviewTradeInfo;
    this.textviewUsageInfo = textviewUsageInfo;
    this.textviewUsageTitle = textviewUsageTitle;
    this.textviewVendorAddr = textviewVendorAddr;
    this.textviewVendorBusinessHourDesc = textviewVendorBusinessHourDesc;
    this.textviewVendorBusinessHourTitle = textviewVendorBusinessHourTitle;
    this.textviewVendorNameDesc = textviewVendorNameDesc;
    this.textviewVendorNameTitle = textviewVendorNameTitle;
    this.textviewVendorPhoneDesc = textviewVendorPhoneDesc;
    this.textviewVendorPhoneTitle = textviewVendorPhoneTitle;
  }

  /**
   * Returns the RelativeLayout stored at construction. The narrower return type lets callers use
   * RelativeLayout methods without a cast, while code that knows only ViewBinding sees a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent from which to
   * build LayoutParams for the root's layout attributes, and the caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentTourDealRentcarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the inflater's context for LayoutParams, then attaches the view itself
   * when asked. Either way the binding's root is the new layout root, never the parent.
   */
  @NonNull
  public static FragmentTourDealRentcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new layout root. With true, LayoutInflater returns
    // parent instead, and bind would then search ids in the parent and cast the parent to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_tour_deal_rentcar, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. With false the parent argument is only handed to the inflater and can be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout containing every required
   * id. It builds the binding only after all lookups succeed.
   */
  @NonNull
  public static FragmentTourDealRentcarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every missing view a single exit. Each break skips the remaining
    // lookups and the return, and lands on the error path after the block with id still holding
    // the id that failed.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first in this
      // order is reported. For example, if both arrow_trade_info and textview_map_title are
      // absent, the exception names arrow_trade_info.
      id = R.id.arrow_info_more;
      ImageView arrowInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowInfoMore == null) {
        break missingId;
      }

      id = R.id.arrow_noti_product;
      ImageView arrowNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (arrowNotiProduct == null) {
        break missingId;
      }

      id = R.id.arrow_trade_info;
      ImageView arrowTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowTradeInfo == null) {
        break missingId;
      }

      // The declared type of the local decides the cast of the lookup result. A view of some other
      // class under band_banner throws ClassCastException at this assignment instead of reaching
      // the missing-id message.
      id = R.id.band_banner;
      BandBannerView bandBanner = ViewBindings.findChildViewById(rootView, id);
      if (bandBanner == null) {
        break missingId;
      }

      id = R.id.btn_call_phone;
      RelativeLayout btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btn_googlemap;
      RelativeLayout btnGooglemap = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglemap == null) {
        break missingId;
      }

      id = R.id.btn_info_more;
      LinearLayout btnInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoMore == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class carrying this id passes.
      id = R.id.divier_refund;
      View divierRefund = ViewBindings.findChildViewById(rootView, id);
      if (divierRefund == null) {
        break missingId;
      }

      id = R.id.divier_usage;
      View divierUsage = ViewBindings.findChildViewById(rootView, id);
      if (divierUsage == null) {
        break missingId;
      }

      id = R.id.icon_coupon;
      ImageView iconCoupon = ViewBindings.findChildViewById(rootView, id);
      if (iconCoupon == null) {
        break missingId;
      }

      id = R.id.icon_refund;
      ImageView iconRefund = ViewBindings.findChildViewById(rootView, id);
      if (iconRefund == null) {
        break missingId;
      }

      id = R.id.imageview_sticker;
      AsyncImageView imageviewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSticker == null) {
        break missingId;
      }

      id = R.id.layout_benefit_area;
      RelativeLayout layoutBenefitArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefitArea == null) {
        break missingId;
      }

      id = R.id.layout_car_inflate;
      LinearLayout layoutCarInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInflate == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layout_card_area;
      LinearLayout layoutCardArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardArea == null) {
        break missingId;
      }

      id = R.id.layout_card_discount_info;
      RelativeLayout layoutCardDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardDiscountInfo == null) {
        break missingId;
      }

      id = R.id.layout_card_monthlyfree_info;
      RelativeLayout layoutCardMonthlyfreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardMonthlyfreeInfo == null) {
        break missingId;
      }

      id = R.id.layout_coupon_area;
      RelativeLayout layoutCouponArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponArea == null) {
        break missingId;
      }

      id = R.id.layout_dealinfo;
      LinearLayout layoutDealinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealinfo == null) {
        break missingId;
      }

      id = R.id.layout_expand_notice;
      LinearLayout layoutExpandNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandNotice == null) {
        break missingId;
      }

      id = R.id.layout_expand_trade;
      LinearLayout layoutExpandTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandTrade == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Requires a LiveComponentView under this id. A view of another class with the same id
      // throws ClassCastException at this assignment, which nothing here catches, so the
      // missing-id path is bypassed.
      id = R.id.layout_live_component;
      LiveComponentView layoutLiveComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveComponent == null) {
        break missingId;
      }

      id = R.id.layout_noti_product;
      RelativeLayout layoutNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotiProduct == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_promotion_info;
      RelativeLayout layoutPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionInfo == null) {
        break missingId;
      }

      id = R.id.layout_purchase_info;
      LinearLayout layoutPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.layout_refund_area;
      RelativeLayout layoutRefundArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefundArea == null) {
        break missingId;
      }

      id = R.id.layout_refund_tile;
      RelativeLayout layoutRefundTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefundTile == null) {
        break missingId;
      }

      id = R.id.layout_return_info;
      LinearLayout layoutReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnInfo == null) {
        break missingId;
      }

      id = R.id.layout_sticker_area;
      RelativeLayout layoutStickerArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerArea == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      LinearLayout layoutTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.layout_trade_info;
      RelativeLayout layoutTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeInfo == null) {
        break missingId;
      }

      id = R.id.layout_usage_area;
      RelativeLayout layoutUsageArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsageArea == null) {
        break missingId;
      }

      id = R.id.layout_vendor_business_hour;
      RelativeLayout layoutVendorBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorBusinessHour == null) {
        break missingId;
      }

      id = R.id.layout_vendor_info;
      LinearLayout layoutVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorInfo == null) {
        break missingId;
      }

      id = R.id.layout_vendor_name;
      RelativeLayout layoutVendorName = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorName == null) {
        break missingId;
      }

      id = R.id.layout_vendor_phone;
      RelativeLayout layoutVendorPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorPhone == null) {
        break missingId;
      }

      id = R.id.textview_benefit_title;
      TextView textviewBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBenefitTitle == null) {
        break missingId;
      }

      id = R.id.textview_card_discount_info;
      TextView textviewCardDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardDiscountInfo == null) {
        break missingId;
      }

      id = R.id.textview_card_monthlyfree_info;
      TextView textviewCardMonthlyfreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardMonthlyfreeInfo == null) {
        break missingId;
      }

      id = R.id.textview_etc_info;
      TextView textviewEtcInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewEtcInfo == null) {
        break missingId;
      }

      id = R.id.textview_info_more;
      TextView textviewInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfoMore == null) {
        break missingId;
      }

      id = R.id.textview_map_title;
      TextView textviewMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMapTitle == null) {
        break missingId;
      }

      id = R.id.textview_noti_product;
      TextView textviewNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotiProduct == null) {
        break missingId;
      }

      id = R.id.textview_promotion_info;
      TextView textviewPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewPromotionInfo == null) {
        break missingId;
      }

      id = R.id.textview_refund_info;
      TextView textviewRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundInfo == null) {
        break missingId;
      }

      // The resource id here is textview_refund__specail_info while the field is
      // textviewRefundSpecailInfo. Renaming either one means editing this line as well as the
      // layout.
      id = R.id.textview_refund__specail_info;
      TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundSpecailInfo == null) {
        break missingId;
      }

      id = R.id.textview_return_info;
      TextView textviewReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewReturnInfo == null) {
        break missingId;
      }

      id = R.id.textview_trade_info;
      TextView textviewTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTradeInfo == null) {
        break missingId;
      }

      id = R.id.textview_usage_info;
      TextView textviewUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewUsageInfo == null) {
        break missingId;
      }

      id = R.id.textview_usage_title;
      TextView textviewUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewUsageTitle == null) {
        break missingId;
      }

      id = R.id.textview_vendor_addr;
      TextView textviewVendorAddr = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorAddr == null) {
        break missingId;
      }

      id = R.id.textview_vendor_business_hour_desc;
      TextView textviewVendorBusinessHourDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorBusinessHourDesc == null) {
        break missingId;
      }

      id = R.id.textview_vendor_business_hour_title;
      TextView textviewVendorBusinessHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorBusinessHourTitle == null) {
        break missingId;
      }

      id = R.id.textview_vendor_name_desc;
      TextView textviewVendorNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorNameDesc == null) {
        break missingId;
      }

      id = R.id.textview_vendor_name_title;
      TextView textviewVendorNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorNameTitle == null) {
        break missingId;
      }

      id = R.id.textview_vendor_phone_desc;
      TextView textviewVendorPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorPhoneDesc == null) {
        break missingId;
      }

      // Getting past this check means every required view was found, so the return below is the
      // only path that produces a binding.
      id = R.id.textview_vendor_phone_title;
      TextView textviewVendorPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorPhoneTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView happens here, after every child lookup has passed. A
      // root of another type therefore surfaces as ClassCastException rather than as a missing-id
      // error. The arguments must follow the constructor's parameter order exactly.
      return new FragmentTourDealRentcarBinding((RelativeLayout) rootView, arrowInfoMore,
          arrowNotiProduct, arrowTradeInfo, bandBanner, btnCallPhone, btnGooglemap, btnInfoMore,
          divierRefund, divierUsage, iconCoupon, iconRefund, imageviewSticker, layoutBenefitArea,
          layoutCarInflate, layoutCarInfo, layoutCardArea, layoutCardDiscountInfo,
          layoutCardMonthlyfreeInfo, layoutCouponArea, layoutDealinfo, layoutExpandNotice,
          layoutExpandTrade, layoutInfo, layoutLiveComponent, layoutNotiProduct, layoutNotice,
          layoutPromotionInfo, layoutPurchaseInfo, layoutRefundArea, layoutRefundTile,
          layoutReturnInfo, layoutStickerArea, layoutTrade, layoutTradeInfo, layoutUsageArea,
          layoutVendorBusinessHour, layoutVendorInfo, layoutVendorName, layoutVendorPhone,
          textviewBenefitTitle, textviewCardDiscountInfo, textviewCardMonthlyfreeInfo,
          textviewEtcInfo, textviewInfoMore, textviewMapTitle, textviewNotiProduct,
          textviewPromotionInfo, textviewRefundInfo, textviewRefundSpecailInfo, textviewReturnInfo,
          textviewTradeInfo, textviewUsageInfo, textviewUsageTitle, textviewVendorAddr,
          textviewVendorBusinessHourDesc, textviewVendorBusinessHourTitle, textviewVendorNameDesc,
          textviewVendorNameTitle, textviewVendorPhoneDesc, textviewVendorPhoneTitle);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName gives
    // the full package:type/entry form, so a missing textview_usage_title yields a name ending in
    // id/textview_usage_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and both inflate overloads are not
    // forced to catch it. Its message joins the fixed prefix with the resource name computed
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
