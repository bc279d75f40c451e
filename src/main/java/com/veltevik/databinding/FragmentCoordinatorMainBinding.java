/*
 * Keeps final references to the nine required child views of the coordinator main layout, under a
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each id in turn and constructs the binding only after all nine are found. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException, so
 * later ids are not checked in that case.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.mytmon.myreview.view.ReviewTabLayout;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Binding for the {@code R.layout.fragment_coordinator_main} layout.
 * Usage: {@code FragmentCoordinatorMainBinding.inflate(LayoutInflater.from(context))}
 */
public final class FragmentCoordinatorMainBinding implements ViewBinding {
    /**
     * The layout root. bind casts the given view to RelativeLayout, so another root type causes a
     * ClassCastException.
     */
    public final RelativeLayout root;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final TmonLoadingProgress emptyLoading;

    @NonNull
    public final FrameLayout emptyLoadingLayer;

    @NonNull
    public final ImageButton moveTopBtn;

    @NonNull
    public final SlimNavigationBarView slimNavigationBar;

    @NonNull
    public final ReviewTabLayout tabLayout;

    @NonNull
    public final FrameLayout topContent;

    @NonNull
    public final TmonViewPager viewPager;

    /**
     * Assigns the views without checks. The non-null guarantee on the fields comes from bind, not
     * from here.
     */
    public FragmentCoordinatorMainBinding(RelativeLayout root, AppBarLayout appbarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, TmonLoadingProgress emptyLoading,
            FrameLayout emptyLoadingLayer, ImageButton moveTopBtn,
            SlimNavigationBarView slimNavigationBar, ReviewTabLayout tabLayout,
            FrameLayout topContent, TmonViewPager viewPager) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.emptyLoading = emptyLoading;
        this.emptyLoadingLayer = emptyLoadingLayer;
        this.moveTopBtn = moveTopBtn;
        this.slimNavigationBar = slimNavigationBar;
        this.tabLayout = tabLayout;
        this.topContent = topContent;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCoordinatorMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCoordinatorMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater only uses parent to create
        // layout params. The explicit addView below does the attaching and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_coordinator_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCoordinatorMainBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it identifies the view that failed.
        int id;
        // Checks run from appbar_layout first to view_pager last. For example, if both tab_layout
        // and view_pager are absent, only tab_layout is reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.empty_loading;
            TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.empty_loading_layer;
            FrameLayout emptyLoadingLayer = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoadingLayer == null) {
                break missingId;
            }

            id = R.id.move_top_btn;
            ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
            if (moveTopBtn == null) {
                break missingId;
            }

            id = R.id.slim_navigation_bar;
            SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (slimNavigationBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            ReviewTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_content;
            FrameLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.view_pager;
            TmonViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. The root is cast here, after the
            // child checks.
            return new FragmentCoordinatorMainBinding((RelativeLayout) rootView, appbarLayout,
                    collapsingToolbarLayout, emptyLoading, emptyLoadingLayer, moveTopBtn,
                    slimNavigationBar, tabLayout, topContent, viewPager);
        }
        // Converts the stored id to its resource name so the exception names the view, for example
        // the tab_layout entry in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
