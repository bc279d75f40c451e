/*
 * Wraps the footer_filter_msg_layout view tree, exposing its LinearLayout root and one text view.
 * Either inflate overload creates the tree and passes its root to bind, which throws an exception
 * naming footer_text if that view is missing.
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

public final class FooterFilterMsgLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView footerText;

    public FooterFilterMsgLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterFilterMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterFilterMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout root itself; attaching happens separately,
        // so bind receives that root.
        View root = inflater.inflate(R.layout.footer_filter_msg_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true; otherwise addView is
            // called on null and throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterFilterMsgLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout and throws a ClassCastException
            // for any other root.
            return new FooterFilterMsgLayoutBinding((LinearLayout) rootView, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
