/*
 * Gives typed access to the cart fragment layout, whose root is a SlidingUpPanelLayout containing
 * an anchor container, a drag view, a loading indicator, a refresh layout and a TmonWebViewLayout.
 * Inflation and binding follow one path: inflate builds R.layout.cart_fragment and passes it to
 * bind, which resolves five children by id and reuses the root for the sliding layout. Any absent
 * child stops bind with a NullPointerException that names it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;
import com.veltevik.view.slideuppanel.SlidingUpPanelLayout;
import com.veltevik.webview.TmonWebViewLayout;

public final class CartFragmentBinding implements ViewBinding {
    @NonNull
    public final SlidingUpPanelLayout rootView;

    @NonNull
    public final FrameLayout anchorContainer;

    @NonNull
    public final RelativeLayout dragView;

    @NonNull
    public final TmonLoadingProgress emptyLoading;

    @NonNull
    public final TmonRefreshLayout refreshLayout;

    /**
     * Refers to the same object as rootView; bind assigns the root to both fields.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final TmonWebViewLayout tmonwebview;

    public CartFragmentBinding(@NonNull SlidingUpPanelLayout rootView,
            @NonNull FrameLayout anchorContainer, @NonNull RelativeLayout dragView,
            @NonNull TmonLoadingProgress emptyLoading, @NonNull TmonRefreshLayout refreshLayout,
            @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TmonWebViewLayout tmonwebview) {
        this.rootView = rootView;
        this.anchorContainer = anchorContainer;
        this.dragView = dragView;
        this.emptyLoading = emptyLoading;
        this.refreshLayout = refreshLayout;
        this.slidingLayout = slidingLayout;
        this.tmonwebview = tmonwebview;
    }

    @Override
    @NonNull
    public SlidingUpPanelLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the optional addView below is the only place the root
        // joins a parent.
        View root = inflater.inflate(R.layout.cart_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run anchor_container, drag_view, empty_loading, refreshLayout, tmonwebview;
            // the first null one decides the id reported.
            id = R.id.anchor_container;
            FrameLayout anchorContainer = ViewBindings.findChildViewById(rootView, id);
            if (anchorContainer == null) {
                break missingId;
            }

            id = R.id.drag_view;
            RelativeLayout dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.empty_loading;
            // The custom progress and refresh types are checked at assignment, so a view with a
            // matching id but another class throws ClassCastException instead.
            TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root itself is the sliding layout
            SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

            // This lookup comes after the root has been cast to SlidingUpPanelLayout, so a wrong
            // root type throws ClassCastException before tmonwebview is even searched for.
            id = R.id.tmonwebview;
            TmonWebViewLayout tmonwebview = ViewBindings.findChildViewById(rootView, id);
            if (tmonwebview == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as slidingLayout.
            return new CartFragmentBinding((SlidingUpPanelLayout) rootView, anchorContainer,
                    dragView, emptyLoading, refreshLayout, slidingLayout, tmonwebview);
        }
        // For example, if only tmonwebview is absent, id still holds R.id.tmonwebview here, and
        // that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
