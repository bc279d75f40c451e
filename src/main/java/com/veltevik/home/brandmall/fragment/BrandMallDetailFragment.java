/*
 * Shows one brand mall as a paged, sortable recycler list. requestApi zips a brand-info request
 * with a deal-page request into a single BrandMallDetailData. While firstLoad is set, both
 * requests are sent; afterwards the info side emits an empty placeholder and only deals are
 * fetched. The shared fields firstLoad, page, morePages and sortOrderParam are reset or advanced
 * by refresh, onNext and refreshSortOrder before each requestApi call. createDataSet builds the
 * header rows on the first load and appends deal rows for every page, and the deal pan read in
 * onAttach keys both requests.
 */
package com.veltevik.home.brandmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.tpin.interfaces.TpinRefreshable;
import com.veltevik.common.api.base.AbsApi;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.home.brandmall.api.GetBrandMallDealApi;
import com.veltevik.home.brandmall.api.GetBrandMallDetailInfoApi;
import com.veltevik.home.brandmall.data.BrandMallDetailData;
import com.veltevik.home.brandmall.dataset.BrandMallDetailDataset;
import com.veltevik.home.brandmall.holder.BrandMallHeaderHolder;
import com.veltevik.main.MainActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.DealDetailNaviBarView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandMallDetailFragment extends TmonRecyclerViewFragment<BrandMallDetailData, BrandMallDetailDataset> implements TpinRefreshable {

    public DealDetailNaviBarView naviBarView;

    public String brandName = "";

    /**
     * Stays true until a response has been handled, and is set back to true by refresh and by any
     * request error; while true, brand info is requested and createDataSet builds the header rows.
     */
    public boolean firstLoad = true;
    /**
     * Cleared in onNext before the next page is requested, so hasNextPage reports false while that
     * request is in flight; the response then recomputes it.
     */
    public boolean morePages = true;
    public CallbackManager callbackManager;

    public SortOrderParam sortOrderParam;

    public String listType;
    /**
     * One-based page number sent with the deal request; refresh and refreshSortOrder reset it to
     * 1.
     */
    public int page = 1;
    public boolean isFromHome;
    public String dealPan;

    public String getBrandName() {
        return brandName;
    }

    @Override
    public void refresh() {
        firstLoad = true;
        page = 1;
        sortOrderParam = createSortOrderParam();
        super.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_mall_detail;
    }

    @Override
    public boolean isMultiPageList() {
        return true;
    }

    @Override
    public Api<BrandMallDetailData> getApi() {
        return null;
    }

    @Override
    public BrandMallDetailDataset initDataSet() {
        return new BrandMallDetailDataset();
    }

    @Override
    public String getRefKey() {
        return "brand_mall";
    }

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
        return true;
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public void onNext() {
        // Advances the page and blocks further paging until the response recomputes morePages.
        page++;
        morePages = false;
        requestApi();
    }

    @Override
    public int getCurrentPage() {
        return page;
    }

    @Override
    public boolean hasNextPage() {
        return morePages;
    }

    @Override
    public String getDealArea() {
        return "deallist";
    }

    @Override
    public String getDealPan() {
        return dealPan;
    }

    /**
     * Offers three sort options with recommendation selected; createDataSet empties mSortList when
     * the brand info disables deal sorting.
     */
    public final SortOrderParam createSortOrderParam() {
        List<SortType> sortTypeList = new ArrayList<>();
        sortTypeList.add(SortType.SORT_RECOMMENDATION);
        sortTypeList.add(SortType.SORT_END);
        sortTypeList.add(SortType.SORT_LATEST);

        SortOrderParam param = new SortOrderParam();
        param.mSortList = sortTypeList;
        param.mOrder = SortType.SORT_RECOMMENDATION;
        param.mTargetFragment = this;

        return param;
    }

    // isRefresh가 true면 요청 없이 빈 BrandDetailInfo를 내보냄
    public final <T> Observable<T> createResponseObservable(AbsApi<T> api, boolean isRefresh) {
        // Each emitter ends in one of two ways: a Volley error signals onError, and a null
        // response is also turned into an error. After an error, RxJava's create emitter ignores
        // the following onComplete.
        return Observable.create(emitter -> {
            if (isRefresh) {
                // The unchecked cast only holds when T is BrandDetailInfo, which is how requestApi
                // uses the refresh path.
                emitter.onNext((T) new BrandMallDetailData.BrandDetailInfo());
                emitter.onComplete();
            } else {
                api.setOnResponseListener(new OnResponseListener<T>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        emitter.tryOnError(error);
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(T response) {
                        if(response == null) {
                            emitter.tryOnError(new VolleyError("data is null"));
                        } else {
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    }
                }).send();
            }
        });
    }

    @Override
    public void requestApi() {
        // The brand info is fetched only while firstLoad is true; otherwise a placeholder keeps
        // zip able to pair with the deal response.
        Observable<BrandMallDetailData.BrandDetailInfo> detailInfoObservable = createResponseObservable(new GetBrandMallDetailInfoApi(dealPan), !firstLoad);
        Observable<BrandMallDetailData.Deal> dealObservable = createResponseObservable(new GetBrandMallDealApi(dealPan).setPage(page).setSortType(sortOrderParam.mOrder.getType()), false);
        // zip emits only after both sides emit, and an error on either side ends the whole stream
        // through onError.
        Observable<BrandMallDetailData> observable = Observable.zip(detailInfoObservable, dealObservable, (info, deal) -> new BrandMallDetailData(info, deal));

        // The requests are built on a computation thread, and results are delivered on the main
        // thread, where views are touched.
        observable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BrandMallDetailData>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BrandMallDetailData data) {
                    // Info without a brandMallId leaves the title, listType and brandName as they
                    // were.
                    if (data.info != null && data.info.brandMallId != null) {
                        naviBarView.setTitle(data.info.brandName);
                        naviBarView.setTitleContentDescription(mActivity.getString(R.string.current) + data.info.brandName + mActivity.getString(R.string.brand_mall2));
                        listType = data.info.listType;
                        brandName = data.info.brandName;
                    }

                    // For example, pageIndex 2 with pageSize 5 keeps paging on, and pageIndex 5
                    // turns it off.
                    morePages = data.deals.pageIndex < data.deals.pageSize;
                    if (firstLoad) {
                        // The total count shown with the sort options is taken only on the first
                        // load.
                        sortOrderParam.mTotalCount = data.deals.totalCount;
                    }

                    hideErrorView();
                    onResponse(data);
                    // This is cleared only after onResponse, so work done during that call still
                    // sees first-load state.
                    firstLoad = false;
                }

                @Override
                public void onError(Throwable e) {
                    // Resetting this makes the next request fetch brand info again.
                    firstLoad = true;
                    showErrorView(e);
                    stopLoadingProgress();
                }

                @Override
                public void onComplete() {
                    stopLoadingProgress();
                }
            });
    }

    @Override
    public void createDataSet(BrandMallDetailData response) {
        // On the first load this method adds the header rows in order: the brand image, spacers,
        // new arrivals, related plans, and then either the sort manager or the no-deal image.
        if (firstLoad) {
            dataSet.addBrandImage( response.info);
            dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10));
            if (!ListUtils.isEmpty(response.info.latestDealList)) {
                dataSet.addNewArrivalItems(response.info);
            }

            if (!ListUtils.isEmpty(response.info.planningBannerList)) {
                int markingPlanIndex = 1;
                dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10));
                dataSet.addBrandNameHeader(new BrandMallHeaderHolder.Parameter(false, getString(R.string.related_plans)));
                for (BrandMallDetailData.Banner planningBanner : response.info.planningBannerList) {
                    // Related plans are numbered from 1 in list order, and each one keeps a
                    // reference to its brand info.
                    planningBanner.list_index = markingPlanIndex++;
                    planningBanner.parentBrandInfo = response.info;
                    dataSet.addRelatedPlan(planningBanner);
                    dataSet.addDummyItem(R.color.ux_std_tmon_sub_white_01, DIPManager.dp2px(7.5f));
                }
                dataSet.addDummyItem(R.color.ux_std_tmon_sub_white_01, DIPManager.dp2px(7.5f));
                dataSet.addDummyItem(R.color.ux_std_line_gray_01, DIPManager.dp2px(1));
            }

            dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10));
            
            // Sorting is disabled by emptying the option list before the sort manager row is
            // added.
            if (!response.info.useDealSort) {
                sortOrderParam.mSortList = Collections.emptyList();
            }

            if(response.deals != null && !ListUtils.isEmpty(response.deals.itemList)) {
                dataSet.addSortManager(sortOrderParam);
            } else {
                dataSet.addBrandNoDealImage();
            }
        } else {
            // On later pages, the trailing spacer and then the loading row left by the previous
            // page are removed, so the new deals follow the earlier ones directly.
            dataSet.removeLastItemIfExist(SubItemKinds.ID.DUMMY_COLOR_ITEM.getCode());
            dataSet.removeLastItemIfExist(SubItemKinds.ID.PAGE_LOADING_ITEM.getCode());
        }

        // A page-1 load that is not the first one, such as after a sort change, replaces the deals
        // below the sort option rather than appending to them.
        if (page == 1) {
            dataSet.clearUnderSortOption();
        }

        if (response.deals != null && !ListUtils.isEmpty(response.deals.itemList)) {
            dataSet.addDeals(response.deals.itemList, listType);
        }

        // The loading row is added only while another page is expected.
        if (morePages) {
            dataSet.addPageLoadingItem();
        }

        // Every load ends with a bottom spacer, which the next page removes first.
        dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, getResources().getDimensionPixelSize(R.dimen.backdrop_padding));
    }

    @Override
    public void startLoadingProgress() {
        loadingView.show();
        loadingView.bringToFront();
    }

    @Override
    public void stopLoadingProgress() {
        loadingView.close();
    }

    /**
     * firstLoad is left unchanged, so only deals are fetched; page 1 then clears the old rows
     * below the sort option.
     */
    @Override
    public void refreshSortOrder(SortType sort) {
        startLoadingProgress();
        page = 1;
        sortOrderParam.mOrder = sort;
        requestApi();
    }

    /**
     * This must be called with a DealDetailNaviBarView before onAttach, because onAttach,
     * requestApi and the scroll listener all use naviBarView.
     */
    public BrandMallDetailFragment setToolBar(Toolbar toolbar) {
        naviBarView = (DealDetailNaviBarView) toolbar;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortOrderParam = createSortOrderParam();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        final TmonTabBarView manWhiteBottomTabBar = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
        String type = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        // Launches from home, from the home menu alias, or from today_recommend select the home
        // tab; every other launch selects the category tab.
        if (LaunchFromType.HOME.getType().equals(type) || isFromHome) {
            manWhiteBottomTabBar.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else if ("today_recommend".equals(type)) {
            manWhiteBottomTabBar.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else {
            manWhiteBottomTabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());
        }

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The toolbar fades in over the first 120dp of scrolling. For example, 60dp
                // scrolled gives an alpha of 0.5, and the value passes 1 beyond the header.
                final int headerHeight = DIPManager.dp2px(120);
                float currentOffset = recyclerView.computeVerticalScrollOffset();
                naviBarView.setBackgroundAlpha(currentOffset/headerHeight);
            }
        });
        // The touch and scroll listeners are attached before the base setup runs.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The callback manager is created per view so that onActivityResult can forward results to
        // it.
        callbackManager = CallbackManager.Factory.create();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean isMainActivity = activity instanceof MainActivity;

        Intent chosenIntent = activity.getIntent();
        if (chosenIntent != null) {
            String alias = chosenIntent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            isFromHome = TmonMenuType.HOME.getAlias().equalsIgnoreCase(alias);
            // A missing deal pan becomes an empty string, which is still passed to both APIs.
            dealPan = chosenIntent.getStringExtra("com.veltevik.NO");
            if(dealPan == null) {
                dealPan = "";
            }
            String title = chosenIntent.getStringExtra("com.veltevik.TITLE");
            // The intent title is shown right away, before the brand info response replaces it.
            if (title != null) {
                naviBarView.setTitle(title);
                naviBarView.setTitleContentDescription(getString(R.string.current) + title + getString(R.string.brand_mall2));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Failures while forwarding the activity result are logged rather than allowed to
            // propagate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 화면을 벗어날 때 이미 보낸 요청의 응답은 받지 않기
        ApiManager.getInstance().cancelPendingRequests(this);
    }
}
