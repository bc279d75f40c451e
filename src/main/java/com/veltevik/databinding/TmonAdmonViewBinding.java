/*
 * Binds the tmon_admon_view layout, whose LinearLayout root holds one required TextView, admonTag.
 * inflate creates the tree and bind wraps it, throwing if admonTag is absent.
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

public final class TmonAdmonViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView admonTag;

    public TmonAdmonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView admonTag) {
        this.rootView = rootView;
        this.admonTag = admonTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TmonAdmonViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that is not attached to anything, with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmonAdmonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the layout root. When attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.tmon_admon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TmonAdmonViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.admon_tag;
            // The single required child. If it is missing, id already holds its value for the
            // message.
            TextView admonTag = ViewBindings.findChildViewById(rootView, id);
            if (admonTag == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException if the layout's root
            // is another class.
            return new TmonAdmonViewBinding((LinearLayout) rootView, admonTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
