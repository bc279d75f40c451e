/*
 * Holds typed references to the views of the activity_tour_deallist_filter layout, so callers
 * reach each view without repeated id lookups. Both inflate overloads inflate that layout and pass
 * its root to bind, which finds each required child by id and builds the instance. If a child is
 * absent, construction stops with a NullPointerException that names the id. All fields are final
 * and set once in the constructor, so each instance stays tied to one inflated view tree.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class ActivityTourDeallistFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to this type, so the layout's top
     * element must be a CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootCoordinatorLayout;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final LinearLayout btnReset;

    @NonNull
    public final AppBarLayout layoutAppbar;

    @NonNull
    public final HeteroRecyclerView recyclerView;

    @NonNull
    public final TextView toolbarTitle;

    public ActivityTourDeallistFilterBinding(@NonNull CoordinatorLayout rootCoordinatorLayout,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnOk, @NonNull LinearLayout btnReset,
            @NonNull AppBarLayout layoutAppbar, @NonNull HeteroRecyclerView recyclerView,
            @NonNull TextView toolbarTitle) {
        this.rootCoordinatorLayout = rootCoordinatorLayout;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.layoutAppbar = layoutAppbar;
        this.recyclerView = recyclerView;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootCoordinatorLayout;
    }

    @NonNull
    public static ActivityTourDeallistFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourDeallistFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which bind needs; parent still supplies layout params, and attaching happens by hand
        // below.
        View root = inflater.inflate(R.layout.activity_tour_deallist_filter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourDeallistFilterBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each lookup writes id before it searches, so a break leaves id naming the first missing
        // view in this order; e.g. with btn_back found and btn_ok absent, id is R.id.btn_ok and
        // the later four lookups never run.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if rootView is not a CoordinatorLayout.
            return new ActivityTourDeallistFilterBinding((CoordinatorLayout) rootView, btnBack, btnOk, btnReset,
                    layoutAppbar, recyclerView, toolbarTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message shows a readable
        // id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
