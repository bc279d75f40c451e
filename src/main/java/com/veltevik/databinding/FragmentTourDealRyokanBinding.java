/*
 * Binds the fragment_tour_deal_ryokan layout, whose root is a RelativeLayout, to one object that
 * holds a typed reference to each of its required child views. The inflate methods build the view
 * tree and pass its root to bind. bind looks up every child by resource id in a fixed order and,
 * once all are found, passes them to the constructor, which stores them in final fields. If any id
 * is absent, bind stops at the first gap and throws a NullPointerException naming that id. After
 * that, callers read the fields directly instead of calling findViewById.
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
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot; the static
 * inflate and bind methods are the shown ways to build one, and each instance is tied to exactly
 * one view tree.
 */
public final class FragmentTourDealRyokanBinding implements ViewBinding {
  /**
   * The top RelativeLayout of the layout, returned by getRoot; bind fills it by casting the view
   * it was given, so it is the same object the caller passed in, not a lookup result.
   */
  public final RelativeLayout rootView;

  /**
   * Like every child field below, this is assigned once in the constructor and, when built through
   * bind, is never null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView arrowInfoMore;

  @NonNull
  public final ImageView arrowNotiProduct;

  @NonNull
  public final ImageView arrowRoomMore;

  @NonNull
  public final ImageView arrowTradeInfo;

  @NonNull
  public final BandBannerView bandBanner;

  /**
   * Typed as a RelativeLayout rather than a Button, so click handling is attached to it as a plain
   * view container.
   */
  @NonNull
  public final RelativeLayout btnGooglemap;

  @NonNull
  public final LinearLayout btnInfoMore;

  @NonNull
  public final LinearLayout btnRoomMore;

  /**
   * Declared as a bare View, so only View methods are available here without a cast, and bind
   * accepts any widget class for this id.
   */
  @NonNull
  public final View divierRefund;

  @NonNull
  public final View divierUsage;

  @NonNull
  public final ImageView iconCoupon;

  @NonNull
  public final ImageView iconPromotionInfo;

  @NonNull
  public final ImageView iconRefund;

  /**
   * AsyncImageView is a project view class; the field type is fixed by bind's lookup, so the
   * layout must declare this id with that class or a subclass.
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
  public final LinearLayout layoutExpandNotice;

  @NonNull
  public final LinearLayout layoutExpandTrade;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutIntroImg;

  /**
   * A project-specific view type; if the layout declares this id with a different class, bind
   * fails with a ClassCastException, not the missing-id error.
   */
  @NonNull
  public final LiveComponentView layoutLiveComponent;

  @NonNull
  public final RelativeLayout layoutNotiProduct;

  @NonNull
  public final LinearLayout layoutNotice;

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
  public final LinearLayout layoutRoom;

  /**
   * Distinct from layoutRoom above; both are separate LinearLayouts with their own ids and must
   * both exist in the layout.
   */
  @NonNull
  public final LinearLayout layoutRoomInflate;

  @NonNull
  public final RelativeLayout layoutStickerArea;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final RelativeLayout layoutTradeInfo;

  @NonNull
  public final RelativeLayout layoutUsageArea;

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
  public final TextView textviewInfoMore;

  @NonNull
  public final TextView textviewNotiProduct;

  @NonNull
  public final TextView textviewPromotionInfo;

  @NonNull
  public final TextView textviewRefundInfo;

  /**
   * Maps to the resource id textview_refund__specail_info, which has a double underscore; the
   * field name drops it, so search the layout by that exact id when editing.
   */
  @NonNull
  public final TextView textviewRefundSpecailInfo;

  @NonNull
  public final TextView textviewRoomMore;

  @NonNull
  public final TextView textviewTradeInfo;

  @NonNull
  public final TextView textviewUsageInfo;

  @NonNull
  public final TextView textviewUsageTitle;

  @NonNull
  public final TextView textviewVendorAddr;

  /**
   * Stores each argument in the field of the same name without checks. Every parameter is
   * positional and many share a type, so passing two same-typed views in swapped order compiles
   * and silently binds the wrong widgets; the order here must match the call in bind.
   */
  public FragmentTourDealRyokanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowInfoMore, @NonNull ImageView arrowNotiProduct,
      @NonNull ImageView arrowRoomMore, @NonNull ImageView arrowTradeInfo,
      @NonNull BandBannerView bandBanner, @NonNull RelativeLayout btnGooglemap,
      @NonNull LinearLayout btnInfoMore, @NonNull LinearLayout btnRoomMore,
      @NonNull View divierRefund, @NonNull View divierUsage, @NonNull ImageView iconCoupon,
      @NonNull ImageView iconPromotionInfo, @NonNull ImageView iconRefund,
      @NonNull AsyncImageView imageviewSticker, @NonNull AsyncImageView introImg,
      @NonNull RelativeLayout layoutBenefitArea, @NonNull LinearLayout layoutCardArea,
      @NonNull RelativeLayout layoutCardDiscountInfo,
      @NonNull RelativeLayout layoutCardMonthlyfreeInfo, @NonNull RelativeLayout layoutCouponArea,
      @NonNull LinearLayout layoutDealinfo, @NonNull LinearLayout layoutExpandNotice,
      @NonNull LinearLayout layoutExpandTrade, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutIntroImg, @NonNull LiveComponentView layoutLiveComponent,
      @NonNull RelativeLayout layoutNotiProduct, @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutOutroImg, @NonNull RelativeLayout layoutPromotionInfo,
      @NonNull LinearLayout layoutPurchaseInfo, @NonNull RelativeLayout layoutRefundArea,
      @NonNull RelativeLayout layoutRefundTile, @NonNull LinearLayout layoutRoom,
      @NonNull LinearLayout layoutRoomInflate, @NonNull RelativeLayout layoutStickerArea,
      @NonNull LinearLayout layoutTrade, @NonNull RelativeLayout layoutTradeInfo,
      @NonNull RelativeLayout layoutUsageArea, @NonNull AsyncImageView outroImg,
      @NonNull TextView textviewBenefitTitle, @NonNull TextView textviewCardDiscountInfo,
      @NonNull TextView textviewCardMonthlyfreeInfo, @NonNull TextView textviewEtcInfo,
      @NonNull TextView textviewInfoMore, @NonNull TextView textviewNotiProduct,
      @NonNull TextView textviewPromotionInfo, @NonNull TextView textviewRefundInfo,
      @NonNull TextView textviewRefundSpecailInfo, @NonNull TextView textviewRoomMore,
      @NonNull TextView textviewTradeInfo, @NonNull TextView textviewUsageInfo,
      @NonNull TextView textviewUsageTitle, @NonNull TextView textviewVendorAddr) {
    // The root is stored first only by convention; the assignments are independent and their order
    // has no effect.
    this.rootView = rootView;
    this.arrowInfoMore = arrowInfoMore;
    this.arrowNotiProduct = arrowNotiProduct;
    this.arrowRoomMore = arrowRoomMore;
    this.arrowTradeInfo = arrowTradeInfo;
    this.bandBanner = bandBanner;
    this.btnGooglemap = btnGooglemap;
    this.btnInfoMore = btnInfoMore;
    this.btnRoomMore = btnRoomMore;
    this.divierRefund = divierRefund;
    this.divierUsage = divierUsage;
    this.iconCoupon = iconCoupon;
    this.iconPromotionInfo = iconPromotionInfo;
    this.iconRefund = iconRefund;
    this.imageviewSticker = imageviewSticker;
    this.introImg = introImg;
    this.layoutBenefitArea = layoutBenefitArea;
    this.layoutCardArea = layoutCardArea;
    this.layoutCardDiscountInfo = layoutCardDiscountInfo;
    this.layoutCardMonthlyfreeInfo = layoutCardMonthlyfreeInfo;
    this.layoutCouponArea = layoutCouponArea;
    this.layoutDealinfo = layoutDealinfo;
    this.layoutExpandNotice = layoutExpandNotice;
    this.layoutExpandTrade = layoutExpandTrade;
    this.layoutInfo = layoutInfo;
    this.layoutIntroImg = layoutIntroImg;
    this.layoutLiveComponent = layoutLiveComponent;
    this.layoutNotiProduct = layoutNotiProduct;
    this.layoutNotice = layoutNotice;
    this.layoutOutroImg = layoutOutroImg;
    this.layoutPromotionInfo = layoutPromotionInfo;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutRefundArea = layoutRefundArea;
    this.layoutRefundTile = layoutRefundTile;
    this.layoutRoom = layoutRoom;
    this.layoutRoomInflate = layoutRoomInflate;
    this.layoutStickerArea = layoutStickerArea;
    this.layoutTrade = layoutTrade;
    this.layoutTradeInfo = layoutTradeInfo;
    this.layoutUsageArea = layoutUsageArea;
    this.outroImg = outroImg;
    this.textviewBenefitTitle = textviewBenefitTitle;
    this.textviewCardDiscountInfo = textviewCardDiscountInfo;
    this.textviewCardMonthlyfreeInfo = textviewCardMonthlyfreeInfo;
    this.textviewEtcInfo = textviewEtcInfo;
    this.textviewInfoMore = textviewInfoMore;
    this.textviewNotiProduct = textviewNotiProduct;
    this.textviewPromotionInfo = textviewPromotionInfo;
    this.textviewRefundInfo = textviewRefundInfo;
    this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
    this.textviewRoomMore = textviewRoomMore;
    this.textviewTradeInfo = textviewTradeInfo;
    this.textviewUsageInfo = textviewUsageInfo;
    this.textviewUsageTitle = textviewUsageTitle;
    this.textviewVendorAddr = textviewVendorAddr;
  }

  /**
   * Returns the same root instance on every call, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment, so the root's layout
   * parameters are not resolved against any container until someone adds it to one.
   */
  @NonNull
  public static FragmentTourDealRyokanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, which makes all calls share one inflation and binding
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the new root to parent; parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTourDealRyokanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. LayoutInflater.inflate returns the
    // parent rather than the new root when it attaches, and bind needs the layout's own root, so
    // attachment is done manually below. A non-null parent still supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.fragment_tour_deal_ryokan, parent, false);
    // With attachToParent true and parent null, the addView call throws a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the returned object's root is already in parent
    // when requested.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be the layout's RelativeLayout
   * root: if it is some other view type, every lookup may still succeed but the cast in the final
   * constructor call throws a ClassCastException.
   */
  @NonNull
  public static FragmentTourDealRyokanBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; because it is updated before each search, after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out of it, skipping the
    // return and landing on the throw below, so the throw is reached only through a break.
    missingId: {
      id = R.id.arrow_info_more;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // its result type is inferred from the variable, so a view with this id but the wrong class
      // fails with a ClassCastException rather than null.
      ImageView arrowInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowInfoMore == null) {
        // The first missing id in lookup order wins; for example, if both arrow_room_more and
        // icon_refund are absent, the error names arrow_room_more, because the search stops there.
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

      id = R.id.btn_room_more;
      LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMore == null) {
        break missingId;
      }

      id = R.id.divier_refund;
      // Because the target is a plain View, this lookup cannot fail on type; it fails only if the
      // id is absent from the tree.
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

      id = R.id.icon_promotion_info;
      ImageView iconPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconPromotionInfo == null) {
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

      id = R.id.layout_intro_img;
      LinearLayout layoutIntroImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroImg == null) {
        break missingId;
      }

      // A custom view type is found the same way as a framework widget; the cast is implicit in
      // the generic return.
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

      // Note the double underscore in the id; the field receiving it drops one underscore.
      id = R.id.textview_refund__specail_info;
      TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefundSpecailInfo == null) {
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

      // Last lookup; reaching the return below means all required children were found.
      id = R.id.textview_vendor_addr;
      TextView textviewVendorAddr = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorAddr == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast of rootView happens
      // here, after all lookups, so a wrong root type is reported only when every child was found.
      return new FragmentTourDealRyokanBinding((RelativeLayout) rootView, arrowInfoMore,
          arrowNotiProduct, arrowRoomMore, arrowTradeInfo, bandBanner, btnGooglemap, btnInfoMore,
          btnRoomMore, divierRefund, divierUsage, iconCoupon, iconPromotionInfo, iconRefund,
          imageviewSticker, introImg, layoutBenefitArea, layoutCardArea, layoutCardDiscountInfo,
          layoutCardMonthlyfreeInfo, layoutCouponArea, layoutDealinfo, layoutExpandNotice,
          layoutExpandTrade, layoutInfo, layoutIntroImg, layoutLiveComponent, layoutNotiProduct,
          layoutNotice, layoutOutroImg, layoutPromotionInfo, layoutPurchaseInfo, layoutRefundArea,
          layoutRefundTile, layoutRoom, layoutRoomInflate, layoutStickerArea, layoutTrade,
          layoutTradeInfo, layoutUsageArea, outroImg, textviewBenefitTitle,
          textviewCardDiscountInfo, textviewCardMonthlyfreeInfo, textviewEtcInfo, textviewInfoMore,
          textviewNotiProduct, textviewPromotionInfo, textviewRefundInfo, textviewRefundSpecailInfo,
          textviewRoomMore, textviewTradeInfo, textviewUsageInfo, textviewUsageTitle,
          textviewVendorAddr);
    }
    // Turns the numeric id of the failed lookup into its resource name in package:type/entry form,
    // for example a name ending in id/outro_img, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a checked exception, so callers of bind and
    // inflate need no try block; a layout missing any required view makes binding fail at once,
    // not later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
