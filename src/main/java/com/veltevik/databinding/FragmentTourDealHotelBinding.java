/*
 * Maps the views of the fragment_tour_deal_hotel layout onto typed, final fields so callers can
 * reach each child without their own findViewById calls. Callers either inflate the layout through
 * one of the two inflate methods or hand an existing view tree to bind. Both routes end in bind,
 * which looks up 61 child views by resource id in a fixed order and then calls the constructor. If
 * any lookup fails, bind throws a NullPointerException naming the first missing id, so a binding
 * object exists only when every field has been filled. After construction the object holds no
 * other state and never changes.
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
 * Holds one reference per bound view, plus the layout's root, and implements ViewBinding so
 * generic code can call getRoot without knowing the concrete layout.
 */
public final class FragmentTourDealHotelBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the passed-in view to RelativeLayout, so the
   * layout's outermost element must be a RelativeLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowFcscInfo;

  @NonNull
  public final ImageView arrowInfoMore;

  @NonNull
  public final ImageView arrowRoomMore;

  @NonNull
  public final ImageView arrowVendorInfo;

  /**
   * BandBannerView is a custom view type from this app's view.tour package; the field typing means
   * the layout element with id band_banner must be that class or a subclass.
   */
  @NonNull
  public final BandBannerView bandBanner;

  @NonNull
  public final RelativeLayout btnGooglemap;

  @NonNull
  public final LinearLayout btnInfoMore;

  @NonNull
  public final RelativeLayout btnReviewMore;

  @NonNull
  public final LinearLayout btnRoomMore;

  /**
   * Typed as plain View, so the layout may use any view class for divier_refund without changing
   * this field.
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
   * AsyncImageView fields (imageviewSticker, introImg, outroImg) use the app's own image view
   * type, so the matching layout elements must be that class or a subclass.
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
  public final RelativeLayout layoutCouponArea;

  @NonNull
  public final LinearLayout layoutDealinfo;

  @NonNull
  public final LinearLayout layoutExpandFcsc;

  @NonNull
  public final LinearLayout layoutExpandVendor;

  @NonNull
  public final LinearLayout layoutFcsc;

  @NonNull
  public final RelativeLayout layoutFcscInfo;

  @NonNull
  public final RelativeLayout layoutImportantInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutIntroImg;

  /**
   * Typed as LiveComponentView from the app's view.tour package, not as a layout container, even
   * though its id begins with layout_.
   */
  @NonNull
  public final LiveComponentView layoutLiveComponent;

  @NonNull
  public final LinearLayout layoutOutroImg;

  @NonNull
  public final RelativeLayout layoutPolicy;

  @NonNull
  public final RelativeLayout layoutPromotionInfo;

  @NonNull
  public final LinearLayout layoutPurchaseInfo;

  @NonNull
  public final RelativeLayout layoutRefundArea;

  @NonNull
  public final RelativeLayout layoutRefundTile;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layoutReviewInflate;

  @NonNull
  public final LinearLayout layoutRoom;

  @NonNull
  public final LinearLayout layoutRoomInflate;

  @NonNull
  public final RelativeLayout layoutStickerArea;

  @NonNull
  public final RelativeLayout layoutUsageArea;

  @NonNull
  public final LinearLayout layoutVendor;

  @NonNull
  public final RelativeLayout layoutVendorInfo;

  @NonNull
  public final AsyncImageView outroImg;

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
  public final TextView textviewPromotionInfo;

  @NonNull
  public final TextView textviewRefundInfo;

  @NonNull
  public final TextView textviewRefundSpecailInfo;

  @NonNull
  public final TextView textviewReviewAvr;

  @NonNull
  public final TextView textviewReviewDesc;

  @NonNull
  public final TextView textviewReviewMore;

  @NonNull
  public final TextView textviewRoomMore;

  @NonNull
  public final TextView textviewUsageInfo;

  @NonNull
  public final TextView textviewUsageTitle;

  @NonNull
  public final TextView textviewVendorAddr;

  @NonNull
  public final TextView textviewVendorInfo;

  /**
   * Stores the given references without checking them. bind is the only caller shown here, and it
   * passes this constructor only views it has already found to be non-null. Many parameters share
   * a type, such as the four ImageViews and the many TextViews and layouts. Passing two of them in
   * swapped positions would still compile but would bind the wrong views.
   */
  public FragmentTourDealHotelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowFcscInfo, @NonNull ImageView arrowInfoMore,
      @NonNull ImageView arrowRoomMore, @NonNull ImageView arrowVendorInfo,
      @NonNull BandBannerView bandBanner, @NonNull RelativeLayout btnGooglemap,
      @NonNull LinearLayout btnInfoMore, @NonNull RelativeLayout btnReviewMore,
      @NonNull LinearLayout btnRoomMore, @NonNull View divierRefund, @NonNull View divierUsage,
      @NonNull ImageView iconCoupon, @NonNull ImageView iconRefund,
      @NonNull AsyncImageView imageviewSticker, @NonNull AsyncImageView introImg,
      @NonNull RelativeLayout layoutBenefitArea, @NonNull LinearLayout layoutCardArea,
      @NonNull RelativeLayout layoutCardDiscountInfo,
      @NonNull RelativeLayout layoutCardMonthlyfreeInfo, @NonNull RelativeLayout layoutCouponArea,
      @NonNull LinearLayout layoutDealinfo, @NonNull LinearLayout layoutExpandFcsc,
      @NonNull LinearLayout layoutExpandVendor, @NonNull LinearLayout layoutFcsc,
      @NonNull RelativeLayout layoutFcscInfo, @NonNull RelativeLayout layoutImportantInfo,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutIntroImg,
      @NonNull LiveComponentView layoutLiveComponent, @NonNull LinearLayout layoutOutroImg,
      @NonNull RelativeLayout layoutPolicy, @NonNull RelativeLayout layoutPromotionInfo,
      @NonNull LinearLayout layoutPurchaseInfo, @NonNull RelativeLayout layoutRefundArea,
      @NonNull RelativeLayout layoutRefundTile, @NonNull LinearLayout layoutReview,
      @NonNull LinearLayout layoutReviewInflate, @NonNull LinearLayout layoutRoom,
      @NonNull LinearLayout layoutRoomInflate, @NonNull RelativeLayout layoutStickerArea,
      @NonNull RelativeLayout layoutUsageArea, @NonNull LinearLayout layoutVendor,
      @NonNull RelativeLayout layoutVendorInfo, @NonNull AsyncImageView outroImg,
      @NonNull TextView textviewBenefitTitle, @NonNull TextView textviewCardDiscountInfo,
      @NonNull TextView textviewCardMonthlyfreeInfo, @NonNull TextView textviewEtcInfo,
      @NonNull TextView textviewFcscInfo, @NonNull TextView textviewInfoMore,
      @NonNull TextView textviewPromotionInfo, @NonNull TextView textviewRefundInfo,
      @NonNull TextView textviewRefundSpecailInfo, @NonNull TextView textviewReviewAvr,
      @NonNull TextView textviewReviewDesc, @NonNull TextView textviewReviewMore,
      @NonNull TextView textviewRoomMore, @NonNull TextView textviewUsageInfo,
      @NonNull TextView textviewUsageTitle, @NonNull TextView textviewVendorAddr,
      @NonNull TextView textviewVendorInfo) {
    // Each assignment copies the parameter of the same name, so the field names and the parameter
    // list must stay in step when a view is added or removed.
    this.rootView = rootView;
    this.arrowFcscInfo = arrowFcscInfo;
    this.arrowInfoMore = arrowInfoMore;
    this.arrowRoomMore = arrowRoomMore;
    this.arrowVendorInfo = arrowVendorInfo;
    this.bandBanner = bandBanner;
    this.btnGooglemap = btnGooglemap;
    this.btnInfoMore = btnInfoMore;
    this.btnReviewMore = btnReviewMore;
    this.btnRoomMore = btnRoomMore;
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
    this.layoutCouponArea = layoutCouponArea;
    this.layoutDealinfo = layoutDealinfo;
    this.layoutExpandFcsc = layoutExpandFcsc;
    this.layoutExpandVendor = layoutExpandVendor;
    this.layoutFcsc = layoutFcsc;
    this.layoutFcscInfo = layoutFcscInfo;
    this.layoutImportantInfo = layoutImportantInfo;
    this.layoutInfo = layoutInfo;
    this.layoutIntroImg = layoutIntroImg;
    this.layoutLiveComponent = layoutLiveComponent;
    this.layoutOutroImg = layoutOutroImg;
    this.layoutPolicy = layoutPolicy;
    this.layoutPromotionInfo = layoutPromotionInfo;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutRefundArea = layoutRefundArea;
    this.layoutRefundTile = layoutRefundTile;
    this.layoutReview = layoutReview;
    this.layoutReviewInflate = layoutReviewInflate;
    this.layoutRoom = layoutRoom;
    this.layoutRoomInflate = layoutRoomInflate;
    this.layoutStickerArea = layoutStickerArea;
    this.layoutUsageArea = layoutUsageArea;
    this.layoutVendor = layoutVendor;
    this.layoutVendorInfo = layoutVendorInfo;
    this.outroImg = outroImg;
    this.textviewBenefitTitle = textviewBenefitTitle;
    this.textviewCardDiscountInfo = textviewCardDiscountInfo;
    this.textviewCardMonthlyfreeInfo = textviewCardMonthlyfreeInfo;
    this.textviewEtcInfo = textviewEtcInfo;
    this.textviewFcscInfo = textviewFcscInfo;
    this.textviewInfoMore = textviewInfoMore;
    this.textviewPromotionInfo = textviewPromotionInfo;
    this.textviewRefundInfo = textviewRefundInfo;
    this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
    this.textviewReviewAvr = textviewReviewAvr;
    this.textviewReviewDesc = textviewReviewDesc;
    this.textviewReviewMore = textviewReviewMore;
    this.textviewRoomMore = textviewRoomMore;
    this.textviewUsageInfo = textviewUsageInfo;
    this.textviewUsageTitle = textviewUsageTitle;
    this.textviewVendorAddr = textviewVendorAddr;
    this.textviewVendorInfo = textviewVendorInfo;
  }

  /**
   * Returns the covariant RelativeLayout type rather than plain View, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and attachToParent false. The inflated
   * tree therefore has no container, and the caller must attach getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentTourDealHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent, then binds it. A parent may be passed
   * with attachToParent false, so the parent is used only to build the root's layout parameters.
   */
  @NonNull
  public static FragmentTourDealHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root rather than the
    // parent. Adding the root to the parent is handled by the explicit step below instead.
    View root = inflater.inflate(R.layout.fragment_tour_deal_hotel, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException. The parent is therefore required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the lookups run on the same tree the caller now
    // displays.
    return bind(root);
  }

  /**
   * Finds every required child of rootView and builds the binding. It works both on a freshly
   * inflated tree and on one a fragment or activity inflated elsewhere. It never returns null:
   * either all 61 views are found or an exception is thrown.
   */
  @NonNull
  public static FragmentTourDealHotelBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed. The error
    // message after the block can then name the exact missing view.
    int id;
    // Labeled block used as a single failure exit. Each null lookup breaks out of it, and the
    // return at its end runs only if all lookups succeeded. Lookups run in this order, so only the
    // first missing id is reported and later ones are not checked.
    missingId: {
      id = R.id.arrow_fcsc_info;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and returns
      // null when none matches. Its generic return is cast to the declared local type on
      // assignment, so an element of the wrong class throws a ClassCastException here rather than
      // being reported as missing.
      ImageView arrowFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowFcscInfo == null) {
        break missingId;
      }

      id = R.id.arrow_info_more;
      ImageView arrowInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowInfoMore == null) {
        break missingId;
      }

      id = R.id.arrow_room_more;
      ImageView arrowRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowRoomMore == null) {
        break missingId;
      }

      id = R.id.arrow_vendor_info;
      ImageView arrowVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowVendorInfo == null) {
        break missingId;
      }

      id = R.id.band_banner;
      // Same lookup pattern, but the result must be a BandBannerView. A plain view with id
      // band_banner in the layout would fail the cast rather than break out as missing.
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

      id = R.id.btn_review_more;
      RelativeLayout btnReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewMore == null) {
        break missingId;
      }

      id = R.id.btn_room_more;
      LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMore == null) {
        break missingId;
      }

      id = R.id.divier_refund;
      // Declared as View, so any element with id divier_refund satisfies this lookup regardless of
      // its class.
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
      // First of three AsyncImageView lookups, together with intro_img and outro_img further down.
      // Each fails by cast if the layout uses a standard ImageView for that id.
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

      id = R.id.layout_important_info;
      RelativeLayout layoutImportantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportantInfo == null) {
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
      // Must resolve to a LiveComponentView. As with band_banner, a type mismatch surfaces as a
      // ClassCastException, not as the missing-id exception.
      LiveComponentView layoutLiveComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveComponent == null) {
        break missingId;
      }

      id = R.id.layout_outro_img;
      LinearLayout layoutOutroImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutroImg == null) {
        break missingId;
      }

      id = R.id.layout_policy;
      RelativeLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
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

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_review_inflate;
      // This LinearLayout and layout_room_inflate below are bound like every other field. Being
      // found is all bind requires of them, and it adds nothing to them.
      LinearLayout layoutReviewInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewInflate == null) {
        break missingId;
      }

      id = R.id.layout_room;
      LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layout_room_inflate;
      LinearLayout layoutRoomInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInflate == null) {
        break missingId;
      }

      id = R.id.layout_sticker_area;
      RelativeLayout layoutStickerArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerArea == null) {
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

      // The resource id has a double underscore, textview_refund__specail_info, while the field is
      // textviewRefundSpecailInfo. Renaming either the id in the layout or the field means
      // updating this line and the constructor call together.
      id = R.id.textview_refund__specail_info;
      TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundSpecailInfo == null) {
        break missingId;
      }

      id = R.id.textview_review_avr;
      TextView textviewReviewAvr = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewAvr == null) {
        break missingId;
      }

      id = R.id.textview_review_desc;
      TextView textviewReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_review_more;
      TextView textviewReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewMore == null) {
        break missingId;
      }

      id = R.id.textview_room_more;
      TextView textviewRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomMore == null) {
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

      // Last lookup. Reaching the return below means all 61 ids were found, in the order listed
      // above.
      id = R.id.textview_vendor_info;
      TextView textviewVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorInfo == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is checked only here, after every lookup has
      // passed. A tree whose root is another class, but which contains all children, fails with a
      // ClassCastException instead of the missing-id message.
      return new FragmentTourDealHotelBinding((RelativeLayout) rootView, arrowFcscInfo,
          arrowInfoMore, arrowRoomMore, arrowVendorInfo, bandBanner, btnGooglemap, btnInfoMore,
          btnReviewMore, btnRoomMore, divierRefund, divierUsage, iconCoupon, iconRefund,
          imageviewSticker, introImg, layoutBenefitArea, layoutCardArea, layoutCardDiscountInfo,
          layoutCardMonthlyfreeInfo, layoutCouponArea, layoutDealinfo, layoutExpandFcsc,
          layoutExpandVendor, layoutFcsc, layoutFcscInfo, layoutImportantInfo, layoutInfo,
          layoutIntroImg, layoutLiveComponent, layoutOutroImg, layoutPolicy, layoutPromotionInfo,
          layoutPurchaseInfo, layoutRefundArea, layoutRefundTile, layoutReview,
          layoutReviewInflate, layoutRoom, layoutRoomInflate, layoutStickerArea, layoutUsageArea,
          layoutVendor, layoutVendorInfo, outroImg, textviewBenefitTitle,
          textviewCardDiscountInfo, textviewCardMonthlyfreeInfo, textviewEtcInfo,
          textviewFcscInfo, textviewInfoMore, textviewPromotionInfo, textviewRefundInfo,
          textviewRefundSpecailInfo, textviewReviewAvr, textviewReviewDesc, textviewReviewMore,
          textviewRoomMore, textviewUsageInfo, textviewUsageTitle, textviewVendorAddr,
          textviewVendorInfo);
    }
    // Reached only through a break, when id holds the failed lookup. getResourceName turns the
    // integer into its package:type/entry form, so a layout lacking arrow_info_more yields a
    // message ending in id/arrow_info_more rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps bind's @NonNull contract. Callers that
    // inflate or bind this layout must therefore supply a tree containing every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
