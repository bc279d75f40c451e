/*
 * Binds the lotte_dep_best_main layout, a FrameLayout root that holds a content FrameLayout.
 * inflate creates the tree and passes its root to bind, which fails with a NullPointerException
 * naming lotte_dep_best_main_content if that child is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LotteDepBestMainBinding implements ViewBinding {
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout lotteDepBestMainContent;

    /**
     * Stores both frames without checks; bind is the factory that guarantees the content frame
     * exists.
     */
    public LotteDepBestMainBinding(FrameLayout rootView,
            final FrameLayout lotteDepBestMainContent) {
        this.rootView = rootView;
        this.lotteDepBestMainContent = lotteDepBestMainContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBestMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBestMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached here so the returned view is the layout root; attaching, when asked,
        // happens afterwards through addView, which needs a non-null parent.
        View v = inflater.inflate(R.layout.lotte_dep_best_main, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBestMainBinding bind(@NonNull View rootView) {
        FrameLayout _lotteDepBestMainContent = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_best_main_content);
        if (_lotteDepBestMainContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_best_main_content)));
        }
        // The root and the content frame are distinct objects, because the lookup searches only
        // the root's descendants.
        return new LotteDepBestMainBinding((FrameLayout) rootView, _lotteDepBestMainContent);
    }
}
