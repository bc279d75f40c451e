/*
 * Wraps the wish_list_counter layout so callers get its RelativeLayout root and two required
 * TextViews as typed fields. Either inflate overload creates the view tree and passes it to bind,
 * which looks up each child by id and stops at the first one that is absent. bind can also be
 * called on a view inflated some other way.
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

/**
 * A view binding for the wish_list_counter layout.
 */
public final class WishListCounterBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView textMainAll;

    @NonNull
    public final TextView wishCounterText;

    public WishListCounterBinding(RelativeLayout rootLayout, TextView textMainAll,
                                  TextView wishCounterText) {
        this.rootLayout = rootLayout;
        this.textMainAll = textMainAll;
        this.wishCounterText = wishCounterText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WishListCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishListCounterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters and addView
        // does the attaching; parent must therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.wish_list_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListCounterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // names exactly that missing view; because the first gap ends the block, only one id is
        // reported.
        missingId: {
            id = R.id.text_main_all;
            TextView textMainAll = ViewBindings.findChildViewById(rootView, R.id.text_main_all);
            if (textMainAll == null) {
                break missingId;
            }

            id = R.id.wish_counter_text;
            TextView wishCounterText = ViewBindings.findChildViewById(rootView, R.id.wish_counter_text);
            if (wishCounterText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a
            // RelativeLayout throws ClassCastException here instead of the missing-view error.
            return new WishListCounterBinding((RelativeLayout) rootView, textMainAll,
                    wishCounterText);
        }
        // getResourceName returns the full name in package:type/entry form, for example ending in
        // id/wish_counter_text, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
