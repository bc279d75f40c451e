/*
 * Gives typed access to the views of the deal_item_normal_content_layout resource. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order, stops at the first one not found, and throws an exception naming that id.
 * When every view is found, bind hands them all to the constructor, which only stores them. The
 * two nested layouts are wrapped by their own binding classes' bind methods, and contentContainer
 * is the root view itself rather than a looked-up child.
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
import com.veltevik.view.TmonAdmonView;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding stays tied
 * to the one view tree it was built from.
 */
public final class DealItemNormalContentLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; when built through bind this is the same object as contentContainer,
     * because both come from casting rootView.
     */
    public final RelativeLayout rootLayout;

    @NonNull
    public final TmonAdmonView admonTagLayout;

    @NonNull
    public final TextView area;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final RelativeLayout dcInfoContainer;

    @NonNull
    public final TextView dcInfoTitle;

    @NonNull
    public final TextView dcPrice;

    /**
     * Holds a nested binding, not a view; its root is the child found with id deallist_img_filter.
     */
    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    @NonNull
    public final TextView firstSticker;

    @NonNull
    public final RelativeLayout freeDeliveryContainer;

    @NonNull
    public final TextView freeDeliveryDesc;

    @NonNull
    public final AsyncImageView image;

    @NonNull
    public final RelativeLayout imgContainer;

    @NonNull
    public final RelativeLayout layoutPaddingTop;

    @NonNull
    public final TextView orgPrice;

    @NonNull
    public final ImageView pcOnly;

    @NonNull
    public final ImageView promotionAreaBadge;

    @NonNull
    public final RelativeLayout promotionAreaContainer;

    @NonNull
    public final RelativeLayout promotionContainer;

    @NonNull
    public final TextView promotionTitle;

    /**
     * Nested binding whose root is the child found with id rank_style_best.
     */
    @NonNull
    public final DealItemRankStyleBestBinding rankStyleBest;

    @NonNull
    public final TextView secondSticker;

    @NonNull
    public final AsyncImageView seller;

    @NonNull
    public final RelativeLayout stickerContainer;

    @NonNull
    public final AsyncImageView stickerImage;

    @NonNull
    public final ImageView supportVideo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleDesc;

    @NonNull
    public final RelativeLayout titleDescContainer;

    @NonNull
    public final AsyncImageView upperStickerImage;

    @NonNull
    public final AsyncImageView upperStickerImage2;

    @NonNull
    public final AsyncImageView upperStickerImage3;

    /**
     * Does no lookup or checking of its own, so any caller other than bind must pass views that
     * belong to one inflated tree.
     */
    public DealItemNormalContentLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TmonAdmonView admonTagLayout, @NonNull TextView area,
            @NonNull RelativeLayout contentContainer, @NonNull RelativeLayout dcInfoContainer,
            @NonNull TextView dcInfoTitle, @NonNull TextView dcPrice,
            @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
            @NonNull TextView firstSticker, @NonNull RelativeLayout freeDeliveryContainer,
            @NonNull TextView freeDeliveryDesc, @NonNull AsyncImageView image,
            @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout layoutPaddingTop,
            @NonNull TextView orgPrice, @NonNull ImageView pcOnly,
            @NonNull ImageView promotionAreaBadge, @NonNull RelativeLayout promotionAreaContainer,
            @NonNull RelativeLayout promotionContainer, @NonNull TextView promotionTitle,
            @NonNull DealItemRankStyleBestBinding rankStyleBest, @NonNull TextView secondSticker,
            @NonNull AsyncImageView seller, @NonNull RelativeLayout stickerContainer,
            @NonNull AsyncImageView stickerImage, @NonNull ImageView supportVideo,
            @NonNull TextView title, @NonNull TextView titleDesc,
            @NonNull RelativeLayout titleDescContainer, @NonNull AsyncImageView upperStickerImage,
            @NonNull AsyncImageView upperStickerImage2, @NonNull AsyncImageView upperStickerImage3) {
        this.rootLayout = rootView;
        this.admonTagLayout = admonTagLayout;
        this.area = area;
        this.contentContainer = contentContainer;
        this.dcInfoContainer = dcInfoContainer;
        this.dcInfoTitle = dcInfoTitle;
        this.dcPrice = dcPrice;
        this.deallistImgFilter = deallistImgFilter;
        this.firstSticker = firstSticker;
        this.freeDeliveryContainer = freeDeliveryContainer;
        this.freeDeliveryDesc = freeDeliveryDesc;
        this.image = image;
        this.imgContainer = imgContainer;
        this.layoutPaddingTop = layoutPaddingTop;
        this.orgPrice = orgPrice;
        this.pcOnly = pcOnly;
        this.promotionAreaBadge = promotionAreaBadge;
        this.promotionAreaContainer = promotionAreaContainer;
        this.promotionContainer = promotionContainer;
        this.promotionTitle = promotionTitle;
        this.rankStyleBest = rankStyleBest;
        this.secondSticker = secondSticker;
        this.seller = seller;
        this.stickerContainer = stickerContainer;
        this.stickerImage = stickerImage;
        this.supportVideo = supportVideo;
        this.title = title;
        this.titleDesc = titleDesc;
        this.titleDescContainer = titleDescContainer;
        this.upperStickerImage = upperStickerImage;
        this.upperStickerImage2 = upperStickerImage2;
        this.upperStickerImage3 = upperStickerImage3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DealItemNormalContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is created detached, and the root element's
        // layout_* attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealItemNormalContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, which bind needs,
        // rather than the parent; the parent is still used to create the root's layout params.
        View root = inflater.inflate(R.layout.deal_item_normal_content_layout, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a required view is missing, the exception is
        // thrown while the view stays added to the parent.
        return bind(root);
    }

    @NonNull
    public static DealItemNormalContentLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Labeled block: any missing view breaks out to the throw that follows it, and only a
        // fully successful lookup returns from inside.
        missingId: {
            id = R.id.admon_tag_layout;
            // The generic result is cast when it is assigned, so a view with this id but of
            // another class causes a ClassCastException instead of the missing-view exception;
            // only a null result takes the break.
            TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (admonTagLayout == null) {
                break missingId;
            }

            id = R.id.area;
            TextView area = ViewBindings.findChildViewById(rootView, id);
            if (area == null) {
                break missingId;
            }

            // Not looked up and id is not updated: the root must itself be a RelativeLayout, or
            // this cast throws ClassCastException.
            RelativeLayout contentContainer = (RelativeLayout) rootView;

            id = R.id.dc_info_container;
            RelativeLayout dcInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (dcInfoContainer == null) {
                break missingId;
            }

            id = R.id.dc_info_title;
            TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (dcInfoTitle == null) {
                break missingId;
            }

            id = R.id.dc_price;
            TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
            if (dcPrice == null) {
                break missingId;
            }

            id = R.id.deallist_img_filter;
            View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
            if (deallistImgFilter == null) {
                break missingId;
            }
            // The nested bind can throw its own exception, which names an id from the nested
            // layout, not one from this layout.
            DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

            id = R.id.first_sticker;
            TextView firstSticker = ViewBindings.findChildViewById(rootView, id);
            if (firstSticker == null) {
                break missingId;
            }

            id = R.id.free_delivery_container;
            RelativeLayout freeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryContainer == null) {
                break missingId;
            }

            id = R.id.free_delivery_desc;
            TextView freeDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryDesc == null) {
                break missingId;
            }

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

            id = R.id.layout_padding_top;
            RelativeLayout layoutPaddingTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaddingTop == null) {
                break missingId;
            }

            id = R.id.org_price;
            TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
            if (orgPrice == null) {
                break missingId;
            }

            id = R.id.pc_only;
            ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
            if (pcOnly == null) {
                break missingId;
            }

            id = R.id.promotion_area_badge;
            ImageView promotionAreaBadge = ViewBindings.findChildViewById(rootView, id);
            if (promotionAreaBadge == null) {
                break missingId;
            }

            id = R.id.promotion_area_container;
            RelativeLayout promotionAreaContainer = ViewBindings.findChildViewById(rootView, id);
            if (promotionAreaContainer == null) {
                break missingId;
            }

            id = R.id.promotion_container;
            RelativeLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
            if (promotionContainer == null) {
                break missingId;
            }

            id = R.id.promotion_title;
            TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionTitle == null) {
                break missingId;
            }

            id = R.id.rank_style_best;
            View rankStyleBest = ViewBindings.findChildViewById(rootView, id);
            if (rankStyleBest == null) {
                break missingId;
            }
            // Same nested pattern as deallistImgFilter: a missing view inside rank_style_best
            // fails this bind as well.
            DealItemRankStyleBestBinding binding_rankStyleBest = DealItemRankStyleBestBinding.bind(rankStyleBest);

            id = R.id.second_sticker;
            TextView secondSticker = ViewBindings.findChildViewById(rootView, id);
            if (secondSticker == null) {
                break missingId;
            }

            id = R.id.seller;
            AsyncImageView seller = ViewBindings.findChildViewById(rootView, id);
            if (seller == null) {
                break missingId;
            }

            id = R.id.sticker_container;
            RelativeLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickerContainer == null) {
                break missingId;
            }

            id = R.id.sticker_image;
            AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerImage == null) {
                break missingId;
            }

            id = R.id.support_video;
            ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
            if (supportVideo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_desc;
            TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
            if (titleDesc == null) {
                break missingId;
            }

            id = R.id.title_desc_container;
            RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleDescContainer == null) {
                break missingId;
            }

            id = R.id.upper_sticker_image;
            AsyncImageView upperStickerImage = ViewBindings.findChildViewById(rootView, id);
            if (upperStickerImage == null) {
                break missingId;
            }

            id = R.id.upper_sticker_image2;
            AsyncImageView upperStickerImage2 = ViewBindings.findChildViewById(rootView, id);
            if (upperStickerImage2 == null) {
                break missingId;
            }

            id = R.id.upper_sticker_image3;
            AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
            if (upperStickerImage3 == null) {
                break missingId;
            }

            // rootView is cast a second time for rootLayout, so rootLayout and contentContainer
            // refer to the same object.
            return new DealItemNormalContentLayoutBinding((RelativeLayout) rootView, admonTagLayout,
                    area, contentContainer, dcInfoContainer, dcInfoTitle, dcPrice,
                    binding_deallistImgFilter, firstSticker, freeDeliveryContainer, freeDeliveryDesc,
                    image, imgContainer, layoutPaddingTop, orgPrice, pcOnly, promotionAreaBadge,
                    promotionAreaContainer, promotionContainer, promotionTitle, binding_rankStyleBest,
                    secondSticker, seller, stickerContainer, stickerImage, supportVideo, title,
                    titleDesc, titleDescContainer, upperStickerImage, upperStickerImage2,
                    upperStickerImage3);
        }
        // Each lookup sets id before searching, so id here names the view that failed; for
        // example, if admon_tag_layout is found but area is not, id is R.id.area and the message
        // names area. getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException carrying the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
