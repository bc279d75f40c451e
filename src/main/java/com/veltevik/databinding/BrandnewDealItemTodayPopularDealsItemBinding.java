/*
 * Binds brandnew_deal_item_today_popular_deals_item, a RelativeLayout item with four required
 * views: alpha, alpha_area_container, the AsyncImageView brandnew_img and a category text. It
 * reuses the alpha, alpha_area_container and brandnew_img ids of the brand-new deal item binding,
 * but bind here checks only these four, so a tree needs category and not the container, title or
 * description views that the other item requires. inflate creates the tree and calls bind, which
 * either returns a holder or throws for the first id it cannot find.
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

public final class BrandnewDealItemTodayPopularDealsItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    @NonNull
    public final View alpha;
    @NonNull
    public final RelativeLayout alphaAreaContainer;
    @NonNull
    public final AsyncImageView brandnewImg;
    @NonNull
    public final TextView category;

    public BrandnewDealItemTodayPopularDealsItemBinding(@NonNull RelativeLayout rootView,
                                                         @NonNull View alpha,
                                                         @NonNull RelativeLayout alphaAreaContainer,
                                                         @NonNull AsyncImageView brandnewImg,
                                                         @NonNull TextView category) {
        this.rootView = rootView;
        this.alpha = alpha;
        this.alphaAreaContainer = alphaAreaContainer;
        this.brandnewImg = brandnewImg;
        this.category = category;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandnewDealItemTodayPopularDealsItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandnewDealItemTodayPopularDealsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the addView afterwards needs a non-null parent when
        // attachToParent is true, while the one-argument overload always passes null with false.
        View root = inflater.inflate(com.veltevik.R.layout.brandnew_deal_item_today_popular_deals_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandnewDealItemTodayPopularDealsItemBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in the order alpha, alpha_area_container, brandnew_img, category,
        // and a null from any of them breaks out with id left at that view. For example, if only
        // category is missing, the message names category.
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

            id = com.veltevik.R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            return new BrandnewDealItemTodayPopularDealsItemBinding((RelativeLayout) rootView, alpha,
                    alphaAreaContainer, brandnewImg, category);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
