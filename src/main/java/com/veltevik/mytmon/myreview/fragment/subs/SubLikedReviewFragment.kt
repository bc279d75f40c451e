/*
 * Shows the list from GetLikedReviewListApi as a staggered grid, one page per request. Like
 * SubLikeReviewFragment, it replaces rows on a first page and appends on a next page, keeps the
 * footer last, advances mPageNo and refreshes the recommend state after each page. It differs in
 * four ways: it ignores a null result, requests a next page only while mHasNextEntity is true,
 * adds a footer only when rows exist, and passes false when adding each review.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.api.base.AbsApi
import com.veltevik.home.recommend.data.common.CommonApiErrorData
import com.veltevik.mytmon.myreview.api.GetLikedReviewListApi
import com.veltevik.mytmon.myreview.api.response.MyReviewListResponse
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.view.recyclerview.annotations.GridType

class SubLikedReviewFragment : SubBaseMyReviewFragment(){

    private val tag: String = SubLikedReviewFragment::class.java.simpleName

    override fun getApis(): MutableList<AbsApi<Any>> {
        return mutableListOf(GetLikedReviewListApi() as AbsApi<Any>)
    }

    /**
     * A null or empty result only stops the refresh indicator and progress view. Any
     * CommonApiErrorData item, or a first item of another type, shows the server error view.
     */
    override fun apiListOnResponse(resultList: MutableList<Any>?) {
        refreshLayout?.isRefreshing = false
        stopLoadingProgress()
        resultList?.let {
            if (it.size == 0) {
                return
            }
            var isError = false;
            it.forEach {
                if (it is CommonApiErrorData) {
                    isError = true
                }
            }
            if (isError) {
                showErrorView("server")
                return
            } else if (it[0] !is MyReviewResponse) {
                showErrorView("server")
                return
            }

            try {
                val dataSet = dataSet
                dataSet?.let {
                    // Only a first-page response clears the rows. Removing the old footer lets the
                    // new page's footer end up last.
                    if (!mIsApiNext.get()) {
                        it.clear()
                    }
                    it.removeLastItemIfExist(SubItemKinds.ID.MY_REVIEW_FOOTER.code)
                    val data = (resultList[0] as MyReviewResponse).mData
                    data?.let {
                        updateHasNext(data)
                        // mPageNo becomes the number of the page after the one just received, for
                        // example 3 after page 2.
                        setPageNo(mPageNo.incrementAndGet())
                        if (!ListUtils.isEmpty(data.mList)) {
                            data.mList!!.forEach { myReviewItem ->
                                dataSet.addMyReviewItem(myReviewItem, false)
                            }
                            addFooter()
                        } else {
                            if (mIsApiNext.get()) {
                                addFooter()
                            } else {
                                showEmptyView()
                            }
                        }
                        updateViewForDataChanges()
                        // Only this page's reviews are sent for the recommend refresh.
                        updateReviewInfo(data.mList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    /**
     * Clears every row so the empty holder stands alone.
     */
    fun showEmptyView() {
        dataSet?.let {
            try {
                it.clear()
                it.addEmptyHolder(MyReviewEmptyHolder.Type.LIKED_REVIEW)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * With no rows in the data set no footer is added, so an empty list never shows one.
     */
    fun addFooter() {
        dataSet?.let {
            if (it.size() > 0) {
                it.addFooterItem(MyReviewFooter.Type.LikedReview)
            }

        }
    }

    /**
     * Returns after the base call unless the last response reported another page. Because
     * mHasNextEntity is then cleared, a second call cannot send again until the pending response
     * sets it.
     */
    override fun onNext() {
        super.onNext()
        if (!mHasNextEntity.get()) {
            return
        }
        mIsApiNext.set(true)
        mHasNextEntity.set(false)
        val nextApi = GetLikedReviewListApi()
        nextApi.setPage(mPageNo.get())
        setupRxBuilder(listOf(nextApi as AbsApi<Any>))
        directSendApis()
        startLoadingProgress()
    }

    fun updateHasNext(data: MyReviewListResponse) {
        mHasNextEntity.set(data.mNextEntity)
    }

    /**
     * Adds 5dp of left and right padding after the base background is set. Exceptions are printed
     * and ignored.
     */
    override fun createView() {
        try {
            super.createView()
            recyclerView?.setPadding(DIPManager.dp2px(5f), 0, DIPManager.dp2px(5f), 0)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only carries the staggered grid annotation; the view comes from the base class.
     */
    @GridType(GridType.TYPE.STAGGERED)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
