/*
 * Binds the lotte_dep_best_fragment layout, rooted at a RelativeLayout, to a loading progress view
 * and a view pager. Inflation feeds bind, which resolves both children by ID before constructing
 * the binding, so construction happens only after every required view has been found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class LotteDepBestFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final TmonLoadingProgress emptyLoading;

    @NonNull
    public final TmonViewPager lotteDepBestContent;

    /**
     * Keeps the given views as they are; no null check happens here, only in bind.
     */
    public LotteDepBestFragmentBinding(RelativeLayout rootView,
            final TmonLoadingProgress emptyLoading, final TmonViewPager lotteDepBestContent) {
        this.rootView = rootView;
        this.emptyLoading = emptyLoading;
        this.lotteDepBestContent = lotteDepBestContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so v is the layout root rather than the parent, and bind
        // can search under it.
        View v = inflater.inflate(R.layout.lotte_dep_best_fragment, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBestFragmentBinding bind(@NonNull View rootView) {
        // The loading view is resolved first, so when both IDs are missing the exception names
        // empty_loading.
        TmonLoadingProgress _emptyLoading = ViewBindings.findChildViewById(rootView, R.id.empty_loading);
        if (_emptyLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_loading)));
        }
        TmonViewPager _lotteDepBestContent = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_best_content);
        if (_lotteDepBestContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_best_content)));
        }
        // The cast requires a RelativeLayout root; any other root type fails with
        // ClassCastException.
        return new LotteDepBestFragmentBinding((RelativeLayout) rootView, _emptyLoading, _lotteDepBestContent);
    }
}
