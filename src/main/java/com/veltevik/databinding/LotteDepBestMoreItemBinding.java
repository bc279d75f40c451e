/*
 * Binds the lotte_dep_best_more_item layout, which exposes no child views, only its RelativeLayout
 * root. inflate builds the tree, and bind wraps the root after a null check.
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

public final class LotteDepBestMoreItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LotteDepBestMoreItemBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBestMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBestMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent.
        View v = inflater.inflate(R.layout.lotte_dep_best_more_item, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBestMoreItemBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only validation; a null view fails
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RelativeLayout throws ClassCastException.
        return new LotteDepBestMoreItemBinding((RelativeLayout) rootView);
    }
}
