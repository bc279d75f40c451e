/*
 * Shows one tour sub-home list built from a search body passed in the fragment arguments.
 * onCreateView reads the body and resolves its sub-home type, and onActivityCreated sends the
 * sub-home request through requestApi. Each onResume also sends a personal-data request, and the
 * two responses can arrive in either order. Two AtomicBoolean flags and the personalData buffer
 * make sure the personal items are added once: popuateHomeData adds them if they arrived first,
 * and the personal listener adds them directly if the home list already exists. The body's search
 * dates and regions can be edited and then serialized to JSON when the sub list is opened.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetHomeTourPersonalApi;
import com.veltevik.tour.api.GetSubHomeTourApi;
import com.veltevik.tour.data.dataset.TourDataSet;
import com.veltevik.tour.listener.OnRefreshRecentItem;
import com.veltevik.tour.type.AirTicketSearchData;
import com.veltevik.tour.type.TourHomeData;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearch;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.tour.utils.TourHomeUtil;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class TourSearchBaseFragment extends TmonFragment implements OnRefreshRecentItem {

    /**
     * Adapter source. It is created together with adapter in onCreateView so both share one
     * instance, and popuateHomeData refills it in place.
     */
    protected TourDataSet mDataset;
    public HeteroItemListAdapter adapter;
    public HeteroRecyclerView recyclerView;
    /**
     * Search request taken from the launch arguments. setDateArray and setLocateArray rewrite its
     * search part, and getBodyParam serializes it.
     */
    protected TourSubHomeBody mBody;
    /**
     * Filled only for LOCAL_VIEW, whose request type is the body's own subType rather than the
     * enum's home type.
     */
    protected String mLocalSubType;
    public View errorView;
    protected TourSubHomeType mSubHomeType;

    /**
     * Kept only so analyticsDimensions can format the stay period for DOMESTIC_HOTEL and
     * PENSION_CAMP.
     */
    protected String mStartDate;
    protected String mEndDate;
    public Api subHomeApi;

    /**
     * True once a non-null home response has been handled. It is cleared on error, on an empty
     * result and by requestApi.
     */
    public AtomicBoolean homeRequestFlag;
    /**
     * True once the personal request has answered, with success or error. personalData holds a
     * successful answer until the home list exists.
     */
    public AtomicBoolean personalRequestFlag;
    public TourHomeData personalData;
    protected AppBarLayout mAppBar;

    /**
     * Returns true only when the body has a search part, a non-empty subType and at least one
     * region. mBody must be non-null.
     */
    public boolean checkValidation() {
        if (mBody.search == null)
            return false;

        if (TextUtils.isEmpty(mBody.subType))
            return false;

        if (mBody.search == null)
            return false;

        if (ListUtils.isEmpty(mBody.search.region))
            return false;

        return true;
    }

    /**
     * Rebuilds search.date as one "yyyy-MM-dd" string per day. For example, if Daybetween yields
     * 3, the list holds the start date, the next day and the day after. A result of zero or less
     * leaves the list empty. Does nothing when no body was loaded.
     */
    public void setDateArray(String startDate, String endDate) {
        if (mBody != null) {
            mStartDate = startDate;
            mEndDate = endDate;
            if (mBody.search == null) {
                mBody.search = new TourSubHomeBodySearch();
            }
            mBody.search.date = new ArrayList();

            long Daybetween = Tour.Daybetween(startDate, endDate, "yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            Date date = Tour.getSimpleDateFormat("yyyy-MM-dd", startDate);
            // If the start string does not parse, the calendar keeps the current time, so the list
            // starts from today.
            if (date != null) {
                c.setTime(date);
            }
            // the first entry is the start date itself, each following one a day later
            int increase = 0;
            for (int i = 0; i < (int) Daybetween; i++) {
                c.add(Calendar.DATE, increase);
                mBody.search.date.add(Tour.getSimpleDateFormat("yyyy-MM-dd", c.getTime()));
                increase = 1;
            }
        }
    }

    /**
     * Replaces the regions with the city's keyWord entries and copies its viewWord for display and
     * analytics. data must be non-null.
     */
    public void setLocateArray(TourSearchCityData data) {
        if (mBody != null) {
            if (mBody.search == null) {
                mBody.search = new TourSubHomeBodySearch();
            }
            mBody.search.region = new ArrayList();
            mBody.search.region.addAll(data.keyWord);
            mBody.search.viewWord = data.viewWord;
        }
    }

    public final TourDataSet initDataSet() {
        return new TourDataSet();
    }

    /**
     * Asks the previous sub-home request to drop what it sent for this fragment, so an old
     * response cannot refill a list that is being reloaded.
     */
    public void clearApiCalled() {
        if (subHomeApi != null)
            subHomeApi.cancelAll(this);
    }

    /**
     * Empties the shared dataset and the adapter, then redraws so the list shows no stale rows.
     */
    public final void clearDataSet() {
        if (mDataset != null) {
            mDataset.clear();
        }
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * LOCAL_VIEW answers with the raw body subType; every other type answers with its enum home
     * type.
     */
    public String getSubType() {
        switch (mSubHomeType) {
            case LOCAL_VIEW:
                return mLocalSubType;
            default:
                return mSubHomeType.getHomeType();
        }
    }

    /**
     * Records the click first, then opens the SUB_LIST screen with the serialized body as launch
     * parameters. Any exception from building or moving is printed and swallowed.
     */
    public void goSubList() {
        sendEventTracking();
        String params = getBodyParam();
        if (!TextUtils.isEmpty(params)) {
            try {
                new Mover.Builder(getActivity())
                        .setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType())
                        .setLaunchTarget("SUB_LIST")
                        .setParams(params)
                        .build()
                        .move();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Jackson writes the whole body to a string, which is stored as the string value of
     * "jsonBody", so the receiver gets JSON nested inside a JSON string. If serialization fails,
     * the key is missing and "{}" is returned.
     */
    public String getBodyParam() {
        JSONObject param = new JSONObject();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            StringWriter w = new StringWriter();
            objectMapper.writeValue(w, mBody);
            param.put("jsonBody", w.toString());
        } catch (JSONException | JsonGenerationException | JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    @Override
    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list in a fixed order: a top spacer, the home items, the personal items if they
     * are already buffered, recent hotels for OVERSEA_STAY, and a fixed trailing spacer. A null or
     * empty result shows the error view and clears the home flag, so a later personal response
     * does not add items to an empty list.
     */
    public final void popuateHomeData(TourHomeData data) {
        if (data != null && !ListUtils.isEmpty(data.tourHomeResults)) {
            errorView.setVisibility(View.GONE);
            if (mDataset == null) {
                mDataset = initDataSet();
            }
            clearDataSet();
            int color = R.color.ux_std_bg_lightgray_02;
            int dp;
            // These five types get a 3dp top spacer; all other types get 10dp.
            if (mSubHomeType == TourSubHomeType.FLIGHT
                    || mSubHomeType == TourSubHomeType.OVERSEA_STAY
                    || mSubHomeType == TourSubHomeType.DOMESTIC_HOTEL
                    || mSubHomeType == TourSubHomeType.HOME_RENTCAR
                    || mSubHomeType == TourSubHomeType.PENSION_CAMP) {
                dp = DIPManager.INSTANCE.dp2px(getContext(), 3.0F);
            } else {
                dp = DIPManager.INSTANCE.dp2px(getContext(), 10.0F);
            }
            mDataset.addPaddingItem(color, dp);
            TourHomeUtil.createHomeDataSet(mDataset, data, this);
            // The buffer is cleared after use so the same personal items are not added twice.
            if (personalRequestFlag.get()) {
                if (personalData != null) {
                    TourHomeUtil.createPersonalDataSet(mDataset, personalData);
                    personalData = null;
                }
            }

            if (mSubHomeType == TourSubHomeType.OVERSEA_STAY) {
                if (mDataset != null && recyclerView != null) {
                    List<TourSubHomeBody> recentList = Tour.getPrefRecentHotelList();
                    if (!ListUtils.isEmpty(recentList)) {
                        mDataset.addRecentHotelItem(recentList);
                    }
                }
            }

            mDataset.addPaddingItem(DIPManager.INSTANCE.dp2px(getContext(), 263.0F));
            if (recyclerView != null) {
                recyclerView.updateForDataChanges();
            }
        } else {
            showErrorView();
            homeRequestFlag.set(false);
            clearDataSet();
        }
    }

    public final void showErrorView() {
        if (errorView == null)
            return;

        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Finishes the host activity and returns no view when the arguments, the body or a known
     * sub-home type is missing. Every later method relies on mBody and mSubHomeType being set
     * here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tour_search_base, container, false);
        Bundle bundle = getArguments();
        if (bundle == null) {
            mActivity.finish();
            return null;
        }

        mBody = bundle.getParcelable("com.veltevik.EXTRA_LAUNCH_PARAM");
        if (mBody == null) {
            mActivity.finish();
            return null;
        }
        mSubHomeType = TourSubHomeType.create(mBody.subType);
        if (mSubHomeType == TourSubHomeType.NONE) {
            mActivity.finish();
            return null;
        }

        if (mSubHomeType == TourSubHomeType.LOCAL_VIEW) {
            mLocalSubType = mBody.subType;
        }
        errorView = root.findViewById(R.id.error_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Stops row views from taking focus, and removes the item animator so refreshes apply
        // without animation.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), TourSearchBaseFragment.this));
        // The adapter is created only with a new dataset, so a recreated view reattaches the
        // existing adapter and rows.
        if (mDataset == null) {
            mDataset = initDataSet();
            adapter = new HeteroItemListAdapter(mDataset);
        }
        recyclerView.setAdapter(adapter);
        // When scrolling stops with the first row fully visible, the app bar is expanded again, if
        // one has been assigned.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (mAppBar != null) {
                            mAppBar.setExpanded(true, true);
                        }
                    }
                }
            }
        });
        return root;
    }

    /**
     * Starts both flags as false before the first home request is sent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeRequestFlag = new AtomicBoolean(false);
        personalRequestFlag = new AtomicBoolean(false);
        requestApi();
    }

    /**
     * Drops requests still pending for this fragment so their listeners do not run after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    /**
     * Personal data is fetched again on every resume, so the flag and buffer are reset first to
     * keep an older answer from being merged. Flight types then refresh their recent tickets, and
     * OVERSEA_STAY adds its stored recent hotels.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (personalRequestFlag == null)
            personalRequestFlag = new AtomicBoolean(false);
        else
            personalRequestFlag.set(false);
        personalData = null;

        GetHomeTourPersonalApi api = new GetHomeTourPersonalApi();
        // The user number is turned into a string by concatenation before it is sent.
        String userNo = "" + UserPreference.getUserNo();
        String permanentId = Preferences.getPermanentId();
        api.setParams(mSubHomeType.getHomeType(), userNo, permanentId);
        api.setOnResponseListener(personalResponseListener);
        api.send(this);

        if (mSubHomeType == TourSubHomeType.FLIGHT || mSubHomeType == TourSubHomeType.FLIGHT_DEAL) {
            if (mDataset != null && recyclerView != null) {
                mDataset.updateRecentFlyTicket(this);
                recyclerView.updateForDataChanges();
            }
        } else if (mSubHomeType == TourSubHomeType.OVERSEA_STAY) {
            if (mDataset != null && recyclerView != null) {
                List<TourSubHomeBody> recentList = Tour.getPrefRecentHotelList();
                if (!ListUtils.isEmpty(recentList)) {
                    mDataset.addRecentHotelItem(recentList);
                    recyclerView.updateForDataChanges();
                }
            }
        }
    }

    public final void startLoadingProgress() {
        if (mActivity instanceof TourSearchHomeActivity) {
            ((TourSearchHomeActivity) mActivity).startLoading();
        }
    }

    public final void stopLoadingProgress() {
        if (mActivity instanceof TourSearchHomeActivity) {
            ((TourSearchHomeActivity) mActivity).stopLoading();
        }
    }

    /**
     * Cancels the earlier request and resets both flags and the buffer before sending. A personal
     * answer from before this call is therefore discarded.
     */
    public void requestApi() {
        clearApiCalled();
        homeRequestFlag = new AtomicBoolean(false);
        personalRequestFlag = new AtomicBoolean(false);
        personalData = null;
        startLoadingProgress();
        String subHomeType = mSubHomeType == TourSubHomeType.LOCAL_VIEW ? mLocalSubType : mSubHomeType.getHomeType();
        subHomeApi = new GetSubHomeTourApi(subHomeType);
        subHomeApi.setOnResponseListener(homeResponseListener);
        subHomeApi.send(this);
    }

    // network
    public OnResponseListener<TourHomeData> homeResponseListener = new OnResponseListener<TourHomeData>() {

        // Clearing the flag here means a personal answer arriving later is buffered instead of
        // being added to the cleared list.
        @Override
        public void onErrorResponse(VolleyError error) {
            homeRequestFlag.set(false);

            if (error != null && error.networkResponse != null) {
                Log.d(TAG, "GroupResponseListener onErrorResponse" + error.networkResponse.statusCode + ", " + error.networkResponse.toString());

            } else {
                Log.d(TAG, "GroupResponseListener onErrorResponse" + error);
            }
            stopLoadingProgress();
            clearDataSet();
        }

        // The flag is set first so that, once popuateHomeData has run, any later personal answer
        // is added directly.
        @Override
        public void onResponse(TourHomeData tourHomeData) {
            // The flag is set even when the body is null; in that case the list is cleared and the
            // error view is shown.
            homeRequestFlag.set(true);
            if (tourHomeData != null) {
                hideErrorView();
                Log.d(TAG, "GroupResponseListener onResponse" + tourHomeData.toString());
                popuateHomeData(tourHomeData);
                stopLoadingProgress();
            } else {
                showErrorView();
                stopLoadingProgress();
                clearDataSet();
            }
        }
    };

    public OnResponseListener<TourHomeData> personalResponseListener = new OnResponseListener<TourHomeData>() {
        // On error the personal request still counts as answered, and the empty buffer makes
        // popuateHomeData add no personal items.
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            setNetworkState();
            personalRequestFlag.set(true);
            personalData = null;
        }

        // If the home list already exists, the items are added now; otherwise they wait in
        // personalData for popuateHomeData. The adapter is notified in both cases.
        @Override
        public void onResponse(TourHomeData tourHomeData) {
            networkState.set(true);
            personalRequestFlag.set(true);
            personalData = tourHomeData;
            if (homeRequestFlag.get()) {
                TourHomeUtil.createPersonalDataSet(mDataset, personalData);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Reports the page name that matches the current sub-home type.
     */
    @Override
    public void sendPageTracking() {
        TmonAnalystHelper.tracking(new TmonAnalystPageObject()
                .setPage(TourSubHomeType.getTaPageHome(mSubHomeType)));
    }

    /**
     * Click event whose dimensions come from analyticsDimensions and whose area depends on the
     * sub-home type.
     */
    public void sendEventTracking() {
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("listview")
                .addEventDimensions(analyticsDimensions())
                .setArea(TourSubHomeType.getTaAreaHome(mSubHomeType)));
    }

    /**
     * Returns "sch" as a formatted title and period for hotel and pension types, the view word for
     * OVERSEA_ACTIVITY, or the search-meta title and check-in/check-out for OVERSEA_STAY.
     * OVERSEA_STAY also adds occupancy text under "ps" when there is any. The map is empty without
     * a body or for other types.
     */
    public final HashMap analyticsDimensions() {
        HashMap params = new HashMap();
        if (mBody == null) {
            return params;
        }
        switch (mSubHomeType) {
            case DOMESTIC_HOTEL:
            case PENSION_CAMP:
                params.put("sch", String.format(getString(R.string.tour_ta_dim_format), mBody.title, mStartDate, mEndDate));
                break;
            case OVERSEA_ACTIVITY:
                if (mBody.search != null && !TextUtils.isEmpty(mBody.search.viewWord)) {
                    params.put("sch", mBody.search.viewWord);
                }
                break;
            case OVERSEA_STAY:
                if (mBody.searchMeta != null) {
                    if (!ListUtils.isEmpty(mBody.searchMeta.occupancies))
                        params.put("ps", TourDealUtil.convertOptionTA(getContext(), mBody.searchMeta.occupancies));
                    params.put("sch", String.format(getString(R.string.tour_ta_dim_format), mBody.searchMeta.title, mBody.searchMeta.checkin, mBody.searchMeta.checkout));
                }
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * Redraws the list for every state value it is given.
     */
    @Override
    public void onUiUpdate(int state) {
        if (recyclerView != null) {
            recyclerView.updateForDataChanges();
        }
    }

    /**
     * Removes the chosen flight history entry from the dataset, passing this fragment so the
     * dataset can call back.
     */
    @Override
    public void onDelete(AirTicketSearchData.HistoryInfo info) {
        mDataset.removeRecentFlyTicket(info, this);
    }

    /**
     * Fixed identifiers, the same for every sub-home type.
     */
    @Override
    public String getDealPan() {
        return "tour";
    }

    @Override
    public String getDealArea() {
        return "";
    }

    @Override
    public String getRefKey() {
        return "search_pension";
    }
}
