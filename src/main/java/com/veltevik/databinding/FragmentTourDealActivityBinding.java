/*
 * Binds the views of the fragment_tour_deal_activity layout to typed final fields, so callers can
 * reach each one without repeating id lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up every required child by resource id, in a fixed order, and
 * passes the results to the constructor. The constructor only stores references, so an instance
 * reflects exactly one view tree and keeps no other state. If any required id is absent, bind
 * throws instead of returning a partly filled binding, and getRoot returns the same root that was
 * bound.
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
 * Satisfies the ViewBinding contract by returning the RelativeLayout root from getRoot. In an
 * instance returned by bind, no field is null, because bind checks every lookup for null before it
 * calls the constructor.
 */
public final class FragmentTourDealActivityBinding implements ViewBinding {
  /**
   * This is the root passed to bind, narrowed to RelativeLayout by the cast in bind's final
   * constructor call. It is the object getRoot hands back and the view under which every other
   * field was searched.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * From here down, each field holds the view that bind found under rootView with the matching
   * R.id constant. All are final, so they stay tied to the tree that was bound; a fresh inflation
   * produces new views that need a new binding.
   */
  @NonNull
  public final ImageView arrowFcscInfo;

  @NonNull
  public final ImageView arrowInfoMore;

  @NonNull
  public final ImageView arrowNotiProduct;

  @NonNull
  public final ImageView arrowTradeInfo;

  @NonNull
  public final ImageView arrowVendorInfo;

  /**
   * Declared with the app's own view class, so bind's lookup for band_banner throws
   * ClassCastException, not a missing-view error, if the layout puts a different view class under
   * that id.
   */
  @NonNull
  public final BandBannerView bandBanner;

  @NonNull
  public final RelativeLayout btnGooglemap;

  @NonNull
  public final LinearLayout btnInfoMore;

  @NonNull
  public final TextView couponText;

  /**
   * Typed as plain View, so any view class under divider_benefit binds without error, and callers
   * get only View methods unless they cast. The same holds for divierRefund and divierUsage below.
   */
  @NonNull
  public final View dividerBenefit;

  @NonNull
  public final View divierRefund;

  @NonNull
  public final View divierUsage;

  @NonNull
  public final ImageView iconCoupon;

  @NonNull
  public final ImageView iconRefund;

  /**
   * imageviewSticker, introImg and outroImg are all typed as AsyncImageView, so each of their
   * lookups requires that class or a subclass at its id.
   */
  @NonNull
  public final AsyncImageView imageviewSticker;

  @NonNull
  public final AsyncImageView introImg;

  @NonNull
  public final RelativeLayout layoutBenefitArea;

  @NonNull
  public final LinearLayout layoutCardArea;

  @NonNull
  public final RelativeLayout layoutCardDiscountInfo;

  @NonNull
  public final RelativeLayout layoutCardMonthlyfreeInfo;

  @NonNull
  public final RelativeLayout layoutCoupon;

  @NonNull
  public final RelativeLayout layoutCouponArea;

  @NonNull
  public final LinearLayout layoutDealinfo;

  @NonNull
  public final LinearLayout layoutExpandFcsc;

  @NonNull
  public final LinearLayout layoutExpandNotice;

  @NonNull
  public final LinearLayout layoutExpandTrade;

  @NonNull
  public final LinearLayout layoutExpandVendor;

  @NonNull
  public final LinearLayout layoutFcsc;

  @NonNull
  public final RelativeLayout layoutFcscInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutIntroImg;

  /**
   * Although the field name begins with layout, the declared type is LiveComponentView, and bind
   * enforces that type when it assigns the lookup result.
   */
  @NonNull
  public final LiveComponentView layoutLiveComponent;

  @NonNull
  public final RelativeLayout layoutNotiProduct;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final LinearLayout layoutOptionInflate;

  @NonNull
  public final LinearLayout layoutOutroImg;

  @NonNull
  public final RelativeLayout layoutPromotionInfo;

  @NonNull
  public final LinearLayout layoutPurchaseInfo;

  @NonNull
  public final RelativeLayout layoutRefundArea;

  @NonNull
  public final RelativeLayout layoutRefundTile;

  @NonNull
  public final RelativeLayout layoutStickerArea;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout layoutTagInflate;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final RelativeLayout layoutTradeInfo;

  @NonNull
  public final RelativeLayout layoutUsageArea;

  @NonNull
  public final LinearLayout layoutVendor;

  @NonNull
  public final RelativeLayout layoutVendorInfo;

  @NonNull
  public final AsyncImageView outroImg;

  @NonNull
  public final TextView textviewBenefitCouponTitle;

  @NonNull
  public final TextView textviewBenefitTitle;

  @NonNull
  public final TextView textviewCardDiscountInfo;

  @NonNull
  public final TextView textviewCardMonthlyfreeInfo;

  @NonNull
  public final TextView textviewEtcInfo;

  @NonNull
  public final TextView textviewFcscInfo;

  @NonNull
  public final TextView textviewInfoMore;

  @NonNull
  public final TextView textviewNotiProduct;

  @NonNull
  public final TextView textviewPromotionInfo;

  @NonNull
  public final TextView textviewRefundInfo;

  @NonNull
  public final TextView textviewRefundSpecailInfo;

  @NonNull
  public final TextView textviewTradeInfo;

  @NonNull
  public final TextView textviewUsageInfo;

  @NonNull
  public final TextView textviewUsageTitle;

  @NonNull
  public final TextView textviewVendorAddr;

  @NonNull
  public final TextView textviewVendorInfo;

  public FragmentTourDealActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowFcscInfo, @NonNull ImageView arrowInfoMore,
      @NonNull ImageView arrowNotiProduct, @NonNull ImageView arrowTradeInfo,
      @NonNull ImageView arrowVendorInfo, @NonNull BandBannerView bandBanner,
      @NonNull RelativeLayout btnGooglemap, @NonNull LinearLayout btnInfoMore,
      @NonNull TextView couponText, @NonNull View dividerBenefit, @NonNull View divierRefund,
      @NonNull View divierUsage, @NonNull ImageView iconCoupon, @NonNull ImageView iconRefund,
      @NonNull AsyncImageView imageviewSticker, @NonNull AsyncImageView introImg,
      @NonNull RelativeLayout layoutBenefitArea, @NonNull LinearLayout layoutCardArea,
      @NonNull RelativeLayout layoutCardDiscountInfo,
      @NonNull RelativeLayout layoutCardMonthlyfreeInfo, @NonNull RelativeLayout layoutCoupon,
      @NonNull RelativeLayout layoutCouponArea, @NonNull LinearLayout layoutDealinfo,
      @NonNull LinearLayout layoutExpandFcsc, @NonNull LinearLayout layoutExpandNotice,
      @NonNull LinearLayout layoutExpandTrade, @NonNull LinearLayout layoutExpandVendor,
      @NonNull LinearLayout layoutFcsc, @NonNull RelativeLayout layoutFcscInfo,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutIntroImg,
      @NonNull LiveComponentView layoutLiveComponent, @NonNull RelativeLayout layoutNotiProduct,
      @NonNull LinearLayout layoutNotice, @NonNull LinearLayout layoutOption,
      @NonNull LinearLayout layoutOptionInflate, @NonNull LinearLayout layoutOutroImg,
      @NonNull RelativeLayout layoutPromotionInfo, @NonNull LinearLayout layoutPurchaseInfo,
      @NonNull RelativeLayout layoutRefundArea, @NonNull RelativeLayout layoutRefundTile,
      @NonNull RelativeLayout layoutStickerArea, @NonNull LinearLayout layoutTag,
      @NonNull LinearLayout layoutTagInflate, @NonNull LinearLayout layoutTrade,
      @NonNull RelativeLayout layoutTradeInfo, @NonNull RelativeLayout layoutUsageArea,
      @NonNull LinearLayout layoutVendor, @NonNull RelativeLayout layoutVendorInfo,
      @NonNull AsyncImageView outroImg, @NonNull TextView textviewBenefitCouponTitle,
      @NonNull TextView textviewBenefitTitle, @NonNull TextView textviewCardDiscountInfo,
      @NonNull TextView textviewCardMonthlyfreeInfo, @NonNull TextView textviewEtcInfo,
      @NonNull TextView textviewFcscInfo, @NonNull TextView textviewInfoMore,
      @NonNull TextView textviewNotiProduct, @NonNull TextView textviewPromotionInfo,
      @NonNull TextView textviewRefundInfo, @NonNull TextView textviewRefundSpecailInfo,
      @NonNull TextView textviewTradeInfo, @NonNull TextView textviewUsageInfo,
      @NonNull TextView textviewUsageTitle, @NonNull TextView textviewVendorAddr,
      @NonNull TextView textviewVendorInfo) {
    // The assignments follow the parameter order. Adding a view means adding a field, a parameter,
    // an assignment here, a lookup in bind and an argument in bind's constructor call, each at a
    // matching position.
    this.rootView = rootView;
    this.arrowFcscInfo = arrowFcscInfo;
    this.arrowInfoMore = arrowInfoMore;
    this.arrowNotiProduct = arrowNotiProduct;
    this.arrowTradeInfo = arrowTradeInfo;
    this.arrowVendorInfo = arrowVendorInfo;
    this.bandBanner = bandBanner;
    this.btnGooglemap = btnGooglemap;
    this.btnInfoMore = btnInfoMore;
    this.couponText = couponText;
    this.dividerBenefit = dividerBenefit;
    this.divierRefund = divierRefund;
    this.divierUsage = divierUsage;
    this.iconCoupon = iconCoupon;
    this.iconRefund = iconRefund;
    this.imageviewSticker = imageviewSticker;
    this.introImg = introImg;
    this.layoutBenefitArea = layoutBenefitArea;
    this.layoutCardArea = layoutCardArea;
    this.layoutCardDiscountInfo = layoutCardDiscountInfo;
    this.layoutCardMonthlyfreeInfo = layoutCardMonthlyfreeInfo;
    this.layoutCoupon = layoutCoupon;
    this.layoutCouponArea = layoutCouponArea;
    this.layoutDealinfo = layoutDealinfo;
    this.layoutExpandFcsc = layoutExpandFcsc;
    this.layoutExpandNotice = layoutExpandNotice;
    this.layoutExpandTrade = layoutExpandTrade;
    this.layoutExpandVendor = layoutExpandVendor;
    this.layoutFcsc = layoutFcsc;
    this.layoutFcscInfo = layoutFcscInfo;
    this.layoutInfo = layoutInfo;
    this.layoutIntroImg = layoutIntroImg;
    this.layoutLiveComponent = layoutLiveComponent;
    this.layoutNotiProduct = layoutNotiProduct;
    this.layoutNotice = layoutNotice;
    this.layoutOption = layoutOption;
    this.layoutOptionInflate = layoutOptionInflate;
    this.layoutOutroImg = layoutOutroImg;
    this.layoutPromotionInfo = layoutPromotionInfo;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutRefundArea = layoutRefundArea;
    this.layoutRefundTile = layoutRefundTile;
    this.layoutStickerArea = layoutStickerArea;
    this.layoutTag = layoutTag;
    this.layoutTagInflate = layoutTagInflate;
    this.layoutTrade = layoutTrade;
    this.layoutTradeInfo = layoutTradeInfo;
    this.layoutUsageArea = layoutUsageArea;
    this.layoutVendor = layoutVendor;
    this.layoutVendorInfo = layoutVendorInfo;
    this.outroImg = outroImg;
    this.textviewBenefitCouponTitle = textviewBenefitCouponTitle;
    this.textviewBenefitTitle = textviewBenefitTitle;
    this.textviewCardDiscountInfo = textviewCardDiscountInfo;
    this.textviewCardMonthlyfreeInfo = textviewCardMonthlyfreeInfo;
    this.textviewEtcInfo = textviewEtcInfo;
    this.textviewFcscInfo = textviewFcscInfo;
    this.textviewInfoMore = textviewInfoMore;
    this.textviewNotiProduct = textviewNotiProduct;
    this.textviewPromotionInfo = textviewPromotionInfo;
    this.textviewRefundInfo = textviewRefundInfo;
    this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
    this.textviewTradeInfo = textviewTradeInfo;
    this.textviewUsageInfo = textviewUsageInfo;
    this.textviewUsageTitle = textviewUsageTitle;
    this.textviewVendorAddr = textviewVendorAddr;
    this.textviewVendorInfo = textviewVendorInfo;
  }

  /**
   * Returns the same instance that was given to bind, typed as RelativeLayout rather than View.
   * Calling it costs only a field read and performs no lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes in the XML therefore get no
   * LayoutParams from a container, and a caller that adds the root somewhere later must supply
   * them or accept defaults.
   */
  @NonNull
  public static FragmentTourDealActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false together with a null parent keeps the three-argument overload away from its
    // addView call.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and attaches the root afterwards by hand. Because of
   * this, bind receives the layout's own root rather than parent, which is what LayoutInflater
   * would return when attaching. A non-null parent still supplies the root's LayoutParams. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentTourDealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-null parent is passed only so that LayoutInflater can build LayoutParams of the
    // parent's kind from the root's XML attributes.
    View root = inflater.inflate(R.layout.fragment_tour_deal_activity, parent, false);
    // Attaching happens before bind runs. If an id is missing, bind throws after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result directly, so a missing view surfaces to the caller of inflate as
    // bind's NullPointerException.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView, in field order, and builds the binding only when
   * all of them are found. rootView must be a RelativeLayout; otherwise the cast in the final
   * constructor call throws ClassCastException, after every lookup has succeeded.
   */
  @NonNull
  public static FragmentTourDealActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // This is a labeled block. Any break jumps past the return to the code after the block, where
    // id still holds the lookup that failed. The label shares its name with the local String
    // declared below, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // Lookups stop at the first absence. For example, if arrow_fcsc_info is found but
      // arrow_info_more is not, the second break fires with id set to R.id.arrow_info_more; no
      // later id is tried, and only that one is reported.
      id = R.id.arrow_fcsc_info;
      // findChildViewById searches the children of rootView and returns null when none of them
      // carries the id, so a rootView with no children fails here at the first lookup. The generic
      // result is cast to the local's declared type on assignment, so a view of another class
      // throws ClassCastException before the null check.
      ImageView arrowFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowFcscInfo == null) {
        break missingId;
      }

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

      id = R.id.arrow_vendor_info;
      ImageView arrowVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowVendorInfo == null) {
        break missingId;
      }

      // Here the local's declared type is the app class BandBannerView. Changing this field's type
      // needs the same change here, in the field declaration and in the constructor parameter.
      id = R.id.band_banner;
      BandBannerView bandBanner = ViewBindings.findChildViewById(rootView, id);
      if (bandBanner == null) {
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

      id = R.id.coupon_text;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      // Declared as View, so this lookup accepts any view class and can fail only when the id is
      // absent.
      id = R.id.divider_benefit;
      View dividerBenefit = ViewBindings.findChildViewById(rootView, id);
      if (dividerBenefit == null) {
        break missingId;
      }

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

      // Like intro_img and outro_img, this lookup demands an AsyncImageView. Replacing it with a
      // plain ImageView in the layout would throw at this assignment.
      id = R.id.imageview_sticker;
      AsyncImageView imageviewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSticker == null) {
        break missingId;
      }

      id = R.id.intro_img;
      AsyncImageView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.layout_benefit_area;
      RelativeLayout layoutBenefitArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefitArea == null) {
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

      id = R.id.layout_coupon;
      RelativeLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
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

      id = R.id.layout_expand_fcsc;
      LinearLayout layoutExpandFcsc = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandFcsc == null) {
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

      id = R.id.layout_expand_vendor;
      LinearLayout layoutExpandVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandVendor == null) {
        break missingId;
      }

      id = R.id.layout_fcsc;
      LinearLayout layoutFcsc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFcsc == null) {
        break missingId;
      }

      id = R.id.layout_fcsc_info;
      RelativeLayout layoutFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFcscInfo == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_intro_img;
      LinearLayout layoutIntroImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroImg == null) {
        break missingId;
      }

      // The cast target is LiveComponentView. An instance of a subclass passes, and a view of any
      // other class throws at this assignment.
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

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_option_inflate;
      LinearLayout layoutOptionInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionInflate == null) {
        break missingId;
      }

      id = R.id.layout_outro_img;
      LinearLayout layoutOutroImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutroImg == null) {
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

      id = R.id.layout_sticker_area;
      RelativeLayout layoutStickerArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerArea == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layout_tag_inflate;
      LinearLayout layoutTagInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagInflate == null) {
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

      id = R.id.layout_vendor;
      LinearLayout layoutVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendor == null) {
        break missingId;
      }

      id = R.id.layout_vendor_info;
      RelativeLayout layoutVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorInfo == null) {
        break missingId;
      }

      id = R.id.outro_img;
      AsyncImageView outroImg = ViewBindings.findChildViewById(rootView, id);
      if (outroImg == null) {
        break missingId;
      }

      id = R.id.textview_benefit_coupon_title;
      TextView textviewBenefitCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBenefitCouponTitle == null) {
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

      id = R.id.textview_fcsc_info;
      TextView textviewFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewFcscInfo == null) {
        break missingId;
      }

      id = R.id.textview_info_more;
      TextView textviewInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfoMore == null) {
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

      // Only the R.id constant decides what is found, so renaming the local or the field never
      // changes the lookup. Renaming the id in the layout requires the same change here.
      id = R.id.textview_refund__specail_info;
      TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundSpecailInfo == null) {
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

      // This is the last lookup. Reaching the return below means every required view was found and
      // is non-null.
      id = R.id.textview_vendor_info;
      TextView textviewVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorInfo == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order. The cast of rootView is
      // the only check on the root's own type, and it runs after all the lookups.
      return new FragmentTourDealActivityBinding((RelativeLayout) rootView, arrowFcscInfo,
          arrowInfoMore, arrowNotiProduct, arrowTradeInfo, arrowVendorInfo, bandBanner,
          btnGooglemap, btnInfoMore, couponText, dividerBenefit, divierRefund, divierUsage,
          iconCoupon, iconRefund, imageviewSticker, introImg, layoutBenefitArea, layoutCardArea,
          layoutCardDiscountInfo, layoutCardMonthlyfreeInfo, layoutCoupon, layoutCouponArea,
          layoutDealinfo, layoutExpandFcsc, layoutExpandNotice, layoutExpandTrade, layoutExpandVendor,
          layoutFcsc, layoutFcscInfo, layoutInfo, layoutIntroImg, layoutLiveComponent,
          layoutNotiProduct, layoutNotice, layoutOption, layoutOptionInflate, layoutOutroImg,
          layoutPromotionInfo, layoutPurchaseInfo, layoutRefundArea, layoutRefundTile,
          layoutStickerArea, layoutTag, layoutTagInflate, layoutTrade, layoutTradeInfo,
          layoutUsageArea, layoutVendor, layoutVendorInfo, outroImg, textviewBenefitCouponTitle,
          textviewBenefitTitle, textviewCardDiscountInfo, textviewCardMonthlyfreeInfo,
          textviewEtcInfo, textviewFcscInfo, textviewInfoMore, textviewNotiProduct,
          textviewPromotionInfo, textviewRefundInfo, textviewRefundSpecailInfo, textviewTradeInfo,
          textviewUsageInfo, textviewUsageTitle, textviewVendorAddr, textviewVendorInfo);
    }
    // Converts the int id left by the failed lookup into its full package:type/entry resource
    // name, so the message names the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the id name appended, so callers see a missing view as an
    // unchecked exception rather than a null return. No binding object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
