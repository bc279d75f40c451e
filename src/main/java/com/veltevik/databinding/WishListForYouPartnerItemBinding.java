/*
 * Binds the wish_list_for_you_partner_item layout: a RelativeLayout root with a price and its
 * unit, an image inside an image container, a title, a title container and an included
 * image-filter layout. inflate creates the tree and forwards it to bind, which finds the seven
 * children in order, wraps the included one in its own binding, and throws NullPointerException
 * with the first missing id. The fields then give direct, typed access to these views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

/**
 * A view binding for the wish_list_for_you_partner_item layout.
 */
public final class WishListForYouPartnerItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView dcPrice;

    @NonNull
    public final TextView dcPriceUnit;

    /**
     * Holds the binding built from the included filter view rather than that view itself.
     */
    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    /**
     * Typed as AsyncImageView, so the view under image must be that type or the lookup's
     * assignment throws ClassCastException.
     */
    @NonNull
    public final AsyncImageView image;

    @NonNull
    public final RelativeLayout imgContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleDescContainer;

    /**
     * Takes the nested filter binding instead of its view, so that binding has to exist before
     * this object can be built.
     */
    public WishListForYouPartnerItemBinding(RelativeLayout rootLayout, TextView dcPrice,
                                            TextView dcPriceUnit,
                                            DeallistImageFilterLayoutBinding deallistImgFilter,
                                            AsyncImageView image, RelativeLayout imgContainer, TextView title,
                                            RelativeLayout titleDescContainer) {
        this.rootLayout = rootLayout;
        this.dcPrice = dcPrice;
        this.dcPriceUnit = dcPriceUnit;
        this.deallistImgFilter = deallistImgFilter;
        this.image = image;
        this.imgContainer = imgContainer;
        this.title = title;
        this.titleDescContainer = titleDescContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WishListForYouPartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; the optional parent supplies layout parameters and, when
     * attachToParent is true, receives the root.
     */
    @NonNull
    public static WishListForYouPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is always this layout's root, which bind
        // needs; attaching happens afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wish_list_for_you_partner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListForYouPartnerItemBinding bind(@NonNull View rootView) {
        int id;
        // The id is recorded before each lookup, so after a break it names the first missing
        // child; the order price, price unit, filter, image, image container, title, title
        // container decides which one is reported.
        missingId: {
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
            // Fetched as a plain View because it is the root of an included layout; the next line
            // converts it into its own binding before the image lookup runs, so any exception from
            // that call ends bind early.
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_desc_container;
            RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, R.id.title_desc_container);
            if (titleDescContainer == null) {
                break missingId;
            }

            // The root is passed by cast, never looked up, so a root that is not a RelativeLayout
            // throws ClassCastException at this point.
            return new WishListForYouPartnerItemBinding((RelativeLayout) rootView, dcPrice,
                    dcPriceUnit, binding_deallistImgFilter, image, imgContainer, title,
                    titleDescContainer);
        }
        // Only reached through a break; the full resource name of the missing id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
