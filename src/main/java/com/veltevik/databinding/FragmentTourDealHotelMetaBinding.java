/*
 * Keeps direct references to the views of the fragment_tour_deal_hotel_meta layout so callers can
 * reach each one without repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind finds each required child ID in turn and hands all the results to the
 * constructor. If any ID is absent, no binding is built and a NullPointerException names the first
 * missing ID. An instance holds nothing beyond these final references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.tour.BandBannerView;
import com.veltevik.view.tour.LiveComponentView;

/**
 * Implements ViewBinding so generic code can call getRoot on it. The object never changes after
 * construction, and because it holds strong references to the views, keeping it alive also keeps
 * the whole view tree reachable.
 */
public final class FragmentTourDealHotelMetaBinding implements ViewBinding {
    /**
     * The layout's top-level view, typed as RelativeLayout because bind casts the root to that
     * class; getRoot returns it unchanged.
     */
    public final RelativeLayout rootView;

    /**
     * Every view field from here down is non-null when the instance comes from bind, since bind
     * stops before construction if any lookup returns null.
     */
    @NonNull
    public final BandBannerView bandBanner;

    @NonNull
    public final RelativeLayout btnGooglemap;

    @NonNull
    public final FrameLayout childFragmentContainer;

    /**
     * Declared as a plain View, so bind accepts any view class under this ID; divierUsage is
     * handled the same way.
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
     * The app view classes used here (AsyncImageView, BandBannerView, LiveComponentView) must be
     * the actual classes in the layout under their IDs, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AsyncImageView imageviewSticker;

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
    public final LiveComponentView layoutLiveComponent;

    @NonNull
    public final LinearLayout layoutPager;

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
    public final RelativeLayout layoutUsageArea;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textviewBenefitTitle;

    @NonNull
    public final TextView textviewCardDiscountInfo;

    @NonNull
    public final TextView textviewCardMonthlyfreeInfo;

    @NonNull
    public final TextView textviewPromotionInfo;

    @NonNull
    public final TextView textviewRefundInfo;

    @NonNull
    public final TextView textviewRefundSpecailInfo;

    @NonNull
    public final TextView textviewUsageInfo;

    @NonNull
    public final TextView textviewUsageTitle;

    @NonNull
    public final TextView textviewVendorAddr;

    /**
     * Stores each argument as given, with no null, type or same-tree checks of its own. The
     * non-null guarantee comes only from bind, so a direct caller has to supply views from one
     * inflated tree itself.
     */
    public FragmentTourDealHotelMetaBinding(@NonNull RelativeLayout rootView, @NonNull BandBannerView bandBanner,
            @NonNull RelativeLayout btnGooglemap, @NonNull FrameLayout childFragmentContainer,
            @NonNull View divierRefund, @NonNull View divierUsage, @NonNull ImageView iconCoupon,
            @NonNull ImageView iconRefund, @NonNull AsyncImageView imageviewSticker,
            @NonNull RelativeLayout layoutBenefitArea, @NonNull LinearLayout layoutCardArea,
            @NonNull RelativeLayout layoutCardDiscountInfo, @NonNull RelativeLayout layoutCardMonthlyfreeInfo,
            @NonNull RelativeLayout layoutCouponArea, @NonNull LinearLayout layoutDealinfo,
            @NonNull LiveComponentView layoutLiveComponent, @NonNull LinearLayout layoutPager,
            @NonNull RelativeLayout layoutPromotionInfo, @NonNull LinearLayout layoutPurchaseInfo,
            @NonNull RelativeLayout layoutRefundArea, @NonNull RelativeLayout layoutRefundTile,
            @NonNull RelativeLayout layoutStickerArea, @NonNull RelativeLayout layoutUsageArea,
            @NonNull TabLayout tabLayout, @NonNull TextView textviewBenefitTitle,
            @NonNull TextView textviewCardDiscountInfo, @NonNull TextView textviewCardMonthlyfreeInfo,
            @NonNull TextView textviewPromotionInfo, @NonNull TextView textviewRefundInfo,
            @NonNull TextView textviewRefundSpecailInfo, @NonNull TextView textviewUsageInfo,
            @NonNull TextView textviewUsageTitle, @NonNull TextView textviewVendorAddr) {
        this.rootView = rootView;
        this.bandBanner = bandBanner;
        this.btnGooglemap = btnGooglemap;
        this.childFragmentContainer = childFragmentContainer;
        this.divierRefund = divierRefund;
        this.divierUsage = divierUsage;
        this.iconCoupon = iconCoupon;
        this.iconRefund = iconRefund;
        this.imageviewSticker = imageviewSticker;
        this.layoutBenefitArea = layoutBenefitArea;
        this.layoutCardArea = layoutCardArea;
        this.layoutCardDiscountInfo = layoutCardDiscountInfo;
        this.layoutCardMonthlyfreeInfo = layoutCardMonthlyfreeInfo;
        this.layoutCouponArea = layoutCouponArea;
        this.layoutDealinfo = layoutDealinfo;
        this.layoutLiveComponent = layoutLiveComponent;
        this.layoutPager = layoutPager;
        this.layoutPromotionInfo = layoutPromotionInfo;
        this.layoutPurchaseInfo = layoutPurchaseInfo;
        this.layoutRefundArea = layoutRefundArea;
        this.layoutRefundTile = layoutRefundTile;
        this.layoutStickerArea = layoutStickerArea;
        this.layoutUsageArea = layoutUsageArea;
        this.tabLayout = tabLayout;
        this.textviewBenefitTitle = textviewBenefitTitle;
        this.textviewCardDiscountInfo = textviewCardDiscountInfo;
        this.textviewCardMonthlyfreeInfo = textviewCardMonthlyfreeInfo;
        this.textviewPromotionInfo = textviewPromotionInfo;
        this.textviewRefundInfo = textviewRefundInfo;
        this.textviewRefundSpecailInfo = textviewRefundSpecailInfo;
        this.textviewUsageInfo = textviewUsageInfo;
        this.textviewUsageTitle = textviewUsageTitle;
        this.textviewVendorAddr = textviewVendorAddr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that was passed to bind, never the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static FragmentTourDealHotelMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no parent LayoutParams
        // to be applied to and nothing is attached; the caller adds the root wherever it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTourDealHotelMetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always with attach set to false. The parent is then used only to build
        // LayoutParams from the root's layout attributes, and inflate returns the new root itself
        // rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_tour_deal_hotel_meta, parent, false);
        // Attaching happens here through addView. Because parent is dereferenced without a check,
        // it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached, so if a required ID is missing, the
        // exception is thrown while the root is already inside parent.
        return bind(root);
    }

    /**
     * Looks up the required IDs in the fixed order written here, using
     * ViewBindings.findChildViewById, which searches the views beneath rootView and not rootView
     * itself. Because of that order, when several views are missing the exception names the
     * earliest one in the sequence.
     */
    @NonNull
    public static FragmentTourDealHotelMetaBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the failing ID when control leaves
        // the block through break.
        int id;
        // Any failed lookup breaks out of this block, skips the return and falls through to the
        // throw. The block can only end by returning or breaking, so the code after it runs only
        // for a missing view.
        missingId: {
            id = R.id.band_banner;
            // The generic result is cast to the declared type at this assignment, so a view of
            // another class under this ID throws ClassCastException here instead of being reported
            // as missing.
            BandBannerView bandBanner = ViewBindings.findChildViewById(rootView, id);
            if (bandBanner == null) {
                break missingId;
            }

            id = R.id.btn_googlemap;
            RelativeLayout btnGooglemap = ViewBindings.findChildViewById(rootView, id);
            if (btnGooglemap == null) {
                break missingId;
            }

            id = R.id.child_fragment_container;
            FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (childFragmentContainer == null) {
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

            id = R.id.layout_live_component;
            LiveComponentView layoutLiveComponent = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveComponent == null) {
                break missingId;
            }

            id = R.id.layout_pager;
            LinearLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
            if (layoutPager == null) {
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

            id = R.id.layout_usage_area;
            RelativeLayout layoutUsageArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageArea == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            // The ID is spelled with a double underscore, textview_refund__specail_info, unlike
            // the field name; any renaming of this ID in the layout must be matched here.
            id = R.id.textview_refund__specail_info;
            TextView textviewRefundSpecailInfo = ViewBindings.findChildViewById(rootView, id);
            if (textviewRefundSpecailInfo == null) {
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

            // Reached only after all thirty-two child lookups succeed. The root cast comes last,
            // so a root that is not a RelativeLayout fails with ClassCastException only after
            // every child has been found.
            return new FragmentTourDealHotelMetaBinding((RelativeLayout) rootView, bandBanner,
                    btnGooglemap, childFragmentContainer, divierRefund, divierUsage, iconCoupon,
                    iconRefund, imageviewSticker, layoutBenefitArea, layoutCardArea,
                    layoutCardDiscountInfo, layoutCardMonthlyfreeInfo, layoutCouponArea,
                    layoutDealinfo, layoutLiveComponent, layoutPager, layoutPromotionInfo,
                    layoutPurchaseInfo, layoutRefundArea, layoutRefundTile, layoutStickerArea,
                    layoutUsageArea, tabLayout, textviewBenefitTitle, textviewCardDiscountInfo,
                    textviewCardMonthlyfreeInfo, textviewPromotionInfo, textviewRefundInfo,
                    textviewRefundSpecailInfo, textviewUsageInfo, textviewUsageTitle,
                    textviewVendorAddr);
        }
        // Turns the failed numeric ID into its resource name for the message. For example, if
        // band_banner is found but btn_googlemap is not, id still equals R.id.btn_googlemap, and
        // the message ends with a name of the form package:id/btn_googlemap.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time rather than letting a null field surface later at its first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
