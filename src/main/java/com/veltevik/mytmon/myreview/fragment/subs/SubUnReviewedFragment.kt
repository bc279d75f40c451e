/*
 * Loads the items still open for review into the shared dataSet, one page at a time. getApis gives
 * the request for the current page number, and apiListOnResponse writes each answer into the list.
 * onNext asks for the following page only while the last answer said that one follows. A page with
 * items ends in a footer row, so each next page first takes that footer off, appends its items and
 * puts the footer back.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.api.base.AbsApi
import com.veltevik.home.recommend.data.common.CommonApiErrorData
import com.veltevik.mytmon.myreview.api.GetUnReviewedListApi
import com.veltevik.mytmon.myreview.api.response.UnReviewedResponse
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter
import com.veltevik.tmoncommon.util.ListUtils

/**
 * The bought items still open for review, page by page.
 */
class SubUnReviewedFragment : SubBaseMyReviewFragment() {

    /**
     * The page set here is the counter's current value; apiListOnResponse moves the counter on by
     * one after each answer.
     */
    private fun buildApi(page: Int) = GetUnReviewedListApi().apply {
        setViewType("list")
        setPage(page)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getApis(): MutableList<AbsApi<Any>> = mutableListOf(buildApi(mPageNo.get()) as AbsApi<Any>)

    override fun apiListOnResponse(resultList: MutableList<Any>?) {
        refreshLayout?.isRefreshing = false
        stopLoadingProgress()
        if (resultList.isNullOrEmpty()) return
        // An error item anywhere in the results, or a first result of another type, shows the
        // server error view instead of the list.
        if (resultList.any { it is CommonApiErrorData } || resultList[0] !is UnReviewedResponse) {
            showErrorView("server")
            return
        }
        val dataSet = dataSet ?: return
        if (!mIsApiNext.get()) dataSet.clear()
        dataSet.removeLastItemIfExist(SubItemKinds.ID.MY_REVIEW_FOOTER.code)
        val data = (resultList[0] as UnReviewedResponse).mData ?: return
        mHasNextEntity.set(data.mNextEntity)
        setPageNo(mPageNo.incrementAndGet())
        if (!ListUtils.isEmpty(data.mList)) {
            data.mList!!.forEach { dataSet.addUnReviewedItem(it) }
            dataSet.addFooterItem(MyReviewFooter.Type.UnReviewed)
        } else if (!mIsApiNext.get()) {
            dataSet.addEmptyHolder(MyReviewEmptyHolder.Type.UN_REVIEWED)
        } else {
            dataSet.addFooterItem(MyReviewFooter.Type.UnReviewed)
        }
        updateViewForDataChanges()
    }

    override fun onNext() {
        super.onNext()
        // The flag is cleared before sending, so another scroll to the end can't ask for the same
        // page again; the answer sets it anew.
        if (!mHasNextEntity.get()) return
        mIsApiNext.set(true)
        mHasNextEntity.set(false)
        @Suppress("UNCHECKED_CAST")
        setupRxBuilder(listOf(buildApi(mPageNo.get()) as AbsApi<Any>))
        directSendApis()
        startLoadingProgress()
    }
}
