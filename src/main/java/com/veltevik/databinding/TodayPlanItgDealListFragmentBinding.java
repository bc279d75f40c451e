/*
 * Holds typed references to the views of the today_plan_itg_deal_list_fragment layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up twelve views
 * beneath that root, wraps three of them in their own binding classes, and creates the instance
 * only when every lookup succeeds. All fields are final and set once in the constructor, so later
 * changes to the view tree are not reflected here. A missing view ends bind with a
 * NullPointerException naming its resource id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.plan.view.PlanListTopFilterView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

/**
 * The three fields typed as ...Binding hold nested bindings rather than views, so their inner
 * views are reached through them, for example emptySearchResult.description or
 * layoutEndedNotice.textTitle.
 */
public final class TodayPlanItgDealListFragmentBinding implements ViewBinding {
    @NonNull
    public final View dim;
    @NonNull
    public final TmonLoadingProgress emptyLoading;
    @NonNull
    public final TodayPlanItgEmptySearchResultBinding emptySearchResult;
    @NonNull
    public final LinearLayout groupContainer;
    @NonNull
    public final TodayPlanItgEndedNoticeBinding layoutEndedNotice;
    @NonNull
    public final ConstraintLayout layoutListContainer;
    @NonNull
    public final LinearLayout planItgTabGroup;
    @NonNull
    public final PlanListTopFilterView planTopFilter;
    @NonNull
    public final HeteroRecyclerView recyclerView;
    @NonNull
    public final TmonRefreshLayout refreshLayout;
    @NonNull
    public final LayoutRelatedDealNoticeViewBinding relatedDealNotice;
    @NonNull
    public final ImageView wishAnimView;
    /**
     * Same object that bind received, cast to RelativeLayout; the looked-up views all sit beneath
     * it.
     */
    public final RelativeLayout root;

    /**
     * Stores the references as given without checking them; only bind guarantees that each one was
     * actually found in the tree.
     */
    public TodayPlanItgDealListFragmentBinding(RelativeLayout root, View dim,
                                                TmonLoadingProgress emptyLoading,
                                                TodayPlanItgEmptySearchResultBinding emptySearchResult,
                                                LinearLayout groupContainer, TodayPlanItgEndedNoticeBinding layoutEndedNotice,
                                                ConstraintLayout layoutListContainer,
                                                LinearLayout planItgTabGroup, PlanListTopFilterView planTopFilter,
                                                HeteroRecyclerView recyclerView, TmonRefreshLayout refreshLayout,
                                                LayoutRelatedDealNoticeViewBinding relatedDealNotice,
                                                ImageView wishAnimView) {
        this.root = root;
        this.dim = dim;
        this.emptyLoading = emptyLoading;
        this.emptySearchResult = emptySearchResult;
        this.groupContainer = groupContainer;
        this.layoutEndedNotice = layoutEndedNotice;
        this.layoutListContainer = layoutListContainer;
        this.planItgTabGroup = planItgTabGroup;
        this.planTopFilter = planTopFilter;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.relatedDealNotice = relatedDealNotice;
        this.wishAnimView = wishAnimView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TodayPlanItgDealListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayPlanItgDealListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent, while the returned View stays the layout root instead of the
        // parent.
        View root = inflater.inflate(R.layout.today_plan_itg_deal_list_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or the addView call fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayPlanItgDealListFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks out to the throw below with id still holding the failed
        // lookup, while full success returns from inside the block. For example, if dim is found
        // but empty_loading is not, id is R.id.empty_loading, the message names it, and
        // group_container and later ids are never checked.
        missingId: {
            id = R.id.dim;
            View dim = ViewBindings.findChildViewById(rootView, id);
            if (dim == null) {
                break missingId;
            }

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
            // The included view is bound by its own class, which runs its own lookups and casts it
            // to RelativeLayout. If one of its children is missing, the exception comes from that
            // inner bind and names the inner id, before group_container is even looked up.
            TodayPlanItgEmptySearchResultBinding binding_emptySearchResult = TodayPlanItgEmptySearchResultBinding.bind(emptySearchResult);

            id = R.id.group_container;
            LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupContainer == null) {
                break missingId;
            }

            id = R.id.layoutEndedNotice;
            View layoutEndedNotice = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndedNotice == null) {
                break missingId;
            }
            // Same nested pattern: a missing child inside the ended-notice view fails here, in
            // TodayPlanItgEndedNoticeBinding.bind.
            TodayPlanItgEndedNoticeBinding binding_layoutEndedNotice = TodayPlanItgEndedNoticeBinding.bind(layoutEndedNotice);

            id = R.id.layoutListContainer;
            ConstraintLayout layoutListContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutListContainer == null) {
                break missingId;
            }

            id = R.id.plan_itg_tab_group;
            LinearLayout planItgTabGroup = ViewBindings.findChildViewById(rootView, id);
            if (planItgTabGroup == null) {
                break missingId;
            }

            id = R.id.plan_top_filter;
            PlanListTopFilterView planTopFilter = ViewBindings.findChildViewById(rootView, id);
            if (planTopFilter == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.related_deal_notice;
            View relatedDealNotice = ViewBindings.findChildViewById(rootView, id);
            if (relatedDealNotice == null) {
                break missingId;
            }
            // Nested binding for the related-deal notice, so any failure inside it is reported by
            // LayoutRelatedDealNoticeViewBinding.bind.
            LayoutRelatedDealNoticeViewBinding binding_relatedDealNotice = LayoutRelatedDealNoticeViewBinding.bind(relatedDealNotice);

            id = R.id.wish_anim_view;
            ImageView wishAnimView = ViewBindings.findChildViewById(rootView, id);
            if (wishAnimView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a root that is not a
            // RelativeLayout, even when all twelve lookups succeeded.
            return new TodayPlanItgDealListFragmentBinding((RelativeLayout) rootView, dim, emptyLoading,
                    binding_emptySearchResult, groupContainer, binding_layoutEndedNotice,
                    layoutListContainer, planItgTabGroup, planTopFilter, recyclerView, refreshLayout,
                    binding_relatedDealNotice, wishAnimView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
