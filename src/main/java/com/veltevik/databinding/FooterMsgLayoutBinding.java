/*
 * Holds typed references to the footer_msg_layout tree: its LinearLayout root and the footer_text
 * view. Both inflate overloads finish in bind, which succeeds only when footer_text is found
 * beneath the root.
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

public final class FooterMsgLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView footerText;

    public FooterMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, with no container; the caller adds the root to a hierarchy if
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root, which bind
        // needs; parent only lends layout parameters.
        View root = inflater.inflate(R.layout.footer_msg_layout, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterMsgLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Only a LinearLayout root can be bound; any other root type fails at this cast.
            return new FooterMsgLayoutBinding((LinearLayout) rootView, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
