/*
 * Binds the lotte_dep_brand_warz_item layout, rooted at a RelativeLayout, to an async image, a
 * title text and an aspect ratio view. inflate produces the tree and hands its root to bind, which
 * looks up the three children in declaration order and throws a NullPointerException naming the
 * first missing ID, so a binding returned from bind has all three set.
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
import com.veltevik.view.AspectRatioView;
import com.veltevik.view.AsyncImageView;

public final class LotteDepBrandWarzItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final AsyncImageView lotteDepBrandwarzItemImage;

    @NonNull
    public final TextView lotteDepBrandwarzItemTitle;

    @NonNull
    public final AspectRatioView ratioView;

    /**
     * Stores its arguments directly; building through bind is what guarantees non-null children.
     */
    public LotteDepBrandWarzItemBinding(RelativeLayout rootView,
            final AsyncImageView lotteDepBrandwarzItemImage,
            final TextView lotteDepBrandwarzItemTitle, final AspectRatioView ratioView) {
        this.rootView = rootView;
        this.lotteDepBrandwarzItemImage = lotteDepBrandwarzItemImage;
        this.lotteDepBrandwarzItemTitle = lotteDepBrandwarzItemTitle;
        this.ratioView = ratioView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBrandWarzItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBrandWarzItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root; the optional attach
        // below then adds it to parent, which must be non-null in that case.
        View v = inflater.inflate(R.layout.lotte_dep_brand_warz_item, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBrandWarzItemBinding bind(@NonNull View rootView) {
        // If the image and the title are both missing, the image lookup runs first, so the message
        // names lotte_dep_brandwarz_item_image.
        AsyncImageView _lotteDepBrandwarzItemImage = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_brandwarz_item_image);
        if (_lotteDepBrandwarzItemImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_brandwarz_item_image)));
        }
        TextView _lotteDepBrandwarzItemTitle = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_brandwarz_item_title);
        if (_lotteDepBrandwarzItemTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_brandwarz_item_title)));
        }
        AspectRatioView _ratioView = ViewBindings.findChildViewById(rootView, R.id.ratio_view);
        if (_ratioView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ratio_view)));
        }
        // The cast requires the layout root to be a RelativeLayout; another type throws
        // ClassCastException after all lookups have succeeded.
        return new LotteDepBrandWarzItemBinding((RelativeLayout) rootView, _lotteDepBrandwarzItemImage, _lotteDepBrandwarzItemTitle, _ratioView);
    }
}
