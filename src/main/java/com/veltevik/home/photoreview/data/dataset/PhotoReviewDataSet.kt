/*
 * Builds and maintains the ordered rows (mItems, inherited) for the photo review home screen: a
 * category filter or category row, a sort row, separators, placeholder rows and one row per
 * review. Each add method wraps a parameter object in a SubItem of a fixed kind and appends or
 * inserts it, so row order follows call order. Alongside the rows it keeps paging state, a running
 * index stamped into each review, and the raw review list, whose size tells clearReviewHolders how
 * many review rows to remove. initSortOrder fills the sortOrderParam object that addSortHolder
 * hands to the sort row, and clearAllData swaps in fresh filter and sort objects.
 */
package com.veltevik.home.photoreview.data.dataset

import android.view.View

import androidx.fragment.app.Fragment

import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.dataset.SubItemKinds.ID.BRANDNEW_SEPARATOR
import com.veltevik.adapter.common.dataset.SubItemKinds.ID.CATEGORY_ITEM
import com.veltevik.adapter.common.dataset.SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT
import com.veltevik.adapter.common.dataset.SubItemKinds.ID.PHOTO_REVIEW_LIST_DATA_ITEM
import com.veltevik.adapter.common.dataset.SubItemKinds.ID.PHOTO_REVIEW_SORT
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.common.holderset.TitleStaticViewHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewCategoryItemHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewSeparatorHolder
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.holderset.PhotoReviewListItemHolder

class PhotoReviewDataSet : HomeCommonDataSet()
{
    var itemClickListener: ((View) -> Unit)? = null
    /**
     * Next dataIndex to assign; addReviewHolder increments it once per review and
     * clearReviewHolders resets it to 0.
     */
    var index = 0
    var mCategoryFilterParams: CategoryFilterHolder.Parameter = CategoryFilterHolder.Parameter()
    var pageIndex = 1
    var hasNextPage = true
    var sortOrderParam: SortOrderParam = SortOrderParam()
    /**
     * Reviews currently shown as rows; its size drives how many review rows clearReviewHolders
     * removes.
     */
    var reviews: MutableList<PhotoReviewListData> = mutableListOf()

    /**
     * 카테고리 필터 홀더를 추가한다.
     * @param categoryList 마지막 row cnt 에 따라 맞춰서 dummy 로 채워넣는다.
     */
    fun addCategoryList(categoryList : List<BrandNewCategory>?, clickListener : IOnClickCategoryItem<ICategoryFilterable>, dimmedListener : IBackgroundDimmed, scrollListener: ICategoryFilterScroll)
    {
        if(categoryList != null) {
            // The list is padded so the last row of the five-wide filter grid is full.
            mCategoryFilterParams.categoryList = addDummyCategoryItem(categoryList.toMutableList<ICategoryFilterable>())
            mCategoryFilterParams.categoryItemClickListener = clickListener
            mCategoryFilterParams.dimmedListener = dimmedListener
            mCategoryFilterParams.scrollListener = scrollListener

            val item = SubItem(SubItemKinds.ID.CATEGORY_ITEM, mCategoryFilterParams)
            // Marks the filter row to stay pinned as a sticky header.
            item.kind.isStickyHeadHolder = true
            mItems.add(item)
        }
    }

    /**
     * Uses the same CATEGORY_ITEM kind as addCategoryList but with BrandNewCategoryItemHolder
     * params; a null category adds nothing.
     */
    fun addCategory(category : BrandNewCategory?, onCategorySelectedListener: BrandNewCategoryItemHolder.OnCategorySelected, holderState: TabCellCategoryItemHolder.HolderState) {
        category?.let {
            val params = BrandNewCategoryItemHolder.Params(it, onCategorySelectedListener, holderState)
            mItems.add(SubItem(CATEGORY_ITEM, params))
        }
    }

    fun addDummyCategoryItem(categoryList : MutableList<ICategoryFilterable>) : MutableList<ICategoryFilterable>
    {
        // Works on a copy, so the caller's list is left as it is.
        val list = categoryList.toMutableList()
        val rowItemCnt = 5
        // Example: 7 categories give 7 % 5 = 2, so 3 dummies are added for 10 in total; 10 or 0
        // categories give a fill of 5, which the range check below rejects, so nothing is added.
        val shortRowItemCnt = categoryList.size%rowItemCnt
        val emptyFillCnt = rowItemCnt - shortRowItemCnt
        /**
         * 마지막 row 의 빈 칸만큼 dummy 로 채운다
         * 3 => +2
         * 2 => +3
         * 1 => +4
         */
        if(emptyFillCnt > 0 && emptyFillCnt < rowItemCnt)
        {
            for(k in 0 until emptyFillCnt)
            {
                list.add(BrandNewCategory())
            }
        }
        return list
    }

    fun addDummyItem(id : SubItemKinds.ID, title : String, height : Int, position : Int, topMargin : Int, bottomMargin : Int)
    {
        val parameters = TitleStaticViewHolder.Parameters(title, height, topMargin, bottomMargin)
        val item = SubItem(id)
        item.data = parameters

        // Only a positive position inserts; 0 or a negative value appends, so this cannot insert
        // at the very top. A position past the end makes MutableList.add throw.
        if(position > 0) {
            mItems.add(position, item)
        }
        else
            mItems.add(item)
    }

    fun addPhotoReviewHolders(reviews: List<PhotoReviewListData>, itemClickListener: (View) -> Unit) {
        // Stores the data before creating rows so the review list and the review rows stay in step
        // for clearReviewHolders.
        this.reviews.addAll(reviews)
        reviews.forEach {
            addReviewHolder(it, itemClickListener)
        }
    }

    fun addSeparatorItem(colorCode: Int, heightInDp: Float) {
        val parameters1 = BrandNewSeparatorHolder.Parameters(colorCode, heightInDp, 0)
        mItems.add(SubItem(BRANDNEW_SEPARATOR, parameters1))
    }

    /**
     * Same as above but inserts at index, shifting later rows down; an index past the end throws.
     */
    fun addSeparatorItem(colorCode: Int, heightInDp: Float, index: Int) {
        val parameters1 = BrandNewSeparatorHolder.Parameters(colorCode, heightInDp, 0)
        mItems.add(index, SubItem(BRANDNEW_SEPARATOR, parameters1))
    }

    fun addNoDataError() {
        mItems.add(SubItem(DEAL_LIST_NO_DATA_LAYOUT))
    }

    fun addReviewHolder(review: PhotoReviewListData, itemClickListener: (View) -> Unit) {
        review.constructDisplayInfo()
        // Post-increment: the first review after a reset gets 0, the next 1, and so on across
        // pages.
        review.dataIndex = index++

        val parameter = PhotoReviewListItemHolder.Parameter(review, itemClickListener)
        mItems.add(SubItem(PHOTO_REVIEW_LIST_DATA_ITEM, parameter))
    }

    fun addSortHolder() {
        mItems.add(SubItem(PHOTO_REVIEW_SORT, sortOrderParam))
    }

    fun removeItem(kind: SubItemKinds.ID) {
        // Removes only the first row of that kind that indexOf reports; -1 means none and nothing
        // changes.
        val position = indexOf(kind)
        if(position > -1) {
            mItems.removeAt(position)
        }
    }

    fun clearAllData() {
        mItems.clear()
        // Fresh objects replace the filter and sort parameters, so rows built earlier keep
        // references to the old ones.
        mCategoryFilterParams = CategoryFilterHolder.Parameter()
        sortOrderParam = SortOrderParam()
        clearReviews()
    }

    fun clearReviewHolders() {
        // One removal per stored review, each taking the first review row left; this relies on
        // every stored review having exactly one row.
        for (i in reviews) {
            removeItem(PHOTO_REVIEW_LIST_DATA_ITEM)
        }
        clearReviews()
        pageIndex = 0
        index = 0
    }

    fun findPositionOfFocusDeal(focusDealNo: Long):Int {
        // Rows whose data is not a DealItem are skipped; the first match on mainDealNo wins, and
        // -1 means no match.
        mItems.forEachIndexed { i, subItem ->
            val data = subItem.data
            val dealItem = data as? DealItem
            if (dealItem != null) {
                if (focusDealNo == dealItem.mainDealNo) {
                    return i
                }
            }
        }
        return -1
    }

    fun initSortOrder(targetFragment: Fragment) {
        with(sortOrderParam) {
            // The first entry, SORT_DATE, becomes the current order.
            val list: List<SortType> = listOf(SortType.SORT_DATE, SortType.SORT_LIKE, SortType.SORT_SAILS_RATE)
            val order = list[0]
            this.mSortList = list
            this.mOrder = order
            mTargetFragment = targetFragment
        }
    }

    fun clearReviews() {
        reviews.clear()
    }

    companion object {
        /**
         * One shared instance held by the companion; its rows and counters persist until they are
         * cleared.
         */
        val instance: PhotoReviewDataSet = PhotoReviewDataSet()
    }
}
