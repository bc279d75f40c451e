/*
 * Binds the fragment_live_profile layout, exposing a loading indicator, a scrolling list view, a
 * refresh layout with its container, and a shadow view. Inflation and binding are split. inflate
 * builds the tree, and bind resolves the five ids in order. bind either returns a binding holding
 * all five with the root, or throws for the first one that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.recyclerview.ScrollByCallbackRecyclerView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentLiveProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it was given.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final TmonLoadingProgress loadingProgress;

    @NonNull
    public final ScrollByCallbackRecyclerView recyclerView;

    @NonNull
    public final TmonRefreshLayout swipeRefreshWidget;

    @NonNull
    public final FrameLayout swipeRefreshWidgetContainer;

    @NonNull
    public final View topShadowView;

    /**
     * Stores the views as given without checking them; bind is what ensures none was missing.
     */
    public FragmentLiveProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TmonLoadingProgress loadingProgress,
            @NonNull ScrollByCallbackRecyclerView recyclerView,
            @NonNull TmonRefreshLayout swipeRefreshWidget,
            @NonNull FrameLayout swipeRefreshWidgetContainer, @NonNull View topShadowView) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.swipeRefreshWidget = swipeRefreshWidget;
        this.swipeRefreshWidgetContainer = swipeRefreshWidgetContainer;
        this.topShadowView = topShadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params come only from the layout itself, until the
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind receives the layout root. When attachToParent is
        // true, the addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is written before its lookup, so a break leaves id naming the view that was
            // not found among the root's descendants.
            id = R.id.loading_progress;
            TmonLoadingProgress loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            ScrollByCallbackRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_widget;
            // swipe_refresh_widget and swipe_refresh_widget_container are separate required ids.
            // bind checks that each exists but not how they are nested.
            TmonRefreshLayout swipeRefreshWidget = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshWidget == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_widget_container;
            FrameLayout swipeRefreshWidgetContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshWidgetContainer == null) {
                break missingId;
            }

            id = R.id.top_shadow_view;
            View topShadowView = ViewBindings.findChildViewById(rootView, id);
            if (topShadowView == null) {
                break missingId;
            }

            // The unchecked cast makes a root of any class other than ConstraintLayout fail here
            // with ClassCastException, after all five lookups succeed.
            return new FragmentLiveProfileBinding((ConstraintLayout) rootView, loadingProgress,
                    recyclerView, swipeRefreshWidget, swipeRefreshWidgetContainer, topShadowView);
        }
        // getResourceName renders the stored id as package:id/entry, so a missing top_shadow_view
        // yields a message ending in id/top_shadow_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
