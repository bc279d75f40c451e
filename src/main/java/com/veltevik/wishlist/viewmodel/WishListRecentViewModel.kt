/*
 * Turns recently viewed wish list results into a display data set for one screen. Repository
 * results are re-emitted through wishListRecentData; the caller passes each loaded value to
 * createDataSet. createDataSet clears the shared dataSet, re-adds the optional category filter and
 * an empty holder, then one holder per item, with day headers between dates. checkFromData
 * supplies the category list that the tab state mCAIndex and mTabType refer to, and it must run
 * before any category-dependent call.
 */
package com.veltevik.wishlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.adapter.wishlist.dataset.WishListCommonDataSet
import com.veltevik.mytmon.data.Resource
import com.veltevik.wishlist.common.IFWishCategorySelectListener
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.IFWishListCloseDayofWeekListener
import com.veltevik.wishlist.data.NavigationInfoChild
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.RecentViewItemList
import com.veltevik.wishlist.data.WishListContentsType
import com.veltevik.wishlist.repository.WishListRecentRepository

class WishListRecentViewModel : ViewModel() {
    val dataSet = WishListCommonDataSet()
    private val repository = WishListRecentRepository()
    private lateinit var mTabCategoryList: ArrayList<NavigationInfoChild>
    /**
     * Position of the selected tab in the category list; passed to the data set when the filter is
     * added or updated.
     */
    var mCAIndex = 0
    /**
     * Content type used for default requests and passed to every holder; starts as the ALL type.
     */
    var mTabType: String = WishListContentsType.ALL.type
    /**
     * Date key of the last day header added during the current rebuild.
     */
    var mPreRegisterTime = ""

    val wishListRecentData = MediatorLiveData<Resource<*>>()

    init {
        // A MediatorLiveData only observes its source while it has active observers, so results
        // reach the UI only while it is observed.
        wishListRecentData.addSource(
            repository.wishlistRecentData,
            ObserverFunctionAdapter<Resource<*>> { resource -> wishListRecentData.value = resource })
    }

    /**
     * By default this requests the first 100 interest items for the tab type current at call time.
     */
    fun getWishListRecentData(offset: Int = 0, interest: Boolean = true, contentType: String = mTabType, limit: Int = 100) {
        repository.getWishListRecentData(offset, interest, contentType, limit)
    }

    private fun updateDayOfWeekHolder(date: String?, listener: IFWishListCloseDayofWeekListener) {
        // The comparison key comes from the data set, so items whose dates map to the same key
        // share one header.
        val targetTime = dataSet.checkDate(date)
        // A day header is added only when an item's date differs from the previous one.
        // mPreRegisterTime is not reset here; createDataSet resets it when the list is rebuilt.
        if (targetTime != mPreRegisterTime) {
            dataSet.addDayOfWeekHolder(targetTime, listener, mTabType)
            mPreRegisterTime = targetTime
        }
    }

    // Without a category list in the arguments the list stays uninitialized
    fun checkFromData(arguments: Bundle?) {
        // If the bundle lacks a "category" list, an earlier assigned list is left in place.
        arguments?.getParcelableArrayList<NavigationInfoChild>("category")?.let { mTabCategoryList = it }
            ?: ArrayList<NavigationInfoChild>()
    }

    fun createDataSet(
        data: Any?,
        accountListener: IFWishListAccountListener,
        selectListener: IFWishCategorySelectListener,
        closeListener: IFWishListCloseDayofWeekListener,
        lifecycleOwner: LifecycleOwner
    ) {
        if (data is RecentViewItemList) {
            // An existing category filter row is kept; otherwise the whole data set is cleared.
            if (dataSet.isAddedCategoryFilter()) dataSet.removeDataItemOnly() else dataSet.removeAllItem()
            // Reset so day headers are worked out afresh for the rebuilt list.
            mPreRegisterTime = ""
            addCategoryFilter(selectListener)
            val totalCount = data.totalCount
            // A null totalCount adds no empty holder; a count of 0 or less adds one even when the
            // list still has items.
            if (totalCount != null && totalCount <= 0) dataSet.addEmptyHolder("recent", mTabType)
            val list = data.recentViewContentsList
            if (list != null) {
                for (i in list.indices) {
                    bindRecentItem(
                        data = list[i],
                        index = i,
                        accountListener = accountListener,
                        closeListener = closeListener,
                        lifecycleOwner = lifecycleOwner
                    )
                }
            }
        }
    }

    private fun addCategoryFilter(selectListener: IFWishCategorySelectListener) {
        // Skipped when no list was set, because reading an uninitialized lateinit field throws.
        if (!hasCategoryList()) return

        dataSet.addTabCategoryFilter(mTabCategoryList, selectListener, mCAIndex)
    }

    private fun bindRecentItem(
        data: RecentViewItem,
        index: Int,
        accountListener: IFWishListAccountListener,
        closeListener: IFWishListCloseDayofWeekListener,
        lifecycleOwner: LifecycleOwner
    ) {
        val type = data.contentsType

        // Runs before the item holder is added, so each header comes before the first item of its
        // date.
        updateDayOfWeekHolder(data.registerDate, closeListener)

        // Records the item's position in the response list on the item itself, e.g. the third item
        // gets 2.
        data.listIndex = index

        // AT_STORE items reuse the plan holder; a type matching no branch adds no holder, though
        // it may already have added a day header.
        if (type == WishListContentsType.DEAL.type) {
            dataSet.addDealItemHolder("recent", lifecycleOwner, accountListener, data, mTabType)
        } else if (type == WishListContentsType.PLAN.type) {
            dataSet.addPlanItemHolder("recent", lifecycleOwner, accountListener, data, mTabType)
        } else if (type == WishListContentsType.CATEGORY.type) {
            dataSet.addCategoryItemHolder("recent", lifecycleOwner, data, mTabType)
        } else if (type == WishListContentsType.AT_STORE.type) {
            dataSet.addPlanItemHolder("recent", lifecycleOwner, accountListener, data, mTabType)
        }
    }

    fun makeRemoveParameterByDate(date: String): String? {
        return dataSet.makeRemoveParameterByDate(date)
    }

    fun onCategoryFilterChoose(type: String, getCategoryTabIndex: (String, List<NavigationInfoChild>) -> Int) {
        // With a category list, this value is replaced by the type of the tab at the returned
        // index, e.g. an index of 2 sets mCAIndex to 2 and mTabType to the type of the third tab.
        // That index must lie inside the list.
        mTabType = type
        if (hasCategoryList()) {
            val dataList = mTabCategoryList
            mCAIndex = getCategoryTabIndex(type, dataList)
            mTabType = dataList[mCAIndex].type.toString()
        }
    }

    fun requestRemoveWishListRecentData(delParam: String) {
        repository.requestRemoveWishListRecentData(delParam)
    }

    fun hasCategoryList(): Boolean {
        // True only after checkFromData has assigned a list.
        return ::mTabCategoryList.isInitialized
    }

    fun checkDataSetRange(index: Int): Boolean {
        return dataSet.checkDateSetRange(index)
    }

    fun getCurrentCategoryViewTitle(): String {
        // Not guarded by hasCategoryList, so a list must already be set; a null viewTitle gives an
        // empty string.
        val categoryList = mTabCategoryList
        return categoryList[mCAIndex].viewTitle ?: ""
    }

    fun isAddedCategoryFilter(): Boolean {
        return dataSet.isAddedCategoryFilter()
    }

    fun removeAllItem() {
        dataSet.removeAllItem()
    }

    fun removeDataItemOnly() {
        dataSet.removeDataItemOnly()
    }

    fun updateCategoryFilter(): Int {
        // Uses the current mCAIndex, so call it after onCategoryFilterChoose has updated the
        // index.
        return dataSet.updateCategoryFilter(mCAIndex)
    }
}
