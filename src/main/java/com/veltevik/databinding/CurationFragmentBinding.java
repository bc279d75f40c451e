/*
 * Binds curation_fragment, a ConstraintLayout root holding a loading indicator, a RecyclerView, a
 * refresh layout and a plain shadow view. inflate builds the tree and hands its root to bind. bind
 * resolves the four children in order, then returns them in one object or throws, naming the first
 * ID it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class CurationFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;
    @NonNull
    public final TmonLoadingProgress emptyLoading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TmonRefreshLayout refreshLayout;
    @NonNull
    public final View topShadowView;

    /**
     * Stores the references unchecked. Only bind makes sure that none of them is null.
     */
    public CurationFragmentBinding(ConstraintLayout rootView, TmonLoadingProgress emptyLoading,
                                   RecyclerView recyclerView, TmonRefreshLayout refreshLayout, View topShadowView) {
        this.rootView = rootView;
        this.emptyLoading = emptyLoading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topShadowView = topShadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are taken from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while parent still supplies
        // layout params. The addView below attaches it, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.curation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurationFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each lookup searches the root's descendants on its own, so how these views nest
            // inside one another in the layout does not change what is found.
            id = R.id.empty_loading;
            TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.top_shadow_view;
            // A plain View lookup, so any widget type under top_shadow_view is accepted.
            View topShadowView = ViewBindings.findChildViewById(rootView, id);
            if (topShadowView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root of the tree is a
            // ConstraintLayout.
            return new CurationFragmentBinding((ConstraintLayout) rootView, emptyLoading, recyclerView, refreshLayout,
                    topShadowView);
        }
        // For example, a missing refresh_layout gives a name of the form package:id/refresh_layout
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
