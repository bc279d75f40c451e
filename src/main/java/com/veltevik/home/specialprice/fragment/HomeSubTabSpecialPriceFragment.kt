/*
 * Runs the special-price home tab as a chain of view-model requests whose results reach onChanged
 * tagged by the Resource message. The banner result ("FIRST") stores a background banner and then
 * asks for the special filter. The filter result ("OPTION") supplies deal numbers, which
 * applyDealNumberSet turns into a deal-list request. Deal-list results ("MAIN") either replace the
 * list or append a later page, then clear loading and redraw. onNext pages further only while
 * isRequest is false; a MAIN success, or a MAIN error with no refresh pending, sets it false
 * again.
 */
package com.veltevik.home.specialprice.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.data.DealItem
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.specialprice.viewmodel.SpecialPriceViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.data.PlanItgDealNumberSet
import com.veltevik.type.TabInfo

class HomeSubTabSpecialPriceFragment : HomeSubTabStoreCommonFragment() {

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx : Int): HomeSubTabCommonFragment<*> = HomeSubTabSpecialPriceFragment().apply {
            setArguments(tabInfo, idx)
        }

        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> = newInstance(TabInfo(), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataSet and mCategoryFilterParams are then set from this view model's data set, so the
        // base class works on the view model's state.
        mViewModel = ViewModelProvider(this).get(SpecialPriceViewModel::class.java)
        dataSet = mViewModel.dataSet

        // Resets paging so the first deal request asks for page 0.
        mViewModel.dataSet.pageIndex = 0
        mCategoryFilterParams = mViewModel.dataSet.mCategoryFilterParams
    }

    override fun requestApi() {
        // Only starts the chain; each later request is sent from onChanged as the previous result
        // arrives.
        mViewModel.sendBannerApi("SPECIAL_PRICE")
    }

    override fun onNext() {
        // Stops paging once the data set reports no deals and keeps a second load from starting
        // while one is in flight.
        if(!mViewModel.dataSet.isNoDealList && !isRequest) {
            isRequest = true
            // planId!! throws if planId is null here, while applyDealNumberSet falls back to an
            // empty id.
            mViewModel.loadMoreSpecialDealList(SortType.SORT_POPULAR, planId!!, currentLinkType, mViewModel.dataModel.dealNoList)
        }
    }

    override fun setTAAreaItem() {
        setAreaItem(areaData = AreaData(tabTitle))
    }

    override fun sendTAPageTracking(catSrl: Long?) {
        // tab_ord is 1-based: listIndex 2 is sent as "3".
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("home/%s탭".format(tabTitle))
                .addDimension("tab_ord", (listIndex + 1).toString())
                .addDimension("title", tabTitle))
    }

    override fun onChanged(value: Resource<*>?) {
        // Results that arrive after the fragment has finished are dropped.
        if(isFinished()){
            return
        }

        if (value == null || value.status == Status.LOADING)
            return

        // The message names the step that produced the result; a result without one is ignored.
        val taskType = value.message ?: return
        when (taskType) {
            "FIRST" -> {
                val data = value.data
                if (value.status == Status.SUCCESS) {
                    //background banner 셋팅
                    if (data is CommonStoreBannerData)
                        mViewModel.dataModel.blackBannerData = data
                }

                // The filter is requested even when the banner call failed, so the deal list still
                // loads.
                mViewModel.requestSpecialFilter()
            }
            "OPTION" -> {
                if (value.status == Status.SUCCESS) {
                    val dealNumberSet = value.data as? PlanItgDealNumberSet

                    applyDealNumberSet(dealNumberSet)
                } else if (value.status == Status.ERROR) {
                    onErrorResponse(value.data as? Throwable)
                }
            }
            "SECOND" -> {
                if (value.status == Status.SUCCESS) {
                    val categories = value.data as? BestCategory
                    onCategoryResponse(categories)
                } else if (value.status == Status.ERROR) {
                    onErrorResponse(value.data as? Throwable)
                }
            }
            "MAIN" -> {
                if (value.status == Status.SUCCESS) {
                    if (value.data is TpinDealList) {
                        val tpinDealList = value.data as TpinDealList?
                        if((tpinDealList?.pageIndex ?: 0) != 0 && !mNeedRefresh){
                            if((tpinDealList?.pageIndex ?: 0) > mViewModel.dataModel.currentPageIndex) {
                                mViewModel.dataModel.addDealList(value.data.deals as MutableList<DealItem>)
                                mViewModel.dataModel.currentPageIndex = tpinDealList?.pageIndex ?: 0
                            }
                        }
                        else{
                            mViewModel.dataModel.dealList = value.data.deals as MutableList<DealItem>
                            mViewModel.dataModel.currentPageIndex = 0
                        }

                        // A null list or missing flag means no further page.
                        mViewModel.dataSet.hasNextPage = tpinDealList?.hasNextPage ?: false

                        dismissLoadingView()
                        isRequest = false
                        networkState.set(true)

                        loadingView?.let {
                            it.close()
                        }

                        populateListView(mViewModel.dataModel, false)
                    } else if (value.data is PlanItgDeal) {
                        val data = value.data
                        // A null pageIndex also counts as non-zero here, so it takes the append
                        // branch.
                        if(data?.pageIndex != 0 && !mNeedRefresh){
                            // The request names no page (only its deal numbers), so each next page
                            // answers the same index: a page equal to the current index is appended.
                            if((data?.pageIndex ?: 0) >= mViewModel.dataModel.currentPageIndex) {
                                mViewModel.dataModel.addDealList(value.data.items as MutableList<DealItem>)
                                mViewModel.dataModel.currentPageIndex = data?.pageIndex ?: 0
                            }
                        }
                        else{
                            mViewModel.dataModel.dealList = value.data.items as MutableList<DealItem>
                            mViewModel.dataModel.currentPageIndex = 0
                        }

                        dismissLoadingView()
                        isRequest = false
                        networkState.set(true)

                        loadingView?.let {
                            it.close()
                        }

                        populateListView(mViewModel.dataModel, false)
                    }
                } else if (value.status == Status.ERROR) {
                    // Without a pending refresh, an error only frees the paging flag so a later
                    // onNext can retry, and the shown list stays as it is.
                    if (!mNeedRefresh) {
                        isRequest = false
                        return
                    }

                    val error = value.data as? Throwable
                    onErrorResponse(error)
                }
            }
            else -> {
            }
        }
    }

    fun applyDealNumberSet(dealNoSet: PlanItgDealNumberSet?){
        if(dealNoSet == null){
            // A missing number set is reported as an error with the message "data".
            onErrorResponse(error = null, message = "data")
            return
        } else if(dealNoSet is PlanItgDealNumberSet.Filter){
            // Only the Filter variant replaces the deal numbers; any other variant keeps the
            // previous dealNoList.
            val dnList = dealNoSet?.itemList ?: emptyList<Long>()
            mViewModel.dataModel.dealNoList = dnList.map { it.toString() }
        }

        // With no deal numbers, no request is sent and the list is drawn from the model as it
        // stands.
        if(mViewModel.dataModel.dealNoList?.isNotEmpty() == true){
            // A null page index falls back to 0 and a null planId to an empty string.
            mViewModel.requestSpecialDealApi(mViewModel?.dataSet?.pageIndex ?: 0,
                sortOrder, planId ?: "", currentLinkType, mViewModel.dataModel.dealNoList
            )
        } else{
            populateListView(mViewModel.dataModel, false)
        }
    }
}
