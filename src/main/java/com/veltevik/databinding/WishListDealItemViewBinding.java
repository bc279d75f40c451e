/*
 * Binds the wish_list_deal_item_view layout, a deal item whose RelativeLayout root holds image,
 * price, title and toggle views plus an included image-filter layout. inflate creates the tree and
 * passes it to bind, which looks up fourteen children in a fixed order, wraps the included one in
 * its own binding, and reuses the root as the wish deal container. A missing child stops binding
 * with a NullPointerException naming that child's id. Afterwards callers reach each view through
 * the public final fields without further lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishCountView;

/**
 * A view binding for the wish_list_deal_item_view layout.
 */
public final class WishListDealItemViewBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final RelativeLayout dcInfoContainer;

    @NonNull
    public final TextView dcInfoTitle;

    @NonNull
    public final TextView dcInfoTitleUnit;

    @NonNull
    public final TextView dcPrice;

    @NonNull
    public final TextView dcPriceUnit;

    /**
     * Holds a binding object for the included filter layout, not the included view; it is built
     * from the child found under deallist_img_filter.
     */
    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    @NonNull
    public final AsyncImageView image;

    @NonNull
    public final RelativeLayout imgContainer;

    @NonNull
    public final ImageView pcOnly;

    /**
     * Declared as a plain View, so a view of any type with id price_gap_view satisfies bind.
     */
    @NonNull
    public final View priceGapView;

    @NonNull
    public final ImageView supportVideo;

    @NonNull
    public final TextView title;

    /**
     * The generic lookup returns whatever type the receiving variable declares, so a view of
     * another type at toggle_container fails with ClassCastException at the assignment in bind
     * rather than with the missing-view error.
     */
    @NonNull
    public final LikeForWishCountView toggleContainer;

    /**
     * Refers to the same object as rootLayout, because bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout wishDealContainer;

    /**
     * Only stores references; callers building one by hand must supply the nested filter binding
     * already created, not its view.
     */
    public WishListDealItemViewBinding(RelativeLayout rootLayout,
                                       RelativeLayout contentContainer, RelativeLayout dcInfoContainer,
                                       TextView dcInfoTitle, TextView dcInfoTitleUnit, TextView dcPrice,
                                       TextView dcPriceUnit,
                                       DeallistImageFilterLayoutBinding deallistImgFilter,
                                       AsyncImageView image, RelativeLayout imgContainer, ImageView pcOnly,
                                       View priceGapView, ImageView supportVideo, TextView title,
                                       LikeForWishCountView toggleContainer,
                                       RelativeLayout wishDealContainer) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.dcInfoContainer = dcInfoContainer;
        this.dcInfoTitle = dcInfoTitle;
        this.dcInfoTitleUnit = dcInfoTitleUnit;
        this.dcPrice = dcPrice;
        this.dcPriceUnit = dcPriceUnit;
        this.deallistImgFilter = deallistImgFilter;
        this.image = image;
        this.imgContainer = imgContainer;
        this.pcOnly = pcOnly;
        this.priceGapView = priceGapView;
        this.supportVideo = supportVideo;
        this.title = title;
        this.toggleContainer = toggleContainer;
        this.wishDealContainer = wishDealContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WishListDealItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same inflate pattern as the one-argument overload, but with an optional parent for layout
     * parameters and attachment.
     */
    @NonNull
    public static WishListDealItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root itself;
        // attaching is done by addView, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.wish_list_deal_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListDealItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so after a break the id of the first missing child is
        // known; the order content container, info container, info title, title unit, price, price
        // unit, filter, image, image container, pc only, gap view, video, title, toggle decides
        // which id is reported when several are missing.
        missingId: {
            id = R.id.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.dc_info_container;
            RelativeLayout dcInfoContainer = ViewBindings.findChildViewById(rootView, R.id.dc_info_container);
            if (dcInfoContainer == null) {
                break missingId;
            }

            id = R.id.dc_info_title;
            TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, R.id.dc_info_title);
            if (dcInfoTitle == null) {
                break missingId;
            }

            id = R.id.dc_info_title_unit;
            TextView dcInfoTitleUnit = ViewBindings.findChildViewById(rootView, R.id.dc_info_title_unit);
            if (dcInfoTitleUnit == null) {
                break missingId;
            }

            id = R.id.dc_price;
            TextView dcPrice = ViewBindings.findChildViewById(rootView, R.id.dc_price);
            if (dcPrice == null) {
                break missingId;
            }

            id = R.id.dc_price_unit;
            TextView dcPriceUnit = ViewBindings.findChildViewById(rootView, R.id.dc_price_unit);
            if (dcPriceUnit == null) {
                break missingId;
            }

            id = R.id.deallist_img_filter;
            // Fetched as a plain View because it is the root of an included layout, then handed to
            // the nested binding class on the next line; any exception from that call ends bind
            // before image is looked up.
            View deallistImgFilter = ViewBindings.findChildViewById(rootView, R.id.deallist_img_filter);
            if (deallistImgFilter == null) {
                break missingId;
            }
            DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

            id = R.id.image;
            AsyncImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_container;
            RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, R.id.img_container);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.pc_only;
            ImageView pcOnly = ViewBindings.findChildViewById(rootView, R.id.pc_only);
            if (pcOnly == null) {
                break missingId;
            }

            id = R.id.price_gap_view;
            View priceGapView = ViewBindings.findChildViewById(rootView, R.id.price_gap_view);
            if (priceGapView == null) {
                break missingId;
            }

            id = R.id.support_video;
            ImageView supportVideo = ViewBindings.findChildViewById(rootView, R.id.support_video);
            if (supportVideo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggle_container;
            LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, R.id.toggle_container);
            if (toggleContainer == null) {
                break missingId;
            }

            // The container is the root itself, so it has no lookup and can never be reported as
            // missing; a root that is not a RelativeLayout throws ClassCastException here, before
            // the constructor runs.
            RelativeLayout wishDealContainer = (RelativeLayout) rootView;

            return new WishListDealItemViewBinding((RelativeLayout) rootView, contentContainer,
                    dcInfoContainer, dcInfoTitle, dcInfoTitleUnit, dcPrice, dcPriceUnit,
                    binding_deallistImgFilter, image, imgContainer, pcOnly, priceGapView,
                    supportVideo, title, toggleContainer, wishDealContainer);
        }
        // Only reached after a break; for example, an item lacking only its title view reports the
        // title id, since every earlier lookup succeeded and the later toggle lookup never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
