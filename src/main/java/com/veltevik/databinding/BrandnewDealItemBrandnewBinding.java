/*
 * Binds brandnew_deal_item_brandnew, a RelativeLayout item with six required views: an alpha view,
 * alpha_area_container, an AsyncImageView for the image, a container, and title and description
 * texts. inflate builds the tree and passes it to bind. bind searches for each id in turn and
 * constructs the holder only if all six are present; otherwise it throws, naming the first view
 * that is missing.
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

import com.veltevik.view.AsyncImageView;

/**
 * Instances hold direct references to the views, so a binding is tied to the one tree it was built
 * from; each call to bind on the same root creates a new holder over the same views.
 */
public final class BrandnewDealItemBrandnewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    @NonNull
    public final View alpha;
    @NonNull
    public final RelativeLayout alphaAreaContainer;
    @NonNull
    public final AsyncImageView brandnewImg;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView dealDescription;
    @NonNull
    public final TextView dealTitle;

    public BrandnewDealItemBrandnewBinding(@NonNull RelativeLayout rootView, @NonNull View alpha,
                                            @NonNull RelativeLayout alphaAreaContainer,
                                            @NonNull AsyncImageView brandnewImg,
                                            @NonNull RelativeLayout container,
                                            @NonNull TextView dealDescription, @NonNull TextView dealTitle) {
        this.rootView = rootView;
        this.alpha = alpha;
        this.alphaAreaContainer = alphaAreaContainer;
        this.brandnewImg = brandnewImg;
        this.container = container;
        this.dealDescription = dealDescription;
        this.dealTitle = dealTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandnewDealItemBrandnewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandnewDealItemBrandnewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that parent contributes layout params only; the
        // optional addView below is the only place where the item joins parent.
        View root = inflater.inflate(com.veltevik.R.layout.brandnew_deal_item_brandnew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandnewDealItemBrandnewBinding bind(@NonNull View rootView) {
        int id;
        // Each step reassigns id before searching, so when a lookup returns null the break leaves
        // id equal to that view's id. Example: alpha and alpha_area_container are found but
        // brandnew_img is missing, so id is brandnew_img, and container, deal_description and
        // deal_title are never searched.
        missingId: {
            id = com.veltevik.R.id.alpha;
            View alpha = ViewBindings.findChildViewById(rootView, id);
            if (alpha == null) {
                break missingId;
            }

            id = com.veltevik.R.id.alpha_area_container;
            RelativeLayout alphaAreaContainer = ViewBindings.findChildViewById(rootView, id);
            if (alphaAreaContainer == null) {
                break missingId;
            }

            id = com.veltevik.R.id.brandnew_img;
            AsyncImageView brandnewImg = ViewBindings.findChildViewById(rootView, id);
            if (brandnewImg == null) {
                break missingId;
            }

            id = com.veltevik.R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.veltevik.R.id.deal_description;
            TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
            if (dealDescription == null) {
                break missingId;
            }

            id = com.veltevik.R.id.deal_title;
            TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
            if (dealTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all six
            // lookups have already succeeded.
            return new BrandnewDealItemBrandnewBinding((RelativeLayout) rootView, alpha,
                    alphaAreaContainer, brandnewImg, container, dealDescription, dealTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
