/*
 * Wraps the cart activity layout, whose only bound view is its RelativeLayout root. inflate
 * creates the view from R.layout.cart_activity and hands it to bind, which looks up no children.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class CartActivityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public CartActivityBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartActivityBinding bind(@NonNull View rootView) {
        // This null check is the only validation. With no required children, any non-null view
        // gets through, and the only later failure is the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated or supplied root is not a RelativeLayout.
        return new CartActivityBinding((RelativeLayout) rootView);
    }
}
