/*
 * Wraps the brand_filter_bread_crumbs_layout view tree, whose HorizontalScrollView root holds one
 * required LinearLayout, content_frame. Callers either inflate the layout, which hands the new
 * tree to bind, or call bind on a tree they already have; both paths end in the same lookup and
 * cast.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrandFilterBreadCrumbsLayoutBinding implements ViewBinding {
    public final HorizontalScrollView rootView;
    @NonNull
    public final LinearLayout contentFrame;

    public BrandFilterBreadCrumbsLayoutBinding(@NonNull HorizontalScrollView rootView,
                                                @NonNull LinearLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandFilterBreadCrumbsLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandFilterBreadCrumbsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, even when asked to, so parent only supplies layout
        // params; the addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(com.veltevik.R.layout.brand_filter_bread_crumbs_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandFilterBreadCrumbsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return and lands on the throw, with id still
        // holding the id that was not found.
        missingId: {
            id = com.veltevik.R.id.content_frame;
            LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a HorizontalScrollView; a root of any
            // other type fails with a ClassCastException.
            return new BrandFilterBreadCrumbsLayoutBinding((HorizontalScrollView) rootView, contentFrame
                );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
