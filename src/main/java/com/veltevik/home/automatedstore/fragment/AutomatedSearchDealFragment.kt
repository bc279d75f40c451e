/*
 * Runs a paged keyword search over one store's deals. onCreate reads the store id from the
 * arguments and the keyword from the host activity's intent. requestApi asks for page 0, and
 * onNext asks for the next page while one is left and no request is in flight. onChanged merges
 * each answer into the view model's data model and redraws the list. The isRequest flag, set in
 * onNext and cleared on a successful answer, keeps page requests one at a time.
 */
package com.veltevik.home.automatedstore.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.data.DealItem
import com.veltevik.home.automatedstore.viewmodel.AutomatedViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

/**
 * The automated store's keyword search: the store's deals that match the keyword the store list
 * opened it with, page by page.
 */
class AutomatedSearchDealFragment : HomeSubTabStoreCommonFragment() {

    private var keyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AutomatedViewModel::class.java)
        dataSet = mViewModel.dataSet
        // Starts the data set's page index at 0 for each new fragment.
        mViewModel.dataSet.pageIndex = 0
        storeId = arguments?.getString(EXTRA_STORE_ID)
        // The keyword comes from the activity intent, not the fragment arguments, so newInstance
        // carries only the store id.
        keyword = activity?.intent?.getStringExtra(EXTRA_KEYWORD)
    }

    override fun requestApi() {
        mViewModel.sendSearchDealApis(0, FILTER_TYPE, storeId, keyword)
    }

    override fun onNext() {
        if (mViewModel.dataSet.hasNextPage && !isRequest) {
            isRequest = true
            mViewModel.sendSearchDealApis(mViewModel.dataModel.currentPageIndex + 1, FILTER_TYPE, storeId, keyword)
        }
    }

    override fun onChanged(value: Resource<*>?) {
        // Loading states, and answers that arrive after the fragment is finished, are dropped.
        if (isFinished() || value == null || value.status == Status.LOADING) return
        if (value.status == Status.ERROR) {
            onErrorResponse(value.data as? Throwable)
            return
        }
        val dealList = value.data as? TpinDealList ?: return
        val deals = dealList.deals as MutableList<DealItem>
        // A page index above 0 appends; for example, page 2 adds its deals after those of pages 0
        // and 1. Page 0 or a missing index replaces the list.
        if ((dealList.pageIndex ?: 0) > 0) {
            mViewModel.dataModel.addDealList(deals)
        } else {
            mViewModel.dataModel.dealList = deals
        }
        mViewModel.dataModel.currentPageIndex = dealList.pageIndex ?: 0
        // A missing hasNextPage ends paging, so onNext stops asking.
        mViewModel.dataSet.hasNextPage = dealList.hasNextPage ?: false
        isRequest = false
        networkState.set(true)
        loadingView?.close()
        populateListView(mViewModel.dataModel, false)
    }

    override fun setTAAreaItem() {
        setAreaItem(AreaData(tabTitle))
    }

    override fun sendTAPageTracking(catSrl: Long?) {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage("자동화_매장기획전")
                .addDimension("keyword", keyword.orEmpty())
                .addDimension("store_id", storeId)
        )
    }

    companion object {
        private const val FILTER_TYPE = "AT_STORE"
        private const val EXTRA_STORE_ID = "com.veltevik.EXTRA_STORE_ID"
        private const val EXTRA_KEYWORD = "com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD"

        @JvmStatic
        fun newInstance(storeId: String): HomeSubTabCommonFragment<*> =
            AutomatedSearchDealFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_STORE_ID, storeId) }
            }
    }
}
