/*
 * A two-column fashion-pick deal list built on TmonRecyclerViewFragment, which calls createApi,
 * onResponse and createDataSet. getInstance packs the gender type, list type and fid into the
 * arguments, and onCreate unpacks them. createApi picks the request by list type: "new" uses the
 * gender, "best" uses the gender and fid, and "collection" uses the fid only. Any other type
 * reports an error and returns no API. createDataSet adds top padding, then each group's deals
 * with a per-group 1-based index, then the recommended category, and it shows the data error view
 * when no deal was added. onDetach cancels the requests queued for this fragment.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.home.todaypick.dataset.TodayPickDataSet;
import com.veltevik.api.GetFashionPickBestListApi;
import com.veltevik.api.GetFashionPickCollectionListApi;
import com.veltevik.api.GetFashionPickNewListApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.GetApi;
import com.veltevik.app.TmonActivity;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.TodayDeals;
import com.veltevik.util.DIPManager;
import com.veltevik.util.Log;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 추천 카테고리, Deal List (2열)
 */
public class FashionPickDealList2ColFragment extends TmonRecyclerViewFragment<TodayDeals, TodayPickDataSet> {

    private String genderType;
    private String listType;
    private int fashionId;
    /**
     * Set when the request is built; the debug toast in onResponse measures the time from here.
     */
    long requestStartTime;
    boolean isEmptyList = true;
    private AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    /**
     * A fid of 0 is stored as given; only the "best" and "collection" requests use it.
     */
    public static FashionPickDealList2ColFragment getInstance(String genderType, String listType, int fid) {
        FashionPickDealList2ColFragment fragment = new FashionPickDealList2ColFragment();
        Bundle args = new Bundle();
        args.putString("genderType", genderType);
        args.putString("listType", listType);
        args.putInt("fid", fid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the three fields keep null and 0, so createApi takes the error branch.
        if (null != arguments) {
            genderType = arguments.getString("genderType");
            listType = arguments.getString("listType");
            fashionId = arguments.getInt("fid");
        }
    }

    @Override
    protected void createView() {
        super.createView();
        getRecyclerView().addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_list_fragment_collection;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((TmonTabBarView) getActivity().findViewById(R.id.tab_bar)).selectedTabBar("home");
        getRecyclerView().addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    Api<TodayDeals> createApi() {

        GetApi<TodayDeals> api = null;
        requestStartTime = System.currentTimeMillis();
        if (Log.DEBUG) Log.i("mListType : " + listType);
        if ("new".equals(listType)) {
            api = new GetFashionPickNewListApi(genderType);
        } else if ("best".equals(listType)) {
            api = new GetFashionPickBestListApi(genderType, fashionId);
        } else if ("collection".equals(listType)) {
            api = new GetFashionPickCollectionListApi(fashionId);
        } else {
            // Reports an error for an unknown or null list type; api stays null and null is
            // returned.
            onErrorResponse(null);
        }

        return api;
    }

    @Override
    public void onResponse(TodayDeals todayDeals) {
        if (Tmon.DEBUG) {
            // Elapsed time in seconds; 1530 ms shows as 1.53.
            TmonApp.toastDebug("실행 시간(new) : " + (System.currentTimeMillis() - requestStartTime) / 1000.0, Toast.LENGTH_SHORT);
        }
        if (todayDeals != null) {
            super.onResponse(todayDeals);
        } else {
            showErrorView("data");
        }
    }

    @Override
    protected void createDataSet(final TodayDeals data) {
        // 15 dp is converted to pixels for the current screen density.
        dataSet.addTopPaddingItem(DIPManager.dp2px(15));

        if (data.hasDeal()) {
            for (DealGroup group : data.lists) {
                //----set position from deallist
                for (int position = 0; position < group.deals.size(); position++) {
                    Deal deal = group.deals.get(position);
                    // The index is 1-based and restarts in each group, so groups of three and two
                    // deals give 1, 2, 3 and then 1, 2.
                    deal.list_index = position + 1;
                    dataSet.addDealItem(deal, R.layout.list_deal_item_single);
                }
            }
            isEmptyList = false;
        }

        // The recommended category is shown only together with deals.
        if (data.getRecommenCat() != null && data.hasDeal()) {
            dataSet.addRecommandCategory(data.getRecommenCat());
            isEmptyList = false;
        }

        // Checks the data set's own deal count, so the error view also covers a response whose
        // groups were all empty.
        if (dataSet.getDealSize() == 0) {
            showErrorView("data");
        }
    }

    @Override
    protected void startLoadingProgress() {
        progressView.show();
    }

    @Override
    protected void stopLoadingProgress() {
        progressView.close();
    }

    @Override
    protected TodayPickDataSet initDataSet() {
        return new TodayPickDataSet();
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume runs.
        pendingRefresh.set(false);
        super.onResume();
    }

    @Override
    protected int getListTop() {
        int top = 0;
        // The action-bar height minus the refresh spinner's diameter. With a 56 px bar and a 40 px
        // spinner this gives 16; with no action bar it gives -40.
        if (getActivity() instanceof TmonActivity && ((TmonActivity) getActivity()).getSupportActionBar() != null) {
            top = ((TmonActivity) getActivity()).getSupportActionBar().getHeight();
        }

        if (getRefreshLayout() != null) {
            top = top - getRefreshLayout().getProgressCircleDiameter();
        }

        return top;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the requests registered under this fragment, after super.onDetach has run.
        ApiManager.getInstance().cancelPendingRequests(this);
    }
}
