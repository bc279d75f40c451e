/*
 * Lists plan banners for one subType in a recycler view. onCreateView reads subType from the
 * arguments, and the activity finishes when arguments or subType are missing. The overrides supply
 * an empty TourDataSet, a GetTourPlanListApi built from subType, and loading and error handling.
 * bindPlanData appends each banner of a successful result to the data set.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourPlanListApi;
import com.veltevik.tour.data.dataset.TourDataSet;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourPlanData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class TourPlanListFragment extends TmonRecyclerViewFragment<TourPlanData, TourDataSet> {
    /**
     * Null until onCreateView reads it from the arguments; getApi passes it to the request as it
     * stands.
     */
    public String subType;

    public static TourPlanListFragment newInstance(TourSubHomeBody homeBody) {
        TourPlanListFragment fragment = new TourPlanListFragment();
        fragment.setArguments(homeBody);
        return fragment;
    }

    /**
     * Uses extra_tour_parcel_item as the key, not the launch-param key used by the stay home
     * fragment.
     */
    public final void setArguments(TourSubHomeBody homeBody) {
        Bundle args = new Bundle();
        args.putParcelable("extra_tour_parcel_item", homeBody);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created first. The finish calls do not return early, so
        // setupRecyclerView still runs and the view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TourSubHomeBody subHomeBody;
        Bundle args = getArguments();
        if (args == null) {
            mActivity.finish();
        } else {
            subHomeBody = args.getParcelable("extra_tour_parcel_item");
            if (subHomeBody == null || TextUtils.isEmpty(subHomeBody.subType)) {
                mActivity.finish();
            } else {
                subType = subHomeBody.subType;
            }
        }

        setupRecyclerView();

        return view;
    }

    @Override
    public void sendPageTracking() {
        TmonAnalystHelper.tracking(new TmonAnalystPageObject().setPage("여행_기획전모음"));
    }

    public final void setupRecyclerView() {
        // Applies tablet multi-screen spacing to the list and attaches a touch listener that gets
        // this fragment.
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(getRecyclerView());
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
    }

    @Override
    public void startLoadingProgress() {
        // loadingView may be null, so both progress hooks do nothing without it.
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.close();
        }
    }

    @Override
    public void createDataSet(TourPlanData result) {
        if (result == null) {
            if (Log.DEBUG) {
                Log.e(TAG, "createDataSet : result is null");
            }
            showErrorView("data");
            clearDataSet();
            return;
        }

        bindPlanData(result);
    }

    @Override
    public TourDataSet initDataSet() {
        return new TourDataSet();
    }

    @Override
    public Api<TourPlanData> getApi() {
        // A new request object is built on each call with the current subType.
        return new GetTourPlanListApi(subType);
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public int getLoadingBottomPadding() {
        return super.getLoadingBottomPadding();
    }

    /**
     * Shows the data error view and clears the set when the result is null, has no banners, or
     * reports success false. Otherwise it hides the error view and appends each banner in list
     * order to whatever the data set already holds.
     */
    public final void bindPlanData(TourPlanData result) {
        if (Log.DEBUG) {
            Log.d(TAG, "setData");
        }

        if (result == null || !result.hasBanner() || !result.success) {
            showErrorView("data");
            clearDataSet();
            return;
        }

        hideErrorView();
        for (TourHomeBanner data : result.bannerList) {
            dataSet.addPlanBanner(data);
        }
    }
}
