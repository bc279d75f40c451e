/*
 * Binds brandnew_title_static_layout, a LinearLayout whose one required child is the
 * title_static_text TextView. inflate builds the tree and defers to bind, which returns a holder
 * when that text view is found and throws otherwise.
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

public final class BrandnewTitleStaticLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleStaticText;

    public BrandnewTitleStaticLayoutBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView titleStaticText) {
        this.rootView = rootView;
        this.titleStaticText = titleStaticText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandnewTitleStaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root takes no layout params from a parent and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandnewTitleStaticLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.veltevik.R.layout.brandnew_title_static_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandnewTitleStaticLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means title_static_text is absent, so the
        // message always names that id.
        missingId: {
            id = com.veltevik.R.id.title_static_text;
            TextView titleStaticText = ViewBindings.findChildViewById(rootView, id);
            if (titleStaticText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new BrandnewTitleStaticLayoutBinding((LinearLayout) rootView, titleStaticText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
