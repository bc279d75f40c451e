/*
 * Plan screen on TmonRecyclerViewFragment: createApi supplies a GetHomeApi for the plan type and
 * createDataSet turns the returned TodayHomeDataLayout into PlanDataSet rows. The first home entry
 * yields a top padding row, an optional banner carousel sized from screen width, one row per plan
 * banner and a terms footer; a missing or empty layout shows the error view instead.
 * onActivityCreated loads the display metrics used for banner height and highlights a tab from the
 * launch extra.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.adapter.plan.dataset.PlanDataSet;
import com.veltevik.api.GetHomeApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.app.TmonActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.type.Banner;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataLayout;
import com.veltevik.util.DIPManager;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class PlanFragment extends TmonRecyclerViewFragment<TodayHomeDataLayout, PlanDataSet> {
    /**
     * Filled in onActivityCreated; createDataSet reads its width, so it must be loaded before data
     * arrives.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createView() {
        super.createView();
        // Scrolling also drives the bottom tab bar through OnScrollListenerForBottomTab.
        getRecyclerView().addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
    }

    @Override
    protected int getListTop() {
        // Spinner start is the action bar height minus the progress circle diameter, each term
        // skipped when unavailable; a 168 px bar and a 120 px circle give 48.
        int top = 0;
        if (getActivity() instanceof TmonActivity && ((TmonActivity) getActivity()).getSupportActionBar() != null) {
            top = ((TmonActivity) getActivity()).getSupportActionBar().getHeight();
        }
        if (getRefreshLayout() != null) {
            top -= getRefreshLayout().getProgressCircleDiameter();
        }
        return top;
    }

    @Override
    public void refresh() {
        // After the base refresh, an existing data set is cleared as well.
        super.refresh();
        if (dataSet != null) {
            clearDataSet();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        TmonTabBarView tabBarView = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
        // Only the HOME launch type highlights the home tab; any other value, including a missing
        // extra, highlights the category tab.
        String launchFromType = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        if (LaunchFromType.HOME.getType().equals(launchFromType)) {
            tabBarView.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else {
            tabBarView.selectedTabBar(TmonMenuType.CATEGORY.getAlias());
        }
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    Api createApi() {
        // Configured for the plan type with gender enabled.
        GetHomeApi api = new GetHomeApi();
        api.setGender(true);
        api.setType("plan");
        api.setTabSerial(1); // PLAN 은 tab_serial 1
        return api;
    }

    @Override
    protected void createDataSet(TodayHomeDataLayout layout) {
        // Only the first home entry is used; a null layout, a null or empty home list, or a null
        // first entry falls to the error view.
        if (layout != null && layout.home != null && !layout.home.isEmpty() && layout.home.get(0) != null) {

            errorView.setVisibility(View.GONE);

            TodayHomeData home = layout.home.get(0);

            // A 61 dp padding row always comes first.
            dataSet.addTopPaddingItem(DIPManager.dp2px(61f));

            if (home.haveBanners()) {
                // On a 1080 px wide screen this gives 1080 * 144 / 720 = 216 px; integer division
                // drops any remainder.
                int height = (displayMetrics.widthPixels * 144) / 720;  // 배너 높이는 화면 가로의 144/720 비율
                int horizontalPadding = DIPManager.dp2px(10f);
                // Banners get 10 dp padding on both sides and are given the refresh layout.
                BannerCommonHolder.Parameters parameters = new BannerCommonHolder.Parameters(home.getBannerLists(), R.layout.banner_view_area, R.layout.slide_gallery_cache_item, height, false, horizontalPadding, horizontalPadding);
                parameters.setRefreshLayout(getRefreshLayout());
                dataSet.addBanner(parameters);
            }

            if (home.havePlans()) {
                for (Banner planBanner : home.getPlanLists()) {
                    dataSet.addPlan(planBanner);
                }
            }

            dataSet.addTermsOfUserFooter(null);

        } else {
            showErrorView("data");
        }
    }

    @Override
    protected void startLoadingProgress() {
        // Both progress hooks do nothing while progressView is null.
        if (progressView != null) {
            progressView.show();
        }
    }

    @Override
    protected void stopLoadingProgress() {
        if (progressView != null) {
            progressView.close();
        }
    }

    @Override
    protected PlanDataSet initDataSet() {
        return new PlanDataSet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, pending requests sent with this fragment as owner are
        // cancelled.
        ApiManager.getInstance().cancelPendingRequests(this);
    }
}
