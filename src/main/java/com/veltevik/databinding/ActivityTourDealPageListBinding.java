/*
 * Binds the three required child views of the activity_tour_deal_page_list layout, whose root is a
 * RelativeLayout. inflate and bind follow the same path as the other bindings: inflate without
 * attaching, optionally add the root to parent, then look up each view and throw on the first
 * missing one.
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
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public final class ActivityTourDealPageListBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final TabBarLayout footer;

    @NonNull
    public final FrameLayout layoutFragment;

    @NonNull
    public final TmonTabBarView tabBar;

    public ActivityTourDealPageListBinding(@NonNull RelativeLayout rootView,
            @NonNull TabBarLayout footer, @NonNull FrameLayout layoutFragment,
            @NonNull TmonTabBarView tabBar) {
        this.rootView = rootView;
        this.footer = footer;
        this.layoutFragment = layoutFragment;
        this.tabBar = tabBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourDealPageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller adds getRoot() to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourDealPageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's root as the returned view so bind can search it;
        // parent, when non-null, only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_tour_deal_page_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourDealPageListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run footer, layout_fragment, tab_bar and stop at the first null; id then names
        // that view for the error message.
        missingId: {
            id = R.id.footer;
            TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.layout_fragment;
            FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
            if (layoutFragment == null) {
                break missingId;
            }

            id = R.id.tab_bar;
            TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            // Reached only when all three views exist; the RelativeLayout cast still throws
            // ClassCastException if the root is some other class.
            return new ActivityTourDealPageListBinding((RelativeLayout) rootView, footer,
                    layoutFragment, tabBar);
        }
        // Reports the first missing id as a package:type/entry name, for example one ending in
        // id/tab_bar when only the tab bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
