/*
 * Gives typed access to the wish_list_dayofweek layout: a RelativeLayout root holding a close
 * ImageView, three TextViews and a nested RelativeLayout container. inflate builds the tree from
 * the layout resource and hands it to bind, which resolves the five children in a fixed order and
 * throws on the first one it cannot find. The object keeps references to those views and nothing
 * else, so all visible state stays in the view tree.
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

/**
 * A view binding for the wish_list_dayofweek layout.
 */
public final class WishListDayofweekBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView dayofweekCloseButton;

    @NonNull
    public final TextView stickyTextView;

    @NonNull
    public final TextView wishDateMainText;

    @NonNull
    public final TextView wishDateSubText;

    /**
     * A separate container below the root, found by its own id; it is a different object from
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout wishListDayofweekContainer;

    public WishListDayofweekBinding(RelativeLayout rootLayout, ImageView dayofweekCloseButton,
                                    TextView stickyTextView, TextView wishDateMainText,
                                    TextView wishDateSubText,
                                    RelativeLayout wishListDayofweekContainer) {
        this.rootLayout = rootLayout;
        this.dayofweekCloseButton = dayofweekCloseButton;
        this.stickyTextView = stickyTextView;
        this.wishDateMainText = wishDateMainText;
        this.wishDateSubText = wishDateSubText;
        this.wishListDayofweekContainer = wishListDayofweekContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent until the
     * caller adds it somewhere.
     */
    @NonNull
    public static WishListDayofweekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishListDayofweekBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root's layout attributes be resolved
        // against that parent without adding it; addView below then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wish_list_dayofweek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListDayofweekBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order close button, sticky text, main date text, sub date text,
        // container; if both date texts were missing, only wish_date_main_text would be reported
        // because the block is left at the first null.
        missingId: {
            id = R.id.dayofweek_close_button;
            ImageView dayofweekCloseButton = ViewBindings.findChildViewById(rootView, R.id.dayofweek_close_button);
            if (dayofweekCloseButton == null) {
                break missingId;
            }

            id = R.id.sticky_text_view;
            TextView stickyTextView = ViewBindings.findChildViewById(rootView, R.id.sticky_text_view);
            if (stickyTextView == null) {
                break missingId;
            }

            id = R.id.wish_date_main_text;
            TextView wishDateMainText = ViewBindings.findChildViewById(rootView, R.id.wish_date_main_text);
            if (wishDateMainText == null) {
                break missingId;
            }

            id = R.id.wish_date_sub_text;
            TextView wishDateSubText = ViewBindings.findChildViewById(rootView, R.id.wish_date_sub_text);
            if (wishDateSubText == null) {
                break missingId;
            }

            id = R.id.wish_list_dayofweek_container;
            RelativeLayout wishListDayofweekContainer = ViewBindings.findChildViewById(rootView, R.id.wish_list_dayofweek_container);
            if (wishListDayofweekContainer == null) {
                break missingId;
            }

            // The root itself is never looked up by id, only cast; a root that is not a
            // RelativeLayout throws ClassCastException.
            return new WishListDayofweekBinding((RelativeLayout) rootView, dayofweekCloseButton,
                    stickyTextView, wishDateMainText, wishDateSubText, wishListDayofweekContainer);
        }
        // Reached only through a break, so id holds the missing child's id, and the
        // NullPointerException carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
