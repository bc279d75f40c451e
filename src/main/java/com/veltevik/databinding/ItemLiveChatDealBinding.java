/*
 * Holds references to the views of a deal card shown in live chat: description, image, title,
 * original price and price, under a LinearLayout root. inflate creates the tree and hands it to
 * bind. bind searches for each child by id in a fixed order and either returns a complete holder
 * or throws for the first missing view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ItemLiveChatDealBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView dealDescription;

    @NonNull
    public final ImageView dealImage;

    @NonNull
    public final TextView dealInfoTitle;

    @NonNull
    public final TextView dealOriginPrice;

    @NonNull
    public final TextView dealPrice;

    public ItemLiveChatDealBinding(@NonNull LinearLayout root,
        @NonNull TextView dealDescription, @NonNull ImageView dealImage,
        @NonNull TextView dealInfoTitle, @NonNull TextView dealOriginPrice,
        @NonNull TextView dealPrice) {
        this.root = root;
        this.dealDescription = dealDescription;
        this.dealImage = dealImage;
        this.dealInfoTitle = dealInfoTitle;
        this.dealOriginPrice = dealOriginPrice;
        this.dealPrice = dealPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemLiveChatDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChatDealBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_live_chat_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChatDealBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before the search, so when a view is absent the break leaves id
        // naming it. Only the first absent view in this order is reported.
        missingId: {
            id = R.id.deal_description;
            TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
            if (dealDescription == null) {
                break missingId;
            }

            id = R.id.deal_image;
            ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
            if (dealImage == null) {
                break missingId;
            }

            id = R.id.deal_info_title;
            TextView dealInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (dealInfoTitle == null) {
                break missingId;
            }

            id = R.id.deal_origin_price;
            TextView dealOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealOriginPrice == null) {
                break missingId;
            }

            id = R.id.deal_price;
            TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealPrice == null) {
                break missingId;
            }

            // Reached only when all five children were found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemLiveChatDealBinding((LinearLayout) rootView, dealDescription, dealImage,
                dealInfoTitle, dealOriginPrice, dealPrice);
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
