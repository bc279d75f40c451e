/*
 * Gives typed access to the sticky category filter: a RelativeLayout root containing a
 * Category2DepthFilterView, show-all and close buttons held in FrameLayouts, a sticky container, a
 * RecyclerView and a dim layer. Both inflate overloads build R.layout.category_filter_sticky_view
 * and end in bind, which checks six children in declaration order. bind returns a binding with
 * every field set, or it stops at the first absent child and throws a NullPointerException naming
 * it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.category.Category2DepthFilterView;

public final class CategoryFilterStickyViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A custom view type. The lookup for it is cast on assignment, so a plain view with this id
     * fails with ClassCastException.
     */
    @NonNull
    public final Category2DepthFilterView category2depthView;

    @NonNull
    public final FrameLayout categoryShowAllButton;

    @NonNull
    public final FrameLayout categoryShowAllCloseButton;

    @NonNull
    public final RelativeLayout categoryStickyContainer;

    @NonNull
    public final RecyclerView categoryStickyRecyclerview;

    /**
     * Bound like the other children; no code here sets its visibility or behavior.
     */
    @NonNull
    public final FrameLayout dimLayout;

    public CategoryFilterStickyViewBinding(@NonNull RelativeLayout rootView,
            @NonNull Category2DepthFilterView category2depthView,
            @NonNull FrameLayout categoryShowAllButton,
            @NonNull FrameLayout categoryShowAllCloseButton,
            @NonNull RelativeLayout categoryStickyContainer,
            @NonNull RecyclerView categoryStickyRecyclerview, @NonNull FrameLayout dimLayout) {
        this.rootView = rootView;
        this.category2depthView = category2depthView;
        this.categoryShowAllButton = categoryShowAllButton;
        this.categoryShowAllCloseButton = categoryShowAllCloseButton;
        this.categoryStickyContainer = categoryStickyContainer;
        this.categoryStickyRecyclerview = categoryStickyRecyclerview;
        this.dimLayout = dimLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryFilterStickyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryFilterStickyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attachment to the explicit addView below, which runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.category_filter_sticky_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryFilterStickyViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the six lookups, so on a break it names the failed one.
        // For example, with the first four views present and category_sticky_recyclerview absent,
        // dim_layout is never looked up and the message names category_sticky_recyclerview.
        missingId: {
            id = R.id.category_2depth_view;
            Category2DepthFilterView category2depthView = ViewBindings.findChildViewById(rootView, id);
            if (category2depthView == null) {
                break missingId;
            }

            id = R.id.category_show_all_button;
            FrameLayout categoryShowAllButton = ViewBindings.findChildViewById(rootView, id);
            if (categoryShowAllButton == null) {
                break missingId;
            }

            id = R.id.category_show_all_close_button;
            FrameLayout categoryShowAllCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (categoryShowAllCloseButton == null) {
                break missingId;
            }

            id = R.id.category_sticky_container;
            // This container is a child of the root, found by its own id; it is a separate view
            // from rootView even though both are RelativeLayouts.
            RelativeLayout categoryStickyContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryStickyContainer == null) {
                break missingId;
            }

            id = R.id.category_sticky_recyclerview;
            RecyclerView categoryStickyRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (categoryStickyRecyclerview == null) {
                break missingId;
            }

            id = R.id.dim_layout;
            FrameLayout dimLayout = ViewBindings.findChildViewById(rootView, id);
            if (dimLayout == null) {
                break missingId;
            }

            // Reached only after all six lookups return views; the root must still be a
            // RelativeLayout for the cast to succeed.
            return new CategoryFilterStickyViewBinding((RelativeLayout) rootView,
                    category2depthView, categoryShowAllButton, categoryShowAllCloseButton,
                    categoryStickyContainer, categoryStickyRecyclerview, dimLayout);
        }
        // getResourceName expands the failing id into the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
