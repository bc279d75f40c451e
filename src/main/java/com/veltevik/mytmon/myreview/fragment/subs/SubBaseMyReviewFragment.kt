/*
 * Base fragment for the paged review lists. It holds the paging state, handles list errors and
 * keeps the recommend state of each shown review in step with the server. Subclasses send the list
 * requests, handle the responses and drive mPageNo, mHasNextEntity and mIsApiNext, and refresh
 * resets these. After a list arrives, and on every resume, updateReviewInfo sends all shown review
 * numbers in one request and writes the returned recommend flag and count into the matching rows.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.android.volley.VolleyError
import com.google.android.gms.common.util.CollectionUtils
import com.veltevik.R
import com.veltevik.api.photoreview.PhotoReviewReviewInfoApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.RxJavaBuilder
import com.veltevik.common.fragment.TmonRecyclerViewFragmentMulti
import com.veltevik.home.photoreview.data.model.PhotoReviewReviewInfo
import com.veltevik.home.recommend.data.common.CommonApiHeaderData
import com.veltevik.mytmon.coordinator.TmonCoordinatorMainFragment
import com.veltevik.mytmon.myreview.api.response.MyReviewItem
import com.veltevik.mytmon.myreview.dataset.MyReviewDataSet
import com.veltevik.mytmon.myreview.fragment.MyReviewMainFragment

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class SubBaseMyReviewFragment : TmonRecyclerViewFragmentMulti<MyReviewDataSet>(),
    RxJavaBuilder.IapiListListener{



    /**
     * Whether the server reported another page. hasNextPage returns it, and subclasses clear it
     * while a next-page request is pending.
     */
    val mHasNextEntity = AtomicBoolean(false)
    private val startPageNo : Int = 1

    /**
     * 페이지 번호의 기본값은 1번임.
     */
    val mPageNo = AtomicInteger(startPageNo)

    /**
     * 다음페이지 호출 여부
     *   true - API 호출 중
     *   false - 일반적인 API 요청
     */
    val mIsApiNext = AtomicBoolean(false)


    override fun initDataSet(): MyReviewDataSet {
        return MyReviewDataSet()
    }


    /**
     * An error during a next-page load only stops the progress view and keeps the rows already
     * shown. A failed first-page load empties the list and shows the server error view.
     */
    override fun apiListOnError(e: Throwable?) {
        stopLoadingProgress()
        if (mIsApiNext.get()) {
            return
        }

        mIsApiNext.set(false)

        dataSet?.clear()
        updateViewForDataChanges()
        showErrorView("server")
    }

    override fun createDataSet() {

    }

    override fun isMultiPageList(): Boolean {
        return true
    }

    override fun hasNextPage(): Boolean {
        return mHasNextEntity.get()
    }

    override fun enableMoveTopBtn(): Boolean {
        return false
    }

    override fun getListTop(): Int {
        return 0
    }


    override fun createView() {
        try {
            context?.let {
                recyclerView.setBackgroundColor(ContextCompat.getColor(it, R.color.ux_std_bg_lightgray_02))
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing while no data set exists. Otherwise paging restarts at page 1, and the next
     * response is handled as a first page.
     */
    override fun refresh() {
        dataSet?.let {
            mPageNo.set(startPageNo)
            mIsApiNext.set(false)
            super.refresh()
            refreshTopFragment()
        }
    }

    /**
     * Reloads the top fragment only when the parent is a MyReviewMainFragment whose top fragment
     * is a TopMyReviewSubFragment. Any exception is printed and ignored.
     */
    fun refreshTopFragment() {
        try {
            if (parentFragment !is MyReviewMainFragment) {
                return
            }
            val mainFragment = parentFragment as? MyReviewMainFragment
            if (mainFragment?.getTopFragment() !is TopMyReviewSubFragment) {
                return
            }

            val topFragment = mainFragment?.getTopFragment() as TopMyReviewSubFragment
            topFragment.refreshApi()
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        recyclerView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reload the recommend state of the reviews already shown
        dataSet?.let {
            if (it.size() > 0) {
                // Only the review numbers of these copies are read. The server's answer is written
                // into the items held in dataSet.
                val list = ArrayList<MyReviewItem>()
                it.forEach { subItem ->
                    val data = subItem.data
                    if (data is MyReviewItem) {
                        list.add(data.copy())
                    }
                }
                updateReviewInfo(list)
            }
        }
    }

    /**
     * Returns false without a request when the list is null or empty, and true once the request is
     * sent. The review numbers are joined by commas, so reviews 12 and 34 go out as "12,34". The
     * answer is matched against every row in dataSet, not only the given list, and a failed
     * request is ignored.
     */
    fun updateReviewInfo(reviewList: List<MyReviewItem>?) : Boolean {
        if (CollectionUtils.isEmpty(reviewList)) {
            return false
        }
        val listReviewId = ArrayList<String>()
        reviewList?.forEach {
            listReviewId.add(it.mReviewNo.toString())
        }
        if (listReviewId.isEmpty()) {
            return false
        }
        val reviewApi = PhotoReviewReviewInfoApi(listReviewId.joinToString(","))
        reviewApi.setOnResponseListener(object : OnResponseListener<PhotoReviewReviewInfo> {
            override fun onResponse(result: PhotoReviewReviewInfo?) {
                result?.let {
                    if (CollectionUtils.isEmpty(result.data)) {
                        return@let
                    }
                    val dataset = dataSet
                    // For each review row, find stops at the first info entry with the same review
                    // number. That row takes the new flag and count and is redrawn at its index.
                    dataset?.forEachIndexed { index, subItem ->
                        val item = subItem.data as? MyReviewItem
                        item?.let { myReview ->
                            result.data?.find { reviewInfo ->
                                var ret = false
                                if (reviewInfo.reviewNo.toLong() == myReview.mReviewNo) {
                                    myReview.mIsRecommended = reviewInfo.recommend
                                    myReview.mRecommendCount = reviewInfo.recommendCount
                                    recyclerView.updateForItemChange(index)
                                    ret = true
                                }

                                return@find ret
                            }
                        }

                    }
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
            }
        })
        reviewApi.send()

        return true
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the base view is built, so the list callbacks of this class are the
        // ones used.
        iApiListListener = this
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun apiListOnResponseForRecommendTab(resultList: MutableList<CommonApiHeaderData>?) {

    }

    fun setPageNo(pageNo:Int) {
        // Values below the first page are raised to it, so 0 or -3 become 1.
        mPageNo.set(if(pageNo < startPageNo) startPageNo else pageNo)

    }

    /**
     * Also expands the app bar when the parent is a TmonCoordinatorMainFragment.
     */
    override fun onMoveTopButtonClicked() {
        super.onMoveTopButtonClicked()
        (parentFragment as? TmonCoordinatorMainFragment)?.expandAppBarLayout(true)
    }

    override fun startLoadingProgress() {
        loadingView?.show()
    }

    override fun stopLoadingProgress() {
        loadingView?.close()
    }

}
