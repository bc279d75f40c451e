/*
 * Runs the best-deal home sub-tab. It first fetches the filter list, then loads deals for a stored
 * or server-selected filter. When the deals arrive, the list is rebuilt as a filter row, a gray
 * separator, the deal groups and a terms footer. The fields filters, failedFilterNumber and
 * bPendingSelectAll are shared by the API callbacks and setUserVisibleHint. They decide when an
 * empty filter result falls back to the filter named "전체".
 */
package com.veltevik.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.best.dataset.BestSubItemDataSet;
import com.veltevik.adapter.home.best.holderset.FilterViewHolder;
import com.veltevik.api.GetBestTabFilterApi;
import com.veltevik.api.GetBestTabFilterDealListApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.component.FilterLayout;
import com.veltevik.component.FilterView;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.data.besttab.BestTabFilterDealList;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.List;

/**
 *
 * 베스트딜 Fragment Wrapper 클래스
 * 
 */
public final class HomeSubTabBestFragment extends HomeSubTabCommonFragment {

    /**
     * Set only from a non-empty filter API response in updateListData, so it stays null until the
     * first one arrives. Error layout, the filter row, tracking and the fallback to "전체" all
     * depend on it.
     */
    private List<BestTabFilter> filters;
    /**
     * Number of the filter whose last deal request came back empty, or -1 after a non-empty load.
     * Network errors leave it unchanged.
     */
    private int failedFilterNumber = -1;
    /**
     * Set when the tab becomes visible on the "best" alias with no failed filter yet. Only
     * loadFilterDeals consumes it, on an empty result, and hiding the tab clears it.
     */
    private boolean bPendingSelectAll = false;

    public HomeSubTabBestFragment() {
        // refreshEmptyState casts the list data set to BestSubItemDataSet, which holds because
        // this constructor installs one.
        setDataSet(new BestSubItemDataSet());
    }

    public static HomeSubTabCommonFragment newInstance(TabInfo tabInfo, int offset) {
        HomeSubTabCommonFragment fragment = new HomeSubTabBestFragment();
        fragment.setArguments(tabInfo, offset);
        return fragment;
    }

    /**
     * Returns the installed list data set so rows can be appended to it.
     */
    private BestSubItemDataSet refreshEmptyState() {
        return (BestSubItemDataSet) getListViewDataSet();
    }

    @Override
    protected void onErrorHook() {
        // Only runs once filters exist. It keeps the recycler view visible and pushes the error
        // view down so the filter row stays usable. The top margin is the category navigation
        // layer height plus dp2px(32).
        if (!ListUtils.isEmpty(filters)) {
            View dataError = getView().findViewById(R.id.data_error);
            View recyclerView = getView().findViewById(R.id.recycler_view);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (dataError != null && recyclerView != null) {
                int top = (int) getResources().getDimension(R.dimen.category_navigation_layer_height);
                if (null != recyclerView) {
                    recyclerView.setVisibility(View.VISIBLE);
                    top += DIPManager.dp2px(32);
                }
                params.setMargins(0, top, 0, 0);
                dataError.setLayoutParams(params);
                dataError.invalidate();
            } else {
                if (Log.DEBUG) Log.w(TAG, "[BestTabFilterLayout] view is null");
            }
        }
    }

    // 저장된 필터가 유효하면 그 필터를, 아니면 저장값을 지우고 서버에서 선택된 필터를 불러옴.
    private void applyDefaultFilter(List<BestTabFilter> filterList) {
        // -1 means nothing is stored. If nothing is stored, or the stored number is missing from
        // the new list (for example stored 7 with filters 1 and 3), the stored choice is reset.
        // The first filter marked selected then loads, and if none is marked, nothing loads.
        int defaultNumber = FilterLayout.getDefaultSelectedFilterNumber(getActivity());
        String defaultColor = FilterLayout.getDefaultSelectedFilterColor(getActivity());
        if (defaultNumber == -1 || (defaultNumber > -1 && !BestTabFilter.containsFilter(filterList, defaultNumber))) {
            FilterLayout.resetDefaultSelectedFilter(getActivity());
            for (BestTabFilter filter : filterList) {
                if (filter.isSelected()) {
                    loadFilterDeals(filter.getNumber(), filter.getColor());
                    return;
                }
            }
            return;
        }
        loadFilterDeals(defaultNumber, defaultColor);
    }

    /**
     * An empty or null response shows the DATA error and records the filter as failed. If a
     * select-all is pending, it switches to "전체" once. A non-empty response populates the list
     * with deals tinted by the filter colour. A network error closes the loading view without
     * touching failedFilterNumber.
     */
    private void loadFilterDeals(final int filterNumber, final String filterColor) {
        hideErrorView();
        Api<BestTabFilterDealList> dealListApi = new GetBestTabFilterDealListApi(filterNumber);
        dealListApi.setOnResponseListener(new OnResponseListener<BestTabFilterDealList>() {
            @Override
            public void onResponse(BestTabFilterDealList response) {
                Log.line(4, TAG);
                if (response == null || ListUtils.isEmpty(response.getDeals())) {
                    showErrorViewWithMode(ErrorMode.DATA);
                    failedFilterNumber = filterNumber;
                    if (bPendingSelectAll) {
                        bPendingSelectAll = false;
                        selectAllFilter();
                    }
                } else {
                    populateListView(TodayHomeData.convert(response, filterColor), true);
                    failedFilterNumber = -1;
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.close();
                showErrorViewWithMode(ErrorMode.NETWORK);
            }
        });
        dealListApi.send(this);
    }

    @Override
    protected void updateListData(final boolean isPullToRefresh) {
        // Fetches filters before any deals. An empty list is routed to onErrorResponse, so both
        // failures fall back to the parent's updateListData. isFinished checks stop work after the
        // fragment has finished.
        Api<List<BestTabFilter>> listApi = new GetBestTabFilterApi();
        listApi.setOnResponseListener(new OnResponseListener<List<BestTabFilter>>() {
            @Override
            public void onResponse(List<BestTabFilter> response) {
                if (Log.DEBUG) Log.i(TAG, "[onResponse] " + ListUtils.isEmpty(response));
                if (!isFinished()) {
                    if (ListUtils.isEmpty(response)) {
                        onErrorResponse(new VolleyError("Data response is empty"));
                    } else {
                        // Stored before applyDefaultFilter so the deal callbacks and
                        // selectAllFilter can see the list.
                        filters = response;
                        applyDefaultFilter(response);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) Log.e(TAG, "[onErrorResponse 1 ] " + error);
                if (!isFinished()) HomeSubTabBestFragment.super.updateListData(isPullToRefresh);
            }
        });
        listApi.send(this);
    }

    private void setDealLists() {
        if (Log.DEBUG) Log.d(TAG, "[setDealLists]");
        // The filter row is added only when filters exist. The separator and deal groups follow
        // regardless.
        if (!ListUtils.isEmpty(filters)) {
            FilterViewHolder.Parameters parameters = new FilterViewHolder.Parameters();
            parameters.bestTabFilters = filters;
            // Tapping a filter view reloads deals for that filter through reloadFilterDeals.
            parameters.dealLoader = new FilterViewHolder.DealLoader() {
                @Override
                public void onLoadDeals(FilterView filterView) {
                    reloadFilterDeals(filterView.getFilter().getNumber(), filterView.getFilter().getColor());
                }
            };
            refreshEmptyState().addItem(parameters);
        } else {
            if (Log.DEBUG) Log.e(TAG, "Filter is empty!!!");
        }

        refreshEmptyState().addItem(SubItemKinds.ID.DUMMY_GRAY_SEPARATOR);

        List<TodayHomeDataListsGroup> verticalDealGroups = getListSourceData().getDealLists();
        if (verticalDealGroups != null) {
            // The layer type starts as the source's list_type. A group's non-empty list_type
            // replaces it and carries on to later groups. For example, source "A" with groups "B",
            // "" and "C" gives B, B, C. Groups without deals are skipped and change nothing.
            String categoryLayerShift = getListSourceData().list_type;
            for (TodayHomeDataListsGroup dG : verticalDealGroups) {
                if (dG.hasDeal()) {
                    if (!TextUtils.isEmpty(dG.list_type)) categoryLayerShift = dG.list_type;
                    refreshEmptyState().addItems(dG.deals, categoryLayerShift);
                }
            }
        }
    }

    private void reloadFilterDeals(final int filterNumber, final String filterColor) {
        // Cancels this fragment's pending requests first, so a slower earlier filter response
        // cannot overwrite the newer selection.
        ApiManager.getInstance().cancelPendingRequests(HomeSubTabBestFragment.this);
        loadingView.show();
        Api<BestTabFilterDealList> api = new GetBestTabFilterDealListApi(filterNumber);
        api.setOnResponseListener(new OnResponseListener<BestTabFilterDealList>() {
            @Override
            public void onResponse(BestTabFilterDealList response) {
                if (isFinished()) return;
                onReloadDealListResponse(response);
            }

            private void onReloadDealListResponse(BestTabFilterDealList response) {
                Log.line(4, TAG);
                if (Log.DEBUG) Log.i(TAG, "[DATA] " + response);
                Log.line(4, TAG);
                // Unlike loadFilterDeals, the list is repopulated before the emptiness check, and
                // bPendingSelectAll is not consulted here.
                populateListView(TodayHomeData.convert(response, filterColor), true);
                if (response == null || ListUtils.isEmpty(response.getDeals())) {
                    showErrorViewWithMode(ErrorMode.DATA);
                    failedFilterNumber = filterNumber;
                } else {
                    failedFilterNumber = -1;
                }
                loadingView.close();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinished()) return;
                loadingView.close();
                showErrorViewWithMode(ErrorMode.NETWORK);
            }
        });
        api.send(this);
        Log.d(null);
    }

    @Override
    protected void onLoadingItemsHook(TodayHomeData data) {
        // Deal rows are added only when data has deals. The terms footer is always appended last.
        if (data != null && data.haveDeals()) {
            setDealLists();
        }

        refreshEmptyState().addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
            // The GA "start" event fires only while Tmon.BEST_FILTER_CURRENT is empty. Storing the
            // filter name afterwards keeps later visibility changes from sending it again.
            if (GAManager.getInstance() != null && !ListUtils.isEmpty(filters) && TextUtils.isEmpty(Tmon.BEST_FILTER_CURRENT)) {
                int filterNumber = FilterLayout.getDefaultSelectedFilterNumber(getActivity());
                BestTabFilter filter = BestTabFilter.getSelectedFilter(filters, filterNumber);
                if (filter != null && !TextUtils.isEmpty(filter.getName())) {
                    String filterName = "Filter_" + filter.getName();
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("best"), "start", filterName);
                    Tmon.BEST_FILTER_CURRENT = filter.getName();
                }
            }

            String alias = getCurrentCategoryAlias();
            // On the "best" alias, an already failed filter switches to "전체" immediately.
            // Otherwise the switch is deferred through bPendingSelectAll until a load comes back
            // empty.
            if (alias != null && alias.equals("best") && failedFilterNumber != -1) {
                selectAllFilter();
            } else if (alias != null && alias.equals("best")) {
                bPendingSelectAll = true;
            }
        } else {
            bPendingSelectAll =  false;
        }
        // If the loading view is still active when the tab becomes visible, the filter and deal
        // fetch is restarted.
        if (parentFragment != null
                && isVisibleToUser && isLoadingViewActive()) {
            updateListData(false);
        }
    }

    @Override
    protected void onSharedPreferenceChangedHook(SharedPreferences sharedPreferences, String key) {
        // Only a newly non-empty access token triggers this. The stored filter is cleared and the
        // tab refreshed, so the server's selected filter applies. Removing the token does nothing.
        if ("access_token".equals(key) && !TextUtils.isEmpty(sharedPreferences.getString(key, null))) {
            FilterLayout.resetDefaultSelectedFilter(getActivity());
            refresh();
        }
    }

    /**
     * Looks for the filter named "전体" by exact name. If that filter is the one that already
     * failed, only the DATA error is shown, which avoids repeating a request known to return
     * nothing.
     */
    private void selectAllFilter() {
        if (ListUtils.isEmpty(filters)) return;
        for (BestTabFilter filter : filters) {
            if ("전체".equals(filter.getName())) {
                if (filter.getNumber() == failedFilterNumber) {
                    showErrorViewWithMode(ErrorMode.DATA);
                    return;
                } else {
                    Tmon.BEST_FILTER_CURRENT = filter.getName();
                    loadFilterDeals(filter.getNumber(), filter.getColor());
                    // Saves the chosen filter's number and colour in the "bestTabFilter"
                    // preferences under filterNumber and filterColor.
                    SharedPreferences sp = getActivity().getSharedPreferences("bestTabFilter", Context.MODE_PRIVATE);
                    sp.edit().putInt("filterNumber", filter.getNumber()).putString("filterColor", filter.getColor()).apply();
                    failedFilterNumber = -1;
                }
            }
        }
    }
}
