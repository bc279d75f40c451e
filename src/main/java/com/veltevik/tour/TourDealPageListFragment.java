/*
 * Shows a paged, scrollable list of tour deals for one sub-home type, taken from a parcelled
 * search body in the fragment arguments. Overseas stays poll a GET search endpoint once a second
 * until the server marks results complete, showing placeholder rows meanwhile; other types page
 * through a POST search endpoint. Both paths feed responses through createDataSet for the first
 * page and addDeals for every page. addDeals advances the offset stored in the shared search body.
 * The atomic flags endReached and loadingNextPage, plus the shared retry counter mRetry, decide
 * whether onNext may request more. Deal taps open either a custom stay screen or the regular deal
 * page.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.cpclog.CpcLogManager;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.test.BusEventTestModeProvider;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.movement.Mover;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourDealListSearchApi;
import com.veltevik.tour.api.PostTourDealListSearchApi;
import com.veltevik.tour.data.dataset.TourDealListDataSet;
import com.veltevik.tour.type.TourDealListOrderType;
import com.veltevik.tour.type.TourDealProductType;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeDealData;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearch;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("ConstantConditions")
public abstract class TourDealPageListFragment extends TmonRecyclerViewFragment<TourPageDealData, TourDealListDataSet>
{
    /**
     * Starts true and is cleared by the first onNext, so it stays false once any further page has
     * been requested.
     */
    public boolean isFirstPage = true;
    /**
     * Set by finishLoading when a page reports end_of_list, and reset by init on create and on
     * each refresh. While true, hasNextPage stops further paging.
     */
    public AtomicBoolean endReached = new AtomicBoolean(false);
    /**
     * Raised at the start of loadNextPage and lowered when a page is added, an error arrives, or
     * the retries run out. It keeps onNext from firing overlapping page requests.
     */
    public AtomicBoolean loadingNextPage = new AtomicBoolean(false);
    /**
     * When true, createDataSet passes the response's product types to setupProductType.
     * refreshList sets it first, so an order change (refreshList(false)) keeps the current product
     * type UI.
     */
    public AtomicBoolean shouldLoadProductTypes = new AtomicBoolean(true);

    /**
     * Hold the most recent next-page requests so clearApiCalled can cancel them.
     */
    public PostTourDealListSearchApi postSearchApi;
    public GetTourDealListSearchApi getSearchApi;
    protected long mDiffDate;
    protected double mProgressPercent;

    /**
     * Shared request state: its search or searchMeta offset is reset to 0 for a first page and
     * incremented by addDeals after each successful page.
     */
    protected TourSubHomeBody mSearchBody;
    protected TourSubHomeType mSubHomeType;
    protected String mLocalSubType;

    protected String mStartDate;
    protected String mEndDate;
    protected String mSelectedProductType;
    /**
     * Shared by first-page polling, next-page polling and null-response retries alike. It is reset
     * to 0 whenever a path completes or gives up.
     */
    protected int mRetry = 0;
    /**
     * Cap for null or empty responses: a third consecutive failure stops retrying.
     */
    public final int maxRetryCount = 3;
    protected AppBarLayout mAppBar;

    private void showOrderDialog(View view)
    {
        // Dialog type 1 with the order string array. Setting the target fragment with
        // Tour.REQ_ORDER routes the picked index back to onActivityResult as the "index" extra.
        TourCommonDialog dialog = new TourCommonDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.TourDialog);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_tour_dialog_type", 1);
        bundle.putString("title", getString(R.string.tour_order_title));
        bundle.putInt("list", R.array.tour_list_order);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, Tour.REQ_ORDER);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Attached to the order header row that createDataSet adds above non-overseas results.
     */
    public View.OnClickListener orderClickListener = view -> showOrderDialog(view);

    public View.OnClickListener dealClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Any exception during navigation is printed and swallowed, so a bad tag or missing
            // search body ends the tap quietly.
            try
            {
                // Each deal row carries its TourHomeDealData as the view tag; rows without one
                // ignore the tap.
                TourHomeDealData deal = (TourHomeDealData) view.getTag();
                if (deal == null)
                {
                    return;
                }

                if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
                {
                    // The tapped property id is written into mSearchBody's search meta. The whole
                    // body is what the intent parcels to TourCustomDealActivity.
                    TourSubHomeBodySearchMeta meta = new TourSubHomeBodySearchMeta();
                    TourSubHomeBodySearchMeta searchMeta = mSearchBody.searchMeta;
                    meta.checkin = searchMeta.checkin;
                    meta.checkout = searchMeta.checkout;
                    meta.regionId = searchMeta.regionId;
                    meta.propertyId = searchMeta.propertyId = deal.propertyId;
                    meta.occupancies = searchMeta.occupancies;

                    Intent intent = new Intent(getActivity(), TourCustomDealActivity.class);
                    intent.putExtra("extra_tour_parcel_meta_item", mSearchBody);
                    startActivity(intent);

                    // Stay clicks are tracked by property id; other deals by their main deal
                    // number.
                    trackDealClick(deal, deal.propertyId);
                }
                else
                {
                    boolean isCpcDeal = deal.isCpcDeal();
                    trackDealClick(deal, String.valueOf(deal.getMainDealNo()));

                    // CPC deals are tagged with the fixed pan "ADACAT" instead of this fragment's
                    // pan. The list index becomes the link order for sales logging.
                    Mover.Builder builder = new Mover.Builder(getActivity())
                            .setDailyDeal(deal)
                            .setCpcDeal(deal)
                            .setRefMessage(SalesLog.getRefMessage(TourDealPageListFragment.this))
                            .setDealPan(isCpcDeal ? "ADACAT" : SalesLog.getDealPan(TourDealPageListFragment.this))
                            .setDealArea(SalesLog.getDealArea(TourDealPageListFragment.this, deal.list_area))
                            .setLinkOrder(deal.list_index)
                            .setRcId(deal.getAdmonRequestId());

                    if (mSearchBody != null)
                    {
                        TourSubHomeBodySearch search = mSearchBody.search;
                        if (search != null && !ListUtils.isEmpty(search.date))
                        {
                            // pass the searched date range to the deal page
                            Calendar calendar = Calendar.getInstance();
                            Date startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", mSearchBody.search.date.get(0));
                            calendar.setTime(startDate);
                            // The end date is the first searched date plus as many days as the
                            // date list holds. Three dates starting on a given day give an end
                            // three days after it.
                            calendar.add(Calendar.DATE, mSearchBody.search.date.size());
                            Date endDate = calendar.getTime();

                            Map<String, Object> params = new HashMap<>();
                            params.put("search_date_start", Tour.getSimpleDateFormat("yyyy-MM-dd", startDate));
                            params.put("search_date_end", Tour.getSimpleDateFormat("yyyy-MM-dd", endDate));
                            builder.setParams(params);
                        }
                    }

                    // Navigation happens before the CPC click log is sent. An exception in move
                    // therefore also skips that log.
                    builder.build().move(1);
                    CpcLogManager.INSTANCE.sendCpcLogClick(deal);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps the poll count onto a 0–100 scale with a base-15 logarithm, matching the 15-poll limit.
     * mRetry 0 gives 5; mRetry 1 gives floor(0) = 0; mRetry 3 gives floor(40.57) = 40; mRetry 14
     * gives floor(97.45) = 97.
     */
    public void setHrztProgressBar()
    {
        if (mRetry > 0)
        {
            double percent = (Math.log(mRetry) / Math.log(15.0)) * 100;
            mProgressPercent = Math.floor(percent);
        }
        else
        {
            mProgressPercent = 5.0;
        }
    }

    /**
     * Called by the base list when the user scrolls near the end while hasNextPage is true.
     */
    @Override
    public void onNext()
    {
        super.onNext();

        isFirstPage = false;

        if (Log.DEBUG)
        {
            Log.d(TAG, "onScrolled : get next items");
        }

        loadNextPage();
    }

    /**
     * Clears the end flag so a fresh list may page again. It runs in onCreate and before every
     * refresh.
     */
    public final void init()
    {
        endReached.set(false);
    }

    @Override
    public void refresh()
    {
        init();
        super.refresh();
    }

    @Override
    public boolean enableMoveTopBtn()
    {
        return false;
    }

    @Override
    public boolean isMultiPageList()
    {
        return true;
    }

    /**
     * Paging is allowed only while the list has not ended and no page request is in flight.
     */
    @Override
    public boolean hasNextPage()
    {
        return !endReached.get() && !loadingNextPage.get();
    }

    /**
     * Marks the list as ended, drops the loading flag and adds a footer row. Later onNext calls
     * are blocked until refresh.
     */
    public final void finishLoading()
    {
        if (Log.DEBUG)
        {
            Log.d(TAG, "finishLoading");
        }
        endReached.set(true);
        loadingNextPage.set(false);
        dataSet.addFooter(null);
    }

    /**
     * The overseas-stay branch polls a GET endpoint whose reply may be incomplete. The other
     * branch posts the search body and treats an empty page as a failure to retry.
     */
    public final void loadNextPage()
    {
        loadingNextPage.set(true);

        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            // Without search meta there is nothing to query, so no request is sent.
            if (mSearchBody.searchMeta == null)
            {
                return;
            }

            getSearchApi = new GetTourDealListSearchApi();
            // The meta's current offset, advanced by addDeals, selects which page is fetched.
            getSearchApi.setParams(mSearchBody.searchMeta, 1);
            getSearchApi.setOnResponseListener(new OnResponseListener<TourPageDealData>()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    if (Log.DEBUG)
                    {
                        Log.e(TAG, "getNextPageMeta : onErrorResponse " + error.toString());
                    }
                    loadingNextPage.set(false);

                    // A -1 response event is posted on the test-mode bus so observers see the
                    // failed request.
                    BusEventTestModeProvider.getInstance().post(new ResponseEvent(-1));
                }

                @Override
                public void onResponse(TourPageDealData pageDealData)
                {
                    if (Log.DEBUG)
                    {
                        Log.d(TAG, "getNextPage : onResponse");
                    }

                    try
                    {
                        // A null body is retried immediately, up to maxRetryCount (3) attempts in
                        // total, and then the loading flag is released.
                        if (pageDealData == null)
                        {
                            mRetry++;
                            if (mRetry < maxRetryCount)
                            {
                                loadNextPage();
                            }
                            else
                            {
                                loadingNextPage.set(false);
                                mRetry = 0;
                            }
                        }
                        else if (pageDealData.complete)
                        {
                            // A complete reply with deals is appended as another page. A complete
                            // reply without deals only removes the loading row.
                            if (!ListUtils.isEmpty(pageDealData.dealList))
                            {
                                addDeals(pageDealData, false);
                            }
                            else
                            {
                                dataSet.removeLoadingItem();
                                updateViewForDataChanges();
                            }
                        }
                        else
                        {
                            // the server is still collecting results; poll again until it completes
                            mRetry++;

                            // An incomplete reply with deals resets the offset. Before the 15th
                            // poll it schedules a full refresh one second later, which rebuilds
                            // the list from the first page.
                            if (!ListUtils.isEmpty(pageDealData.dealList))
                            {
                                mSearchBody.searchMeta.offset = 0;
                                if (mRetry < 15)
                                {
                                    new Handler().postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // The delayed refresh is dropped if the fragment has
                                            // been detached in the meantime.
                                            if (!isAdded())
                                            {
                                                return;
                                            }
                                            mRetry = 0;
                                            refresh();
                                        }
                                    }, 1000);
                                }
                                else if (mRetry == 15)
                                {
                                    pageDealData.complete = true;
                                    mRetry = 0;
                                    dataSet.clear();
                                    if (ListUtils.isEmpty(pageDealData.dealList))
                                    {
                                        showErrorView("data");
                                        return;
                                    }
                                    addDeals(pageDealData, true);
                                }
                            }
                            else
                            {
                                // An incomplete reply with no deals polls again at once until the
                                // 15th attempt, which forces completion. The loading row is
                                // removed either way; addDeals returns early on the empty list.
                                if (mRetry < 15)
                                {
                                    loadNextPage();
                                }
                                else if (mRetry == 15)
                                {
                                    pageDealData.complete = true;
                                    mRetry = 0;
                                }
                                dataSet.removeLoadingItem();
                                updateViewForDataChanges();
                                addDeals(pageDealData, false);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            getSearchApi.send(this);
        }
        else
        {
            postSearchApi = new PostTourDealListSearchApi(mSearchBody);
            postSearchApi.setOnResponseListener(new OnResponseListener<TourPageDealData>()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    if (Log.DEBUG)
                    {
                        Log.e(TAG, "getNextPage : onErrorResponse " + error.toString());
                    }
                    loadingNextPage.set(false);

                    BusEventTestModeProvider.getInstance().post(new ResponseEvent(-1));
                }

                @Override
                public void onResponse(TourPageDealData pageDealData)
                {
                    if (Log.DEBUG)
                    {
                        Log.d(TAG, "getNextPage : onResponse");
                    }

                    // Null and empty pages both count as failures, retried until maxRetryCount is
                    // reached.
                    if (pageDealData == null || ListUtils.isEmpty(pageDealData.dealList))
                    {
                        mRetry++;
                        if (mRetry < maxRetryCount)
                        {
                            loadNextPage();
                        }
                        else
                        {
                            loadingNextPage.set(false);
                            mRetry = 0;
                        }
                    }
                    else
                    {
                        addDeals(pageDealData, false);
                    }
                }
            });
            postSearchApi.send(this);
        }
    }

    @Override
    public String getRefKey()
    {
        return "search_pension";
    }

    /**
     * LOCAL_VIEW answers with the raw subType string kept in onCreateView. Every other type
     * answers with its enum's home type.
     */
    public String getSubType()
    {
        String subType;

        switch (mSubHomeType)
        {
            case LOCAL_VIEW:
                subType = mLocalSubType;
                break;

            default:
                subType = mSubHomeType.getHomeType();
                break;
        }

        return subType;
    }

    @Override
    public String getDealPan()
    {
        return "tour";
    }

    @Override
    public String getDealArea()
    {
        return "";
    }

    /**
     * Makes sure the body has a search and an order before reading it. An empty order defaults to
     * the RECOMMENDATION constant name, so valueOf succeeds. With no body at all the
     * recommendation text is returned unchanged.
     */
    public final String getOrderText2()
    {
        if (mSearchBody == null)
        {
            return TourDealListOrderType.RECOMMENDATION.getOrderText();
        }

        if (mSearchBody.search == null)
        {
            mSearchBody.search = new TourSubHomeBodySearch();
        }

        if (TextUtils.isEmpty(mSearchBody.search.order))
        {
            mSearchBody.search.order = TourDealListOrderType.RECOMMENDATION.toString();
        }

        // valueOf throws IllegalArgumentException if the stored order is not a
        // TourDealListOrderType constant name.
        TourDealListOrderType type = TourDealListOrderType.valueOf(mSearchBody.search.order);
        return type.getOrderText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case Tour.REQ_ORDER:
                if (data != null && resultCode == Activity.RESULT_OK)
                {
                    // Order changes apply only to non-overseas lists. The picked index (default 0)
                    // selects an entry of the same string array shown in the dialog.
                    if (mSubHomeType != TourSubHomeType.OVERSEA_STAY)
                    {
                        int index = data.getIntExtra("index", 0);
                        String orderType = getResources().getStringArray(R.array.tour_list_order)[index];
                        setOrderType(orderType);

                        // false keeps the existing product type UI while the list reloads in the
                        // new order.
                        refreshList(false);
                    }
                }
                break;
        }
    }

    /**
     * Any exception thrown by the refresh is logged to Crashlytics with the search body and
     * sub-home type, and is not rethrown.
     */
    public void refreshList(boolean loadProductTypes)
    {
        try
        {
            shouldLoadProductTypes.set(loadProductTypes);
            refresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            TmonCrashlytics.log(TAG + ", TourRefresh Error"
                                + ", mSearchBody = " + mSearchBody
                                + ", mSubHomeType = " + mSubHomeType
                                + ", error msg : " + e.toString());
            TmonCrashlytics.logException(e);
        }
    }

    //change order type
    public final void setOrderType(String order)
    {
        // Does nothing without a search body, a search object, or a non-empty order string.
        if (mSearchBody == null ||
                mSearchBody.search == null ||
                TextUtils.isEmpty(order))
        {
            return;
        }

        TourDealListOrderType orderType = TourDealListOrderType.create(order);
        mSearchBody.search.order = orderType.toString();
    }

    public final void trackDealClick(TourHomeDealData deal, String dealNo)
    {
        // Records a deal click event with the deal number as a dimension, the sub-home type's area
        // list, and the deal's list index as the ordinal.
        TmonAnalystHelper.tracking(
                new TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("deal")
                        .addEventDimension("main_deal_srl", dealNo)
                        .setArea(TourSubHomeType.getTaAreaList(mSubHomeType))
                        .setOrd(Integer.valueOf(deal.list_index))
        );
    }

    public abstract void setupProductType(ArrayList<TourDealProductType> productTypes);

    public abstract String getCheckedSetting();

    @Override
    public int getListTop()
    {
        return 0;
    }

    /**
     * Registers touch handling for the mixed row types and a scroll listener that expands the app
     * bar.
     */
    public final void setupRecyclerView()
    {
        RecyclerView rcv = getRecyclerView();
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(rcv);
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // Only acts once scrolling settles and an app bar has been set. Expanding then
                // when the first row is fully visible reopens the bar at the top of the list.
                if (mAppBar == null || newState != RecyclerView.SCROLL_STATE_IDLE)
                {
                    return;
                }

                // The cast assumes the RecyclerView uses a LinearLayoutManager.
                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (lm.findFirstCompletelyVisibleItemPosition() == 0)
                {
                    mAppBar.setExpanded(true, true);
                }
            }
        });
    }

    @Override
    public int getLoadingBottomPadding()
    {
        return getResources().getDimensionPixelSize(R.dimen.tmon_navigationbar_height);
    }

    @Override
    public void startLoadingProgress()
    {
        // Overseas stays skip the loading view. Their list shows placeholder rows from
        // setLazyLoadingView while polling.
        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            return;
        }

        if (loadingView != null)
        {
            loadingView.show();
        }

    }

    @Override
    public void stopLoadingProgress()
    {
        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            return;
        }

        if (loadingView != null)
        {
            loadingView.close();
        }
    }

    @Override
    public void sendPageTracking()
    {
        // Sends a page view for the sub-home type's page list, carrying the search dimensions
        // built below.
        HashMap<String,String> dimension = buildTrackingDimensions();

        TmonAnalystHelper.tracking(
                new TmonAnalystPageObject()
                        .setPage(TourSubHomeType.getTaPageList( mSubHomeType ))
                        .addDimensions(dimension)
        );
    }

    /**
     * Builds analytics dimensions from the current search. "sch" is the formatted search text and
     * "ps" the converted occupancies. A null body, or any sub-home type not listed, gives an empty
     * map.
     */
    public final HashMap buildTrackingDimensions()
    {
        HashMap ret = new HashMap();
        if( mSearchBody == null )
        {
            return ret;
        }

        switch( mSubHomeType )
        {
            case OVERSEA_STAY:
            {
                if( mSearchBody.searchMeta != null )
                {
                    // Overseas stays format the meta title, check-in and check-out through the
                    // shared dimension format resource.
                    String tag = getString(R.string.tour_ta_dim_format);
                    ret.put(
                            "sch",
                            String.format( tag, mSearchBody.searchMeta.title, mSearchBody.searchMeta.checkin, mSearchBody.searchMeta.checkout )
                    );

                    if(!ListUtils.isEmpty(mSearchBody.searchMeta.occupancies))
                    {
                        ret.put("ps", TourDealUtil.convertOptionTA(getContext(), mSearchBody.searchMeta.occupancies));
                    }
                }
            }
            break;

            case PENSION_CAMP:
            case DOMESTIC_HOTEL:
            {
                if( mSearchBody.search != null )
                {
                    // Domestic stays use the visible search word with mStartDate and mEndDate in
                    // the same format.
                    String tag = getString( R.string.tour_ta_dim_format );
                    ret.put(
                        "sch",
                        String.format( tag, mSearchBody.search.viewWord, mStartDate, mEndDate )
                    );
                }
            }
            break;


            case OVERSEA_ACTIVITY :
            {
                // Overseas activities send the bare search word, and only when it is non-empty.
                if( mSearchBody.search != null
                    && !TextUtils.isEmpty( mSearchBody.search.viewWord )
                )
                {
                    ret.put( "sch", mSearchBody.search.viewWord );
                }
            }
            break;

            default:
            break;
        }

        return ret;
    }

    /**
     * Sends the page view first, then a "listview" click event with the same dimensions and the
     * sub-home area list.
     */
    public void sendTAEventTracking()
    {
        sendPageTracking();

        TmonAnalystHelper.tracking(
                new TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("listview")
                        .addEventDimensions( buildTrackingDimensions() )
                        .setArea(TourSubHomeType.getTaAreaList( mSubHomeType ))
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        // A missing argument bundle, a missing body, or an unknown (NONE) sub-type makes this
        // return null instead of the inflated view, and the RecyclerView is then not set up.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mSearchBody = bundle.getParcelable("extra_tour_parcel_item");
            if (mSearchBody == null)
            {
                return null;
            }

            mSubHomeType = TourSubHomeType.create(mSearchBody.subType);
            if (mSubHomeType == TourSubHomeType.NONE)
            {
                return null;
            }

            switch (mSubHomeType)
            {
                // Only LOCAL_VIEW keeps the raw sub-type string, because getSubType reports it
                // instead of the enum's home type.
                case LOCAL_VIEW:
                    mLocalSubType = mSearchBody.subType;
                    break;

                default:
                    //do nothing
                    break;
            }

        }
        else
        {
            return null;
        }

        setupRecyclerView();

        return ret;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels any request still queued under this fragment, so no callbacks run after
        // destruction.
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (Log.DEBUG)
        {
            Log.e(TAG, "onErrorResponse after requestApi()");
        }
        super.onErrorResponse(error);
    }

    @Override
    public void clearApiCalled()
    {
        super.clearApiCalled();
        // Both next-page requests are cancelled in addition to whatever the base class clears.
        Api api = postSearchApi;
        if (api != null)
        {
            api.cancelAll(this);
        }

        api = getSearchApi;
        if (api != null)
        {
            api.cancelAll(this);
        }
    }

    @Override
    public Api<TourPageDealData> getApi()
    {
        // Builds the first-page request. Overseas stays get a GET request that is sent here and
        // also returned. Other types get a POST of the whole body. Both start from offset 0.
        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            if (mSearchBody.searchMeta == null)
            {
                return null;
            }

            // Placeholder rows are drawn only for the first poll. Later polls (mRetry above 0)
            // leave the current rows in place.
            if (mRetry == 0)
            {
                setLazyLoadingView();
            }

            setHrztProgressBar();
            mSearchBody.searchMeta.offset = 0;

            // A search without occupancies defaults to one room with 2 adults and no children.
            if (ListUtils.isEmpty(mSearchBody.searchMeta.occupancies))
            {
                ArrayList<TourOccupanciesData> occupancies = new ArrayList<>();
                TourOccupanciesData data = new TourOccupanciesData();
                data.adult = "2";
                data.children = new ArrayList<>();
                occupancies.add(data);

                mSearchBody.searchMeta.occupancies = occupancies;
            }

            GetTourDealListSearchApi api = new GetTourDealListSearchApi();
            api.setParams(mSearchBody.searchMeta, 1);
            api.send(this);
            return api;
        }
        else
        {

            TourSubHomeBodySearch search = mSearchBody.search;
            // Non-overseas requests need a search section; without one no request is made.
            if (search == null)
            {
                return null;
            }

            search.offset = 0;
            return new PostTourDealListSearchApi(mSearchBody);
        }
    }

    /**
     * Replaces the list with a placeholder page built in the same row order that addDeals uses for
     * a first page. That order is loading meta, top result, banner, 10dp padding, then deals. The
     * list has one banner with an empty image URL and four empty-titled deals marked not
     * completed, the first also shown as the top result.
     */
    public void setLazyLoadingView()
    {
        dataSet.clear();

        TourPageDealData pageDealData = new TourPageDealData();

        pageDealData.bannerContents = new ArrayList();
        TourHomeBanner banner = new TourHomeBanner();
        banner.imageUrl = "";
        pageDealData.bannerContents.add(banner);

        pageDealData.topResult = new ArrayList();
        pageDealData.dealList = new ArrayList();
        for(int i = 0; i < 4; i++)
        {
            TourHomeDealData deal = new TourHomeDealData();
            deal.setDealTitle("");
            deal.isCompleted = false;
            pageDealData.dealList.add(deal);

            if(i == 0)
            {
                pageDealData.topResult.add(deal);
            }
        }

        // The placeholder's loading meta row is told the list has not completed and holds 4 deals.
        dataSet.addMetaLoadingItem(false, mDiffDate, pageDealData.dealList.size());
        dataSet.addDealMeta(SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_META_ITEM, pageDealData.topResult, dealClickListener, false, true, true);
        dataSet.addBandBanner(pageDealData.bannerContents, false);
        dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10.0F));
        dataSet.addDealMeta(SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_META_ITEM, pageDealData.dealList, dealClickListener, false, false, true);

        updateViewForDataChanges();
    }

    @Override
    public TourDealListDataSet initDataSet()
    {
        return new TourDealListDataSet();
    }

    /**
     * Handles a first-page response. A null body triggers a full refresh: on the third consecutive
     * null the error view is shown instead.
     */
    @Override
    public void createDataSet(@Nullable TourPageDealData pageDealData)
    {
        if (Log.DEBUG)
        {
            Log.d(TAG, "setData");
        }

        if (pageDealData == null)
        {
            mRetry++;
            if (mRetry < maxRetryCount)
            {
                refresh();
            }
            else
            {
                // no data, show error view
                loadingNextPage.set(false);
                mRetry = 0;
                showErrorView("data");
            }
        }
        else if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            // A complete overseas reply resets the poll count and clears the list. It then shows
            // the error view if empty, otherwise renders the deals as a fresh first page.
            if (pageDealData.complete)
            {
                mRetry = 0;
                dataSet.clear();
                if (ListUtils.isEmpty(pageDealData.dealList))
                {
                    showErrorView("data");
                    return;
                }
            }
            else
            {
                // An incomplete reply counts one poll. Before the 15th it schedules another
                // refresh in one second. An empty reply leaves the current rows, such as the
                // placeholders, on screen; otherwise the partial results replace them.
                mRetry++;
                if (mRetry < 15)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!isAdded())
                            {
                                return;
                            }
                            refresh();
                        }
                    }, 1000);

                    if (ListUtils.isEmpty(pageDealData.dealList))
                    {
                        return;
                    }

                    dataSet.clear();
                }
                else if (mRetry == 15)
                {
                    pageDealData.complete = true;
                    mRetry = 0;
                    dataSet.clear();
                    if (ListUtils.isEmpty(pageDealData.dealList))
                    {
                        showErrorView("data");
                        return;
                    }
                }
            }

            addDeals(pageDealData, true);
        }
        else
        {
            // The product type filter is rebuilt from this response only when the last refresh
            // asked for it.
            if (shouldLoadProductTypes.get())
            {
                setupProductType(pageDealData.productTypes);
            }

            if (ListUtils.isEmpty(pageDealData.dealList))
            {
                // no data, show error view
                loadingNextPage.set(false);
                mRetry = 0;
                showErrorView("data");
            }
            else
            {
                // The header shows the recommendation text, unless the host is a
                // TourDealPageListActivity; then it shows the current order's text.
                String title = TourDealListOrderType.RECOMMENDATION.getOrderText();
                if (mActivity instanceof TourDealPageListActivity)
                {
                    title = getOrderText2();
                }

                // The order header row carries the total result count and opens the order dialog
                // on tap.
                dataSet.addOrderItem(pageDealData.totalCount , title, orderClickListener);
                addDeals(pageDealData, true);
            }
        }
    }

    /**
     * Appends one page of results. It runs for first pages (isRefresh true) and next pages
     * (isRefresh false). An empty deal list changes nothing, including the loading flag.
     */
    public final void addDeals(TourPageDealData pageDealData, boolean isRefresh)
    {
        if (ListUtils.isEmpty(pageDealData.dealList))
        {
            return;
        }

        // The offset counts successful pages. getApi sets it to 0, so the first successful page
        // makes it 1 and the header rows below are added. The next page makes it 2, which adds
        // deal rows only.
        if (pageDealData.success)
        {
            if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
            {
                mSearchBody.searchMeta.offset++;
            }
            else
            {
                mSearchBody.search.offset++;
            }
        }

        if (!ListUtils.isEmpty(pageDealData.dealList))
        {
            if (Log.DEBUG)
                Log.d(TAG, "addDeals : list size = " + pageDealData.dealList.size());
        }

        // Deals are copied into a new list before being handed to the data set.
        List tempList = new ArrayList();
        tempList.addAll(pageDealData.dealList);

        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            if (pageDealData.complete)
            {
                mRetry = 0;
            }

            // Header rows (loading meta, top result and banner with padding) are added only for
            // the first page.
            if (mSearchBody.searchMeta.offset == 1)
            {
                dataSet.addMetaLoadingItem(pageDealData.complete, mDiffDate, pageDealData.totalCnt);

                if (!ListUtils.isEmpty(pageDealData.topResult))
                {
                    dataSet.addDealMeta(SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_META_ITEM, pageDealData.topResult, dealClickListener, pageDealData.complete, true, isRefresh);
                }

                if (!ListUtils.isEmpty(pageDealData.bannerContents))
                {
                    dataSet.addBandBanner(pageDealData.bannerContents, pageDealData.complete);
                    dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10.0F));
                }
            }

            if (!ListUtils.isEmpty(tempList))
            {
                dataSet.addDealMeta(SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_META_ITEM, tempList, dealClickListener, pageDealData.complete, false, isRefresh);
            }
        }
        else
        {
            // Non-overseas types use the plain wide deal row, without the completion or refresh
            // flags.
            dataSet.addDeal(SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_ITEM, tempList, dealClickListener);
        }

        loadingNextPage.set(false);

        // When the server says the list has ended, paging stops and a footer is added until the
        // next refresh.
        if (pageDealData.end_of_list)
        {
            finishLoading();
        }

        updateViewForDataChanges();
    }

    @Override
    public void onResponse(@Nullable TourPageDealData pageDealData)
    {
        // Null bodies for overseas stays go to createDataSet's null retry; other null bodies are
        // dropped here.
        if (pageDealData == null)
        {
            if (mSubHomeType == TourSubHomeType.OVERSEA_STAY && isAdded())
            {
                createDataSet(null);
            }
            return;
        }

        // Overseas responses bypass the base handling. They mark the network as reachable, stop
        // the pull-to-refresh spinner and go straight to createDataSet, but only while the
        // fragment is attached.
        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY)
        {
            networkState.set(true);

            if (!isAdded())
            {
                return;
            }

            if (refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshing(false);
            }

            createDataSet(pageDealData);

            if (pageDealData.complete)
            {
                stopLoadingProgress();
            }
        }
        else
        {
            super.onResponse(pageDealData);
        }
    }

    /**
     * Exposes the live search body, including the offsets this fragment keeps changing.
     */
    public TourSubHomeBody getBody()
    {
        return mSearchBody;
    }

}
