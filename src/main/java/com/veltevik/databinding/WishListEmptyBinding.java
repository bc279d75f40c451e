/*
 * Binds the wish_list_empty layout, whose LinearLayout root holds an icon, a RelativeLayout area
 * and three TextViews. Both inflate overloads end in bind, which checks the five children in
 * declaration order and builds the object only when every one of them is found. getRoot returns
 * that LinearLayout, which is the view callers add to a parent or display.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding for the wish_list_empty layout.
 */
public final class WishListEmptyBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type.
     */
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView wishListEmptyIcon;

    @NonNull
    public final RelativeLayout wishListEmptyMoreArea;

    @NonNull
    public final TextView wishListInfoMainText;

    @NonNull
    public final TextView wishListInfoSubText;

    @NonNull
    public final TextView wishListMoreBtnInfo;

    public WishListEmptyBinding(LinearLayout rootLayout, ImageView wishListEmptyIcon,
                                RelativeLayout wishListEmptyMoreArea, TextView wishListInfoMainText,
                                TextView wishListInfoSubText, TextView wishListMoreBtnInfo) {
        this.rootLayout = rootLayout;
        this.wishListEmptyIcon = wishListEmptyIcon;
        this.wishListEmptyMoreArea = wishListEmptyMoreArea;
        this.wishListInfoMainText = wishListInfoMainText;
        this.wishListInfoSubText = wishListInfoSubText;
        this.wishListMoreBtnInfo = wishListMoreBtnInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root has no parent-derived
     * layout parameters.
     */
    @NonNull
    public static WishListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishListEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root for bind; when
        // attachToParent is true, addView attaches it and parent must not be null.
        View root = inflater.inflate(R.layout.wish_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, and the first null lookup leaves the block, so exactly
        // one missing id is reported; if the icon and the more area were both absent, only
        // wish_list_empty_icon would appear in the message.
        missingId: {
            id = R.id.wish_list_empty_icon;
            ImageView wishListEmptyIcon = ViewBindings.findChildViewById(rootView, R.id.wish_list_empty_icon);
            if (wishListEmptyIcon == null) {
                break missingId;
            }

            id = R.id.wish_list_empty_more_area;
            RelativeLayout wishListEmptyMoreArea = ViewBindings.findChildViewById(rootView, R.id.wish_list_empty_more_area);
            if (wishListEmptyMoreArea == null) {
                break missingId;
            }

            id = R.id.wish_list_info_main_text;
            TextView wishListInfoMainText = ViewBindings.findChildViewById(rootView, R.id.wish_list_info_main_text);
            if (wishListInfoMainText == null) {
                break missingId;
            }

            id = R.id.wish_list_info_sub_text;
            TextView wishListInfoSubText = ViewBindings.findChildViewById(rootView, R.id.wish_list_info_sub_text);
            if (wishListInfoSubText == null) {
                break missingId;
            }

            id = R.id.wish_list_more_btn_info;
            TextView wishListMoreBtnInfo = ViewBindings.findChildViewById(rootView, R.id.wish_list_more_btn_info);
            if (wishListMoreBtnInfo == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view error.
            return new WishListEmptyBinding((LinearLayout) rootView, wishListEmptyIcon,
                    wishListEmptyMoreArea, wishListInfoMainText, wishListInfoSubText,
                    wishListMoreBtnInfo);
        }
        // getResourceName turns the numeric id left in id into its package:type/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
