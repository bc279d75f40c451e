/*
 * Loads the member's written reviews one page at a time, under the review type and period chosen
 * in the filter row that heads the list. The filter row's listener stores the chosen value in
 * filterParam and calls refresh, and buildApi sends both filters with every page request.
 * apiListOnResponse fills the dataSet and passes each page's reviews to updateReviewInfo. onNext
 * asks for the following page only while the last answer said that one follows.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.api.base.AbsApi
import com.veltevik.home.recommend.data.common.CommonApiErrorData
import com.veltevik.mytmon.myreview.api.GetMyReviewListApi
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFilterHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter
import com.veltevik.tmoncommon.util.ListUtils

/**
 * The reviews the member wrote, page by page, under the review type and period filters; a new
 * filter loads the list again.
 */
class SubWrittenByMeFragment : SubBaseMyReviewFragment() {

    interface FilterSelectedListener {
        fun onFilterSelected(filterKind: MyReviewFilterHolder.FilterType, value: String)
    }

    /**
     * Lazy, so the listener inside can refer back to filterParam; the same Parameter is put back
     * at the head of the list each time the list is cleared.
     */
    private val filterParam: MyReviewFilterHolder.Parameter by lazy { MyReviewFilterHolder.Parameter(object : FilterSelectedListener {
        override fun onFilterSelected(filterKind: MyReviewFilterHolder.FilterType, value: String) {
            when (filterKind) {
                MyReviewFilterHolder.FilterType.REVIEW_TYPE -> filterParam.selectedReviewType = value
                MyReviewFilterHolder.FilterType.PERIOD -> filterParam.selectedPeriod = value
            }
            refresh()
        }
    }) }

    private fun buildApi(page: Int) = GetMyReviewListApi().apply {
        setPage(page)
        setReviewType(filterParam.selectedReviewType)
        setReviewPeriod(filterParam.selectedPeriod)
        setUseDealInfo(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getApis(): MutableList<AbsApi<Any>> = mutableListOf(buildApi(mPageNo.get()) as AbsApi<Any>)

    override fun apiListOnResponse(resultList: MutableList<Any>?) {
        refreshLayout?.isRefreshing = false
        stopLoadingProgress()
        if (resultList.isNullOrEmpty()) return
        // An error item anywhere in the results, or a first result of another type, shows the
        // server error view instead of the list.
        if (resultList.any { it is CommonApiErrorData } || resultList[0] !is MyReviewResponse) {
            showErrorView("server")
            return
        }
        val dataSet = dataSet ?: return
        // A first page or refresh starts again under the filters; a next page appends before the
        // footer, which stays last.
        if (!mIsApiNext.get()) {
            dataSet.clear()
            dataSet.addMyReviewFilter(filterParam)
        }
        dataSet.removeLastItemIfExist(SubItemKinds.ID.MY_REVIEW_FOOTER.code)
        val data = (resultList[0] as MyReviewResponse).mData ?: return
        mHasNextEntity.set(data.mNextEntity)
        // After the answer for page n, the counter stands at n+1, which the next request built by
        // onNext asks for.
        setPageNo(mPageNo.incrementAndGet())
        if (!ListUtils.isEmpty(data.mList)) {
            data.mList!!.forEach { dataSet.addMyReviewItem(it, false) }
            dataSet.addFooterItem(MyReviewFooter.Type.MyReview)
        } else if (!mIsApiNext.get()) {
            // An empty first page tells apart having no reviews at all from having none under the
            // chosen filters.
            dataSet.addEmptyHolder(if (filterParam.isFilterSelected()) MyReviewEmptyHolder.Type.MY_REVIEW_FILTER else MyReviewEmptyHolder.Type.MY_REVIEW)
        } else {
            dataSet.addFooterItem(MyReviewFooter.Type.MyReview)
        }
        updateViewForDataChanges()
        updateReviewInfo(data.mList)
    }

    override fun onNext() {
        super.onNext()
        // The flag is cleared before sending, so a second scroll to the end can't ask for the same
        // page twice; the answer sets it again from nextEntity.
        if (!mHasNextEntity.get()) return
        mIsApiNext.set(true)
        mHasNextEntity.set(false)
        @Suppress("UNCHECKED_CAST")
        setupRxBuilder(listOf(buildApi(mPageNo.get()) as AbsApi<Any>))
        directSendApis()
        startLoadingProgress()
    }
}
