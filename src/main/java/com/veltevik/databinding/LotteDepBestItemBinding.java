/*
 * Binds the lotte_dep_best_item layout, rooted at a RelativeLayout, to typed fields for an item
 * cell: a position text and its container, a thumbnail image and its frame, a nested image filter
 * binding, and the root itself. bind resolves each required view by ID in turn and throws on the
 * first one missing. It builds the nested binding from the included view's subtree before
 * constructing this object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class LotteDepBestItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    @NonNull
    public final TextView itemPosition;

    @NonNull
    public final LinearLayout itemPositionLayout;

    /**
     * Refers to the same object as rootView, because bind fills it from the root cast rather than
     * from a lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AsyncImageView thumbnail;

    @NonNull
    public final FrameLayout thumbnailArea;

    /**
     * Accepts the views and nested binding as they are; only bind ensures that none is null.
     */
    public LotteDepBestItemBinding(RelativeLayout rootView,
            final DeallistImageFilterLayoutBinding deallistImgFilter,
            final TextView itemPosition, final LinearLayout itemPositionLayout,
            final RelativeLayout root, final AsyncImageView thumbnail,
            final FrameLayout thumbnailArea) {
        this.rootView = rootView;
        this.deallistImgFilter = deallistImgFilter;
        this.itemPosition = itemPosition;
        this.itemPositionLayout = itemPositionLayout;
        this.root = root;
        this.thumbnail = thumbnail;
        this.thumbnailArea = thumbnailArea;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root; with true the inflater
        // would return the parent, which bind could not treat as this layout's root.
        View v = inflater.inflate(R.layout.lotte_dep_best_item, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBestItemBinding bind(@NonNull View rootView) {
        DeallistImageFilterLayoutBinding _deallistImgFilter;
        // The included layout is found as a plain View because its concrete type belongs to the
        // nested binding, which receives it next.
        View deallistImgFilter= ViewBindings.findChildViewById(rootView, R.id.deallist_img_filter);
        if (deallistImgFilter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.deallist_img_filter)));
        }
        // The nested binding is created from the found subtree, so its own fields are looked up
        // below deallist_img_filter rather than across the whole item.
        _deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);
        TextView _itemPosition = ViewBindings.findChildViewById(rootView, R.id.item_position);
        if (_itemPosition == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_position)));
        }
        LinearLayout _itemPositionLayout = ViewBindings.findChildViewById(rootView, R.id.item_position_layout);
        if (_itemPositionLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_position_layout)));
        }
        // The root is taken directly instead of searched for, since findChildViewById only
        // searches descendants of the view it is given.
        RelativeLayout _root = (RelativeLayout) rootView;
        AsyncImageView _thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (_thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumbnail)));
        }
        FrameLayout _thumbnailArea = ViewBindings.findChildViewById(rootView, R.id.thumbnail_area);
        if (_thumbnailArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumbnail_area)));
        }
        return new LotteDepBestItemBinding((RelativeLayout) rootView, _deallistImgFilter, _itemPosition, _itemPositionLayout, _root, _thumbnail, _thumbnailArea);
    }
}
