/*
 * Wraps a vertical deal item whose LinearLayout root also serves as dealItemRoot. It exposes the
 * deal image, price, rank, title, one sticker image, three upper sticker images and a nested
 * binding for the deallist_img_filter included layout. inflate builds the tree and passes it to
 * bind. bind resolves the nine children in a fixed order and stops at the first one it cannot
 * find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ItemDealVerticalW120Binding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Refers to the same object as root, since bind casts the root view for both.
     */
    @NonNull
    public final LinearLayout dealItemRoot;

    /**
     * Nested holder for the included filter layout, built by that layout's own bind call.
     */
    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    @NonNull
    public final AsyncImageView imgDeal;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView rank;

    @NonNull
    public final AsyncImageView stickerImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final AsyncImageView upperStickerImage;

    @NonNull
    public final AsyncImageView upperStickerImage2;

    @NonNull
    public final AsyncImageView upperStickerImage3;

    public ItemDealVerticalW120Binding(@NonNull LinearLayout root, @NonNull LinearLayout dealItemRoot,
        @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
        @NonNull AsyncImageView imgDeal, @NonNull TextView price, @NonNull TextView rank,
        @NonNull AsyncImageView stickerImage, @NonNull TextView title,
        @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
        @NonNull AsyncImageView upperStickerImage3) {
        this.root = root;
        this.dealItemRoot = dealItemRoot;
        this.deallistImgFilter = deallistImgFilter;
        this.imgDeal = imgDeal;
        this.price = price;
        this.rank = rank;
        this.stickerImage = stickerImage;
        this.title = title;
        this.upperStickerImage = upperStickerImage;
        this.upperStickerImage2 = upperStickerImage2;
        this.upperStickerImage3 = upperStickerImage3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDealVerticalW120Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealVerticalW120Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_deal_vertical_w120, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealVerticalW120Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException
            // here, not the missing-view exception.
            LinearLayout dealItemRoot = (LinearLayout) rootView;

            id = R.id.deallist_img_filter;
            // The included layout is found as a plain View and then handed to
            // DeallistImageFilterLayoutBinding.bind, which can fail on its own children.
            View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
            if (deallistImgFilter == null) {
                break missingId;
            }
            DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

            // Lookups run in this order, so when several views are missing the exception names the
            // earliest in the sequence, e.g. img_deal before price.
            id = R.id.img_deal;
            AsyncImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
            if (imgDeal == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.sticker_image;
            AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            // Reached only when all nine lookups succeeded; the same root is passed as both root
            // and dealItemRoot.
            return new ItemDealVerticalW120Binding((LinearLayout) rootView, dealItemRoot,
                binding_deallistImgFilter, imgDeal, price, rank, stickerImage, title,
                upperStickerImage, upperStickerImage2, upperStickerImage3);
        }
        // id still holds the id whose lookup failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
