/*
 * Wraps the fragment_tour_deal_pension layout so callers get typed, non-null references to its
 * views instead of calling findViewById one id at a time. The two inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up every required id beneath
 * that root, in a fixed order, and stops at the first one it cannot find. If all are found, it
 * returns one instance whose final fields hold the views. If one is missing, it throws with that
 * id's resource name.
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
 * An instance exists only after bind has found every view it needs, or after a direct call to the
 * public constructor. A binding from bind therefore never holds a null field. The fields are
 * final, so the references stay the same for the life of the instance even if the view tree is
 * changed later.
 */
public final class FragmentTourDealPensionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is the same object passed to bind, cast to RelativeLayout, so
   * a layout whose root has another class fails at that cast rather than here.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The arrow fields are ImageViews looked up by the matching arrow_* ids. As with every field
   * below, the declared type must match the class of the view inflated under that id, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ImageView arrowFcscInfo;

  @NonNull
  public final ImageView arrowInfoMore;

  @NonNull
  public final ImageView arrowNotiProduct;

  @NonNull
  public final ImageView arrowRoomMore;

  @NonNull
  public final ImageView arrowTradeInfo;

  @NonNull
  public final ImageView arrowVendorInfo;

  /**
   * Declared with the app's own view class instead of a stock widget, so callers can use that
   * class's methods without casting. The layout must inflate a BandBannerView or a subclass under
   * band_banner.
   */
  @NonNull
  public final BandBannerView bandBanner;

  /**
   * Declared as a RelativeLayout rather than a button widget. Only View and ViewGroup behaviour is
   * available through this field without a further cast.
   */
  @NonNull
  public final RelativeLayout btnCallPhone;

  @NonNull
  public final LinearLayout btnInfoMore;

  @NonNull
  public final RelativeLayout btnNmap;

  @NonNull
  public final LinearLayout btnRoomMore;

  @NonNull
  public final TextView couponText;

  /**
   * Typed as plain View, so any view class under divider_benefit satisfies the lookup.
   */
  @NonNull
  public final View dividerBenefit;

  /**
   * Field name follows the id divier_refund exactly. Renaming the field alone would not change
   * which id bind looks up.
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
   * AsyncImageView is the app's own class, and the same class is used for introImg and outroImg.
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
  public final RelativeLayout layoutDateBtn;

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
   * Typed as the app's LiveComponentView. The inflated view under layout_live_component must be
   * that class or a subclass.
   */
  @NonNull
  public final LiveComponentView layoutLiveComponent;

  @NonNull
  public final RelativeLayout layoutNotiProduct;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutOutroImg;

  /**
   * Bound from the id layout_peinsion_vendor_addr. Its spelling differs from the pension-prefixed
   * ids next to it, and both the id and the field name keep it.
   */
  @NonNull
  public final RelativeLayout layoutPeinsionVendorAddr;

  @NonNull
  public final LinearLayout layoutPensionRoom;

  /**
   * A LinearLayout bound separately from layoutPensionRoom by its own id,
   * layout_pension_room_inflate. The two fields may refer to different views in the tree.
   */
  @NonNull
  public final LinearLayout layoutPensionRoomInflate;

  @NonNull
  public final LinearLayout layoutPensionVendorInfo;

  @NonNull
  public final RelativeLayout layoutPensionVendorPhone;

  @NonNull
  public final RelativeLayout layoutPromotionInfo;

  @NonNull
  public final LinearLayout layoutPurchaseInfo;

  @NonNull
  public final RelativeLayout layoutRefundArea;

  @NonNull
  public final RelativeLayout layoutRefundTile;

  @NonNull
  public final RelativeLayout layoutRoomDate;

  @NonNull
  public final RelativeLayout layoutStickerArea;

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
  public final TextView textviewPensionVendorAddr;

  @NonNull
  public final TextView textviewPensionVendorPhone;

  @NonNull
  public final TextView textviewPromotionInfo;

  @NonNull
  public final TextView textviewRefundInfo;

  /**
   * Bound from the id textview_refund__specail_info, which has a double underscore. The camel-case
   * conversion drops the empty segment, so the field name shows one word break there.
   */
  @NonNull
  public final TextView textviewRefundSpecailInfo;

  @NonNull
  public final TextView textviewRoomDate;

  @NonNull
  public final TextView textviewRoomMore;

  @NonNull
  public final TextView textviewTradeInfo;

  @NonNull
  public final TextView textviewUsageInfo;

  @NonNull
  public final TextView textviewUsageTitle;

  @NonNull
  public final TextView textviewVendorInfo;

  /**
   * Receives the views in the same positional order that bind passes them. Many parameters share a
   * type, such as the run of TextViews, so swapping two of them still compiles but silently stores
   * each view in the other's field. Any reordering here must be made in bind's call too.
   */
  public FragmentTourDealPensionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowFcscInfo, @NonNull ImageView arrowInfoMore,
      @NonNull ImageView arrowNotiProduct, @NonNull ImageView arrowRoomMore,
      @NonNull ImageView arrowTradeInfo, @NonNull ImageView arrowVendorInfo,
      @NonNull BandBannerView bandBanner, @NonNull RelativeLayout btnCallPhone,
      @NonNull LinearLayout btnInfoMore, @NonNull RelativeLayout btnNmap,
      @NonNull LinearLayout btnRoomMore, @NonNull TextView couponText,
      @NonNull View dividerBenefit, @NonNull View divierRefund, @NonNull View divierUsage,
      @NonNull ImageView iconCoupon, @NonNull ImageView iconRefund,
      @NonNull AsyncImageView imageviewSticker, @NonNull AsyncImageView introImg,
      @NonNull RelativeLayout layoutBenefitArea, @NonNull LinearLayout layoutCardArea,
      @NonNull RelativeLayout layoutCardDiscountInfo,
      @NonNull RelativeLayout layoutCardMonthlyfreeInfo, @NonNull RelativeLayout layoutCoupon,
      @NonNull RelativeLayout layoutCouponArea, @NonNull RelativeLayout layoutDateBtn,
      @NonNull LinearLayout layoutDealinfo, @NonNull LinearLayout layoutExpandFcsc,
      @NonNull LinearLayout layoutExpandNotice, @NonNull LinearLayout layoutExpandTrade,
      @NonNull LinearLayout layoutExpandVendor, @NonNull LinearLayout layoutFcsc,
      @NonNull RelativeLayout layoutFcscInfo, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutIntroImg, @NonNull LiveComponentView layoutLiveComponent,
      @NonNull RelativeLayout layoutNotiProduct, @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutOutroImg, @NonNull RelativeLayout layoutPeinsionVendorAddr,
      @NonNull LinearLayout layoutPensionRoom, @NonNull LinearLayout layoutPensionRoomInflate,
      @NonNull LinearLayout layoutPensionVendorInfo, @NonNull RelativeLayout layoutPensionVendorPhone,
      @NonNull RelativeLayout layoutPromotionInfo, @NonNull LinearLayout layoutPurchaseInfo,
      @NonNull RelativeLayout layoutRefundArea, @NonNull RelativeLayout layoutRefundTile,
      @NonNull RelativeLayout layoutRoomDate, @NonNull RelativeLayout layoutStickerArea,
      @NonNull LinearLayout layoutTrade, @NonNull RelativeLayout layoutTradeInfo,
      @NonNull RelativeLayout layoutUsageArea, @NonNull LinearLayout layoutVendor,
      @NonNull RelativeLayout layoutVendorInfo, @NonNull AsyncImageView outroImg,
      @NonNull TextView textviewBenefitCouponTitle, @NonNull TextView textviewBenefitTitle,
      @NonNull TextView textviewCardDiscountInfo, @NonNull TextView textviewCardMonthlyfreeInfo,
      @NonNull TextView textviewEtcInfo, @NonNull TextView textviewFcscInfo,
      @NonNull TextView textviewInfoMore, @NonNull TextView textviewNotiProduct,
      @NonNull TextView textviewPensionVendorAddr, @NonNull TextView textviewPensionVendorPhone,
      @NonNull TextView textviewPromotionInfo, @NonNull TextView textviewRefundInfo,
      @NonNull TextView textviewRefundSpecailInfo, @NonNull TextView textviewRoomDate,
      @NonNull TextView textviewRoomMore, @NonNull TextView textviewTradeInfo,
      @NonNull TextView textviewUsageInfo, @NonNull TextView textviewUsageTitle,
      @NonNull TextView textviewVendorInfo) {
    // Stores each reference as given, with no null or type check. The @NonNull annotations are not
    // enforced at run time, so only bind guarantees that none of the values is null.
    this.rootView = rootView;
    this.arrowFcscInfo = arrowFcscInfo;
    this.arrowInfoMore = arrowInfoMore;
    this.arrowNotiProduct = arrowNotiProduct;
    this.arrowRoomMore = arrowRoomMore;
    this.arrowTradeInfo = arrowTradeInfo;
    this.arrowVendorInfo = arrowVendorInfo;
    this.bandBanner = bandBanner;
    this.btnCallPhone = btnCallPhone;
    this.btnInfoMore = btnInfoMore;
    this.btnNmap = btnNmap;
    this.btnRoomMore = btnRoomMore;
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
    this.layoutDateBtn = layoutDateBtn;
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
    this.layoutOutroImg = layoutOutroImg;
    this.layoutPeinsionVendorAddr = layoutPeinsionVendorAddr;
    this.layoutPensionRoom = layoutPensionRoom;
    this.layoutPensionRoomInflate = layoutPensionRoomInflate;
    this.layoutPensionVendorInfo = layoutPensionVendorInfo;
    this.layoutPensionVendorPhone = layoutPensionVendorPhone;
    this.layoutPromotionInfo = layoutPromotionInfo;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutRefundArea = layoutRefundArea;
    this.layoutRefundTile = layoutRefundTile;
    this.layoutRoomDate = layoutRoomDate;
    this.layoutStickerArea = layoutStickerArea;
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
    this.textviewPensionVendorAddr = textviewPensionVendorAddr;
    this.textviewPensionVendorPhone = textviewPensionVendorPhone;
    this.textviewPromotionInfo = textviewPromotionInfo;
    this.textviewRefundInfo = textviewRefundInfo;
    this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
    this.textviewRoomDate = textviewRoomDate;
    this.textviewRoomMore = textviewRoomMore;
    this.textviewTradeInfo = textviewTradeInfo;
    this.textviewUsageInfo = textviewUsageInfo;
    this.textviewUsageTitle = textviewUsageTitle;
    this.textviewVendorInfo = textviewVendorInfo;
  }

  /**
   * Implements ViewBinding's contract by returning the top-level view. It returns the same
   * RelativeLayout on every call, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The returned root has no parent, and
   * the caller is responsible for adding it to a view hierarchy.
   */
  @NonNull
  public static FragmentTourDealPensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When it is false, parent may be null or may be supplied only so the inflater can build layout
   * params for the root.
   */
  @NonNull
  public static FragmentTourDealPensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, inflate would return
    // the parent instead of the layout's own root, and bind would then search the parent and cast
    // it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_tour_deal_pension, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, which gives the same tree as attaching during inflation but
      // keeps root pointing at the layout's top-level view.
      parent.addView(root);
    }
    // Binding happens after any attach, so if bind throws for a missing id, the inflated root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, usually one inflated from fragment_tour_deal_pension. It returns a fully
   * populated binding or throws. It never returns a partly filled instance, because the
   * constructor call is reached only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentTourDealPensionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw at the end. Each local is declared inside the block, so it is
    // out of scope once the block is left.
    missingId: {
      // The id is stored before the lookup, not after, so a failed lookup leaves id naming the
      // view that was missing rather than the last one found.
      id = R.id.arrow_fcsc_info;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // the id is absent. It does not match rootView itself. Its generic return type is cast to
      // the declared local type, so a view of another class under this id throws
      // ClassCastException at this line instead of breaking out of the block.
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

      id = R.id.arrow_room_more;
      ImageView arrowRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowRoomMore == null) {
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

      id = R.id.band_banner;
      // Same lookup as the stock widgets. A custom class only tightens the type that the view
      // under band_banner must have.
      BandBannerView bandBanner = ViewBindings.findChildViewById(rootView, id);
      if (bandBanner == null) {
        break missingId;
      }

      id = R.id.btn_call_phone;
      RelativeLayout btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btn_info_more;
      LinearLayout btnInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoMore == null) {
        break missingId;
      }

      id = R.id.btn_nmap;
      RelativeLayout btnNmap = ViewBindings.findChildViewById(rootView, id);
      if (btnNmap == null) {
        break missingId;
      }

      id = R.id.btn_room_more;
      LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMore == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.divider_benefit;
      // The target is plain View, so the assignment cannot fail on type. Only a missing
      // divider_benefit id stops the binding here.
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

      id = R.id.imageview_sticker;
      AsyncImageView imageviewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSticker == null) {
        break missingId;
      }

      id = R.id.intro_img;
      // introImg and outroImg are looked up separately from their container LinearLayouts,
      // layout_intro_img and layout_outro_img. Both the images and the containers must be present.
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

      id = R.id.layout_date_btn;
      RelativeLayout layoutDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateBtn == null) {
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

      id = R.id.layout_live_component;
      // Fails either by breaking out when layout_live_component is absent or by ClassCastException
      // when the view under it is not a LiveComponentView.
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

      id = R.id.layout_outro_img;
      LinearLayout layoutOutroImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutroImg == null) {
        break missingId;
      }

      id = R.id.layout_peinsion_vendor_addr;
      // The lookup uses the peinsion spelling. A layout that names this view
      // layout_pension_vendor_addr would not match it and would make bind throw.
      RelativeLayout layoutPeinsionVendorAddr = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeinsionVendorAddr == null) {
        break missingId;
      }

      id = R.id.layout_pension_room;
      LinearLayout layoutPensionRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPensionRoom == null) {
        break missingId;
      }

      id = R.id.layout_pension_room_inflate;
      // Checked independently of layout_pension_room just above. Finding one of the two does not
      // satisfy the other.
      LinearLayout layoutPensionRoomInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPensionRoomInflate == null) {
        break missingId;
      }

      id = R.id.layout_pension_vendor_info;
      LinearLayout layoutPensionVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPensionVendorInfo == null) {
        break missingId;
      }

      id = R.id.layout_pension_vendor_phone;
      RelativeLayout layoutPensionVendorPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPensionVendorPhone == null) {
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

      id = R.id.layout_room_date;
      RelativeLayout layoutRoomDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomDate == null) {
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
      // outro_img needs the AsyncImageView class, the same as intro_img and imageview_sticker.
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

      id = R.id.textview_pension_vendor_addr;
      TextView textviewPensionVendorAddr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPensionVendorAddr == null) {
        break missingId;
      }

      id = R.id.textview_pension_vendor_phone;
      TextView textviewPensionVendorPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPensionVendorPhone == null) {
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

      id = R.id.textview_refund__specail_info;
      // The id constant keeps the double underscore from the resource name. Only this R.id field
      // matches it.
      TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundSpecailInfo == null) {
        break missingId;
      }

      id = R.id.textview_room_date;
      TextView textviewRoomDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomDate == null) {
        break missingId;
      }

      id = R.id.textview_room_more;
      TextView textviewRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomMore == null) {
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

      id = R.id.textview_vendor_info;
      // Last required lookup. Reaching the return below means every earlier check found its view.
      TextView textviewVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups pass. A layout whose root is
      // another ViewGroup but has every child id present still fails here with ClassCastException,
      // not with the missing-view error.
      return new FragmentTourDealPensionBinding((RelativeLayout) rootView, arrowFcscInfo,
          arrowInfoMore, arrowNotiProduct, arrowRoomMore, arrowTradeInfo, arrowVendorInfo,
          bandBanner, btnCallPhone, btnInfoMore, btnNmap, btnRoomMore, couponText, dividerBenefit,
          divierRefund, divierUsage, iconCoupon, iconRefund, imageviewSticker, introImg,
          layoutBenefitArea, layoutCardArea, layoutCardDiscountInfo, layoutCardMonthlyfreeInfo,
          layoutCoupon, layoutCouponArea, layoutDateBtn, layoutDealinfo, layoutExpandFcsc,
          layoutExpandNotice, layoutExpandTrade, layoutExpandVendor, layoutFcsc, layoutFcscInfo,
          layoutInfo, layoutIntroImg, layoutLiveComponent, layoutNotiProduct, layoutNotice,
          layoutOutroImg, layoutPeinsionVendorAddr, layoutPensionRoom, layoutPensionRoomInflate,
          layoutPensionVendorInfo, layoutPensionVendorPhone, layoutPromotionInfo, layoutPurchaseInfo,
          layoutRefundArea, layoutRefundTile, layoutRoomDate, layoutStickerArea, layoutTrade,
          layoutTradeInfo, layoutUsageArea, layoutVendor, layoutVendorInfo, outroImg,
          textviewBenefitCouponTitle, textviewBenefitTitle, textviewCardDiscountInfo,
          textviewCardMonthlyfreeInfo, textviewEtcInfo, textviewFcscInfo, textviewInfoMore,
          textviewNotiProduct, textviewPensionVendorAddr, textviewPensionVendorPhone,
          textviewPromotionInfo, textviewRefundInfo, textviewRefundSpecailInfo, textviewRoomDate,
          textviewRoomMore, textviewTradeInfo, textviewUsageInfo, textviewUsageTitle,
          textviewVendorInfo);
    }
    // Reached only by a break. For example, if arrow_fcsc_info is found but arrow_info_more is
    // not, id still holds R.id.arrow_info_more. getResourceName then returns its full
    // package:id/arrow_info_more name, so the message names the first missing view in lookup order
    // and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // it cannot tell this case from a real null dereference except by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
