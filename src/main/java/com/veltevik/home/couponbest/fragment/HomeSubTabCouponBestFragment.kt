/*
 * Drives the coupon-best tab by chaining requests through CouponBestViewModel and reacting to each
 * reply in onChanged. requestApi sends the banner request. The FIRST reply stores the banner if it
 * succeeded and then always sends the category request. The SECOND reply goes to
 * onCategoryResponse, and the MAIN reply replaces or extends the deal list and redraws it. Paging
 * runs through onNext, which uses isRequest to keep a single load-more pending. All list state
 * lives in the view model's dataSet and dataModel, which ViewModelProvider keeps across
 * configuration changes.
 */
package com.veltevik.home.couponbest.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.data.DealItem
import com.veltevik.home.automatedstore.data.AtStoreData
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.couponbest.viewmodel.CouponBestViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.TabInfo

/**
 * 쿠폰베스트 프래그먼트
 */
class HomeSubTabCouponBestFragment : HomeSubTabStoreCommonFragment() {

    companion object {

        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int) : HomeSubTabCommonFragment<*> {
            val fragment: HomeSubTabCommonFragment<AtStoreData> = HomeSubTabCouponBestFragment()
            fragment.setArguments(tabInfo, idx)
            return fragment
        }

        @JvmStatic
        fun newInstanceForShortCut() : HomeSubTabCommonFragment<*> {
            // Used when the tab is opened outside a tab strip, so it has no real TabInfo and sits
            // at position 0.
            return newInstance(TabInfo(), 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and its dataSet and filter params are
        // assigned to the base fragment's fields, so base-class code and this class work on the
        // same objects. pageIndex is set back to 0 on each onCreate.
        mViewModel = ViewModelProvider(this).get(CouponBestViewModel::class.java)
        dataSet = mViewModel.dataSet
        mViewModel.dataSet.pageIndex = 0
        mCategoryFilterParams = mViewModel.dataSet.mCategoryFilterParams
    }

    override fun onNext() {
        // A page is loaded only while the data set still reports deals and no request is pending.
        // The MAIN success branch in onChanged sets isRequest back to false.
        if (!mViewModel.dataSet.isNoDealList) {
            if (!isRequest) {
                isRequest = true
                // Uses the same BLACK_COUPON type and coupon sort as requestSecondApis, so the
                // extra pages continue the same list.
                mViewModel.loadMoreNormalDealList(
                    mLatestCategoryNo,
                    mViewModel.dataSet,
                    "BLACK_COUPON",
                    SortType.SORT_COUPON,
                    null
                )
            }
        }
    }

    override fun requestSecondApis(catNo: Long) {
        super.requestSecondApis(catNo)
        // Sends the deal request for catNo starting at the data set's current pageIndex.
        mViewModel.sendDealApis(catNo, mViewModel.dataSet.pageIndex, "BLACK_COUPON", SortType.SORT_COUPON, null)
    }

    /*
     * 2depth Category & First Banner & Main List Observer
     * */
    override fun onChanged(resource: Resource<*>?) {
        // Replies that arrive once the fragment is finished are dropped, LOADING states are
        // skipped, and message selects the request stage.
        if (!isFinished()) {
            resource?.let {
                if (it.status != Status.LOADING) {
                    when (it.message) {
                        "FIRST" -> {
                            if (it.status == Status.SUCCESS) {
                                if (it.data is CommonStoreBannerData) {
                                    mViewModel.dataModel.blackBannerData = it.data
                                }
                            }
                            // The category request goes out whether the banner succeeded or
                            // failed, so a banner error does not stop the page from loading.
                            mViewModel.sendCategoryApi("COUPON_BEST")
                        }
                        "SECOND" -> {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    onCategoryResponse(
                                        it.data as? BestCategory?
                                    )
                                }
                                Status.ERROR -> {
                                    onErrorResponse(it.data as? Throwable?)
                                }
                                else -> {}
                            }
                        }
                        "MAIN" -> {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    val data: TpinDealList? = it.data as? TpinDealList

                                    // A reply with pageIndex 0 (a null index counts as 0) or a
                                    // pending refresh replaces the list. Any other page is
                                    // appended only if its index is higher than currentPageIndex.
                                    // For example, with currentPageIndex 2 a repeated page 2 is
                                    // ignored, while page 3 is appended and stored as the new
                                    // index.
                                    data?.let { responseData ->
                                        if ((responseData.pageIndex ?: 0) == 0 || mNeedRefresh) {
                                            // 선택된 카테고리 변경시 , Refresh
                                            mViewModel.dataModel.dealList = it.data.deals as MutableList<DealItem>
                                            mViewModel.dataModel.currentPageIndex = 0
                                        } else {
                                            // 카테고리 변경 X , LoadMore
                                            if ((responseData.pageIndex ?: 0) > mViewModel.dataModel.currentPageIndex ) {
                                                mViewModel.dataModel.addDealList(
                                                    it.data.deals as MutableList<DealItem>
                                                )
                                                mViewModel.dataModel.currentPageIndex =  responseData.pageIndex ?: 0
                                            }

                                        }

                                        // A null hasNextPage is taken as no further pages.
                                        mViewModel.dataSet.hasNextPage = responseData.hasNextPage ?: false

                                        // The loading view and the isRequest guard are cleared
                                        // before the list is redrawn from dataModel.
                                        dismissLoadingView()
                                        isRequest = false
                                        networkState.set(true)

                                        loadingView?.close()
                                        populateListView(mViewModel.dataModel, false)
                                    }
                                }
                                Status.ERROR -> {
                                    onErrorResponse(it.data as? Throwable?)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setTAAreaItem() {
        setAreaItem(AreaData(tabTitle))
    }

    override fun sendTAPageTracking(catSrl: Long?) {
        // The page view carries the category serial (0 when null), a 1-based tab order, the tab
        // title and the store id.
        TmonAnalystHelper.tracking(TmonAnalystPageObject()
            .setPage("자동화_매장기획전")
            .addDimension("cat_srl", "${catSrl?:0}")
            .addDimension("tab_ord", "${listIndex + 1}")
            .addDimension("title", tabTitle)
            .addDimension("store_id", storeId))
    }

    override fun requestApi() {
        // Starts the request chain. The FIRST branch of onChanged handles the banner reply and
        // then sends the category request.
        mViewModel.sendBannerApi("COUPON_BEST")
    }
}
