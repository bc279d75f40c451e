/*
 * Gives typed access to the cart add popup: a LinearLayout root with a main text and a sub text
 * TextView. The inflate overloads build the view from R.layout.cart_add_popup_layout and delegate
 * to bind, which finds both children by id and throws a NullPointerException naming the first one
 * that is absent. Because every path to a binding goes through bind, the two TextView fields are
 * never null.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CartAddPopupLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView text;

    public CartAddPopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView subText,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.subText = subText;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartAddPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartAddPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached; attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.cart_add_popup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartAddPopupLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // sub_text is checked before text, so when both are missing the error names sub_text.
            id = R.id.sub_text;
            TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Unlike several sibling layouts, this root is a LinearLayout, and a root of any other
            // type makes this cast throw.
            return new CartAddPopupLayoutBinding((LinearLayout) rootView, subText, text);
        }
        // The message joins a fixed prefix with the resource name of the id held when the block
        // was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
