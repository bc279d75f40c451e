/*
 * Shows the free delivery store tab: it requests categories, then deal pages for a category, and
 * asks for more pages as the list is scrolled. Every result comes back to onChanged, which routes
 * it by message, SECOND for the category response and MAIN for a deal page. Paging state is split
 * between dataSet, which decides whether another page may be requested, and dataModel, which holds
 * the merged deal list and the last page index applied. isRequest keeps onNext from sending a
 * second load while one is pending.
 */
package com.veltevik.home.freedelivery.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.data.DealItem
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.freedelivery.viewmodel.FreeDeliveryViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.TabInfo

class HomeSubTabFreeDeliveryFragment : HomeSubTabStoreCommonFragment() {

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> {
            return HomeSubTabFreeDeliveryFragment().let { fragment ->
                fragment.setArguments(tabInfo, idx)
                fragment
            }
        }

        /**
         * 바로가기에서 사용하는 무료배송매장
         */
        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> {
            return newInstance(TabInfo(), 0)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class fields share the view model's dataSet and filter params, and the page
        // index is reset to 0 on every creation.
        mViewModel = ViewModelProvider(this).get(FreeDeliveryViewModel::class.java)
        dataSet = mViewModel.dataSet
        mViewModel.dataSet.pageIndex = 0
        mCategoryFilterParams = mViewModel.dataSet.mCategoryFilterParams
    }

    override fun onNext() {
        // No more pages are requested once the last response reported no next page or the deal
        // list is marked empty.
        if (mViewModel.dataSet.hasNextPage && !mViewModel.dataSet.isNoDealList){
            // isRequest is cleared on a successful MAIN response, so scrolling while a page is
            // loading sends nothing.
            if(!isRequest){
                isRequest = true
                mViewModel.loadMoreNormalDealList(mLatestCategoryNo, mViewModel.dataSet, "FREE_DELIVERY", SortType.SORT_POPULAR, null)
            }
        }
    }

    override fun requestSecondApis(catNo: Long) {
        super.requestSecondApis(catNo)
        // After the base work, deal requests start from the current page index with the popular
        // sort and the FREE_DELIVERY type.
        mViewModel.sendDealApis(catNo, mViewModel.dataSet.pageIndex, "FREE_DELIVERY", SortType.SORT_POPULAR, null)
    }

    /**
     * 데이터를 갱신한다
     */
    override fun onChanged(value: Resource<*>?) {
        when {
            isFinished() -> return
            // Null values and loading states are ignored, and messages other than SECOND and MAIN
            // fall through without effect.
            value == null ||  value.status == Status.LOADING -> return
            value.message == "SECOND" -> {
                if(value.status == Status.SUCCESS){
                    onCategoryResponse(value.data as? BestCategory)
                } else if (value.status == Status.ERROR) {
                    onErrorResponse(value.data as? Throwable)
                }
            }
            value.message == "MAIN" -> {
                if(value.status == Status.SUCCESS){
                    val dealList: TpinDealList? = value.data as? TpinDealList
                    if (dealList == null) {
                        return
                    }

                    // A non-zero page without a pending refresh is appended only if it is newer:
                    // with currentPageIndex 1, page 2 is added and becomes current, while a
                    // repeated page 2 is dropped. Page 0, or any page when mNeedRefresh is set,
                    // replaces the whole list and resets the index to 0.
                    if ((dealList.pageIndex ?: 0) != 0 && !mNeedRefresh) {
                        if ((dealList.pageIndex ?: 0) > mViewModel.dataModel.currentPageIndex) {
                            mViewModel.dataModel.addDealList(value.data.deals as MutableList<DealItem>)
                            mViewModel.dataModel.currentPageIndex = dealList.pageIndex ?: 0
                        }
                    } else {
                        mViewModel.dataModel.dealList = value.data.deals as MutableList<DealItem>
                        mViewModel.dataModel.currentPageIndex = 0
                    }
                    // A missing flag counts as no next page, which stops onNext from loading more.
                    mViewModel.dataSet.hasNextPage = dealList.hasNextPage ?: false

                    dismissLoadingView()
                    isRequest = false
                    networkState.set(true)
                    if (loadingView != null) {
                        loadingView!!.close()
                    }

                    populateListView(mViewModel.dataModel, false)


                } else if (value.status == Status.ERROR){
                    onErrorResponse(value.data as? Throwable)
                }
            }
        }

    }

    override fun requestApi() {
        // Only the category list is requested here, with the FREE_DELIVERY type.
        mViewModel.sendCategoryApi("FREE_DELIVERY")
    }

    override fun setTAAreaItem() {
        setAreaItem(AreaData(this.tabTitle))
    }

    override fun sendTAPageTracking(catSrl: Long?) {
        val pageObject = TmonAnalystPageObject()
            .setPage("자동화_매장기획전")
            .addDimension("cat_srl", catSrl?.toString() ?: "0")
            .addDimension("tab_ord", (listIndex + 1).toString())
            .addDimension("title", this.tabTitle)
            .addDimension("store_id", this.storeId)
        TmonAnalystHelper.tracking(pageObject)
    }

}
