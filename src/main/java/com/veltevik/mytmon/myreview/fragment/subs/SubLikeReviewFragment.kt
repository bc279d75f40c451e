/*
 * Shows the list from GetLikeReviewListApi as a staggered grid, one page per request. getApis
 * supplies the first-page request. onNext sets mIsApiNext and asks for page mPageNo.
 * apiListOnResponse then either replaces or appends rows, keeps the footer last, advances the page
 * number, stores whether more pages exist and refreshes the recommend state of the new reviews.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.api.base.AbsApi
import com.veltevik.home.recommend.data.common.CommonApiErrorData
import com.veltevik.mytmon.myreview.api.GetLikeReviewListApi
import com.veltevik.mytmon.myreview.api.response.MyReviewListResponse
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.view.recyclerview.annotations.GridType

class SubLikeReviewFragment : SubBaseMyReviewFragment(){
    private val tag: String = SubLikeReviewFragment::class.java.simpleName


    override fun getApis(): MutableList<AbsApi<Any>> {
        return mutableListOf(GetLikeReviewListApi() as AbsApi<Any>)
    }

    /**
     * An empty result only stops the loading views. An error item anywhere in the results, or a
     * first result that is not a MyReviewResponse, shows the server error view.
     */
    override fun apiListOnResponse(resultList: List<Any>) {
        refreshLayout?.isRefreshing = false
        stopLoadingProgress()
        if (resultList.size == 0) {
            return
        }
        var isError = false;
        resultList.forEach {
            if (it is CommonApiErrorData) {
                isError = true
            }
        }

        if (isError) {
            showErrorView("server")
            return
        } else  if (resultList[0] !is MyReviewResponse) {
            showErrorView("server")
            return
        }
        try {
            val dataSet = dataSet
            dataSet?.let {
                // A first page replaces the rows and a next page appends to them. The old footer
                // is removed either way so it ends up last.
                if (!mIsApiNext.get()) {
                    it.clear()
                }
                it.removeLastItemIfExist(SubItemKinds.ID.MY_REVIEW_FOOTER.code)
                val data = (resultList[0] as MyReviewResponse).mData
                data?.let {

                    updateHasNext(data)
                    // After page 1 arrives, mPageNo goes from 1 to 2, which is the page onNext
                    // requests.
                    setPageNo(mPageNo.incrementAndGet())
                    if (!ListUtils.isEmpty(data.mList)) {
                        data.mList!!.forEach { myReviewItem ->
                            dataSet.addMyReviewItem(myReviewItem, true)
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
                    updateReviewInfo(data.mList)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun addFooter() {
        dataSet?.addFooterItem(MyReviewFooter.Type.LikeReview)
    }

    /**
     * Marks the coming response as a next page and clears mHasNextEntity until that response sets
     * it again. It then sends the request for page mPageNo at once.
     */
    override fun onNext() {
        super.onNext()

        mIsApiNext.set(true)
        mHasNextEntity.set(false)
        val nextApi = GetLikeReviewListApi()
        nextApi.setPage(mPageNo.get())

        setupRxBuilder(listOf(nextApi as AbsApi<Any>))
        directSendApis()
        startLoadingProgress()
    }


    fun updateHasNext(data: MyReviewListResponse) {
        mHasNextEntity.set(data.mNextEntity)
    }

    /**
     * Clears every row first, so the empty holder is the only item.
     */
    fun showEmptyView() {
        dataSet?.let {
            try {
                it.clear()
                it.addEmptyHolder(MyReviewEmptyHolder.Type.LIKE_REVIEW)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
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
