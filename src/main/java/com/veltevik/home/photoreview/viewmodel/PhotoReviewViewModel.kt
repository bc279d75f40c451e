/*
 * Drives the photo review list. It requests categories and paged reviews through the repository,
 * tracks paging (pageNo, hasNextPage, dataSet.pageIndex) and the sort order, and adds each
 * received page to PhotoReviewDataSet as holders. Responses reach the observer registered through
 * observeLiveData. photoReviewLiveData is only given a loading state here, before a next-page
 * load. setCurrentCategory must receive a non-null category before any load, and initSortOrder
 * before sorting matters. After that, reloadPhotoReviews, updatePhotoReviews for each response and
 * loadMorePhotoReviews follow.
 */
package com.veltevik.home.photoreview.viewmodel

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.activity.TodayTpDealListActivity
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity.Companion.PHOTO_REVIEW_CATEGORY
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity.Companion.PHOTO_REVIEW_DATA
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity.Companion.PHOTO_REVIEW_SORT_TYPE
import com.veltevik.home.photoreview.data.PhotoReviewData
import com.veltevik.home.photoreview.data.dataset.PhotoReviewDataSet
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.data.model.PhotoReviewListGroup
import com.veltevik.home.photoreview.repository.PhotoReviewRepository
import com.veltevik.mytmon.data.Resource

class PhotoReviewViewModel : DisposableViewModel() {

    val repository = PhotoReviewRepository()
    /**
     * Taken from PhotoReviewDataSet.instance rather than created by this view model.
     */
    val dataSet = PhotoReviewDataSet.instance
    val dataModel = PhotoReviewData()

    /**
     * Reading this before setCurrentCategory has stored a category throws
     * UninitializedPropertyAccessException, and loadPhotoReviews reads it.
     */
    private lateinit var currentCategory: BrandNewCategory
    private var sortOrder = SortOrderParam()

    var pageNo = 0
    var hasNextPage = false

    val photoReviewLiveData = MediatorLiveData<Resource<*>>()

    /**포토리뷰 카테고리 정보 조회*/
    fun sendPhotoReviewCategoryApi() {
        addDisposable(repository.sendPhotoReviewCategoryApi())
    }

    /**포토리뷰 데이터 API 호출*/
    fun sendSecondApis(catNo:Long, orderType:String, page:Int, isBest:Boolean = false) {
        // cancelAllApi resets the repository before every list request, so each request starts
        // from reset repository state.
        cancelAllApi()
        addDisposable(repository.sendSecondApis(catNo, orderType, page, isBest))
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    private fun loadPhotoReviews(page:Int, catNo: Long) {

        var nCatNo = catNo
        // -1 is the value loadMorePhotoReviews passes, meaning "use the current filter category".
        // If that category is null, 0 is sent.
        if (catNo == -1L) {
            nCatNo = dataSet.mCategoryFilterParams.currentCategory?.no ?: 0L
        }

        // With no order chosen, SORT_DATE's type is sent. isBest is true only when the current
        // category's filterType is exactly "BEST".
        sendSecondApis(nCatNo, (sortOrder.mOrder?:SortType.SORT_DATE).type, page, currentCategory.filterType == "BEST")
    }

    fun cancelAllApi() {
        repository.cancelAllApi()
    }

    fun loadMorePhotoReviews() {

        if (!hasNextPage) return
        // The flag is cleared before requesting, so repeated calls send no duplicate request until
        // updatePhotoReviews sets it from the next response.
        hasNextPage = false

        photoReviewLiveData.value = Resource.loading(dataSet)

        // The index is incremented before the request. For example, a pageIndex of 2 becomes 3,
        // and page 3 is requested.
        dataSet.pageIndex++
        loadPhotoReviews(dataSet.pageIndex, -1L)
    }


    fun setCurrentCategory(category: BrandNewCategory?) {
        // A null category is ignored, and any previously stored category stays current.
        category?.let {
            currentCategory = category
            it.isChecked = true
        }

    }

    fun reloadPhotoReviews(catNo:Long) {
        loadPhotoReviews(0, catNo)
        // Holders are cleared right after the request is sent. A page-0 response clears them again
        // in updatePhotoReviews.
        dataSet.clearReviewHolders()
    }

    fun observeLiveData(lifecycleOwner: LifecycleOwner,
                        observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    override fun onCleared() {
        super.onCleared()
        cancelAllApi()
    }

    fun getLoadedReviews(): List<PhotoReviewListData> {
        return dataSet.reviews
    }

    fun updatePhotoReviews(listGroup: PhotoReviewListGroup) {

        val data = listGroup.data
        hasNextPage = data.hasNextPage
        // The page index comes from the response and drives isFirstPage.
        pageNo = data.pageindex

        // On the first page the old holders go, the total count is stored in sortOrder, and the
        // sort holder is added before that page's review holders.
        if (isFirstPage()) {
            dataSet.clearReviewHolders()
            sortOrder.mTotalCount = data.totalCount.toLong()
            dataSet.addSortHolder()
        }

        // The lambda is the row click handler. The view's tag must be a PhotoReviewListData and
        // its context a TodayTpDealListActivity, or the casts throw ClassCastException.
        dataSet.addPhotoReviewHolders(data.list.toMutableList()) {
            val row = it.tag as PhotoReviewListData
            val intent = Intent(it.context, PhotoReviewDetailActivity::class.java)
            // The row is prepared before it is put into the intent, so the extra carries the
            // constructed display and launch data.
            row.constructDisplayInfo()
            row.setLaunchData()
            intent.putExtra(PHOTO_REVIEW_DATA, row)
            intent.putExtra(PHOTO_REVIEW_CATEGORY, currentCategory)
            intent.putExtra(PHOTO_REVIEW_SORT_TYPE, sortOrder.mOrder)
            (it.context as TodayTpDealListActivity).startActivityForResult(intent, PHOTO_REVIEW_DETAIL)
        }
    }

    fun isFirstPage(): Boolean {
        return pageNo == 0
    }

    fun changeSortOrder(sortType: SortType) {
        sortOrder.mOrder = sortType
    }

    fun initSortOrder(targetFragment: Fragment) {
        sortOrder.mOrder = SortType.SORT_DATE
        // Only these three sort types are offered.
        sortOrder.mSortList = listOf(SortType.SORT_DATE, SortType.SORT_LIKE, SortType.SORT_SAILS_RATE)
        sortOrder.mTargetFragment = targetFragment
    }

    companion object {
        // request code for the photo review detail screen
        private const val PHOTO_REVIEW_DETAIL = 11112
    }

}
