/*
 * Binds the fragment_automated_deal_list layout, whose RelativeLayout root holds a loading
 * indicator, a recycler view and two included sub-layouts. bind looks up each required view in a
 * fixed order, wraps the two included views in their own binding classes, and throws on the first
 * id it cannot find. The resulting object exposes the nested bindings rather than their bare
 * views.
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
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class FragmentAutomatedDealListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TmonLoadingProgress emptyLoading;

    /**
     * This is a nested binding, not a View; its root view is reached through that binding's
     * getRoot.
     */
    @NonNull
    public final TodayPlanItgEmptySearchResultBinding emptySearchResult;

    @NonNull
    public final HeteroRecyclerView recyclerView;

    /**
     * Refers to the same RelativeLayout object as rootView, since bind takes it from the root
     * rather than from a lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final PlanItgSearchBinding viewSearch;

    public FragmentAutomatedDealListBinding(@NonNull RelativeLayout rootView,
            @NonNull TmonLoadingProgress emptyLoading,
            @NonNull TodayPlanItgEmptySearchResultBinding emptySearchResult,
            @NonNull HeteroRecyclerView recyclerView, @NonNull RelativeLayout rootLayout,
            @NonNull PlanItgSearchBinding viewSearch) {
        this.rootView = rootView;
        this.emptyLoading = emptyLoading;
        this.emptySearchResult = emptySearchResult;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.viewSearch = viewSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutomatedDealListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAutomatedDealListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not parent, reaches bind; attaching is
        // done below when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_automated_deal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAutomatedDealListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.empty_loading;
            TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.empty_search_result;
            View emptySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResult == null) {
                break missingId;
            }
            // This runs before recycler_view is looked up, so the nested binding is built even if
            // a later lookup fails and the result is discarded; an exception thrown by the nested
            // bind propagates out of this method unchanged.
            TodayPlanItgEmptySearchResultBinding binding_emptySearchResult = TodayPlanItgEmptySearchResultBinding.bind(emptySearchResult);

            id = R.id.recycler_view;
            HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup is needed because the root itself serves as rootLayout; this cast throws a
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.view_search;
            View viewSearch = ViewBindings.findChildViewById(rootView, id);
            if (viewSearch == null) {
                break missingId;
            }
            PlanItgSearchBinding binding_viewSearch = PlanItgSearchBinding.bind(viewSearch);

            return new FragmentAutomatedDealListBinding((RelativeLayout) rootView, emptyLoading,
                    binding_emptySearchResult, recyclerView, rootLayout, binding_viewSearch);
        }
        // Example: if view_search is absent after the three earlier lookups succeed, id still
        // holds R.id.view_search, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
