/*
 * Builds the ordered rows of a today-pick list on top of TodayPlanDataSet by appending SubItem
 * rows to the inherited mItems list. The rows include headers, deal cards, category rows, story
 * images, padding, loading and footer rows. The header's count lives in a mutable FunctionMenuData
 * stored inside the header row, so it can be updated in place. Loading and footer rows are removed
 * through the inherited removeLastItemIfExist.
 */
package com.veltevik.adapter.home.todaypick.dataset

import com.veltevik.R
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.plan.dataset.TodayPlanDataSet
import com.veltevik.common.data.DealItem
import com.veltevik.type.CollectionDataSet
import com.veltevik.type.Deal
import com.veltevik.type.RecommendCategory

class TodayPickDataSet : TodayPlanDataSet() {
    fun addFunctionMenuView() {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PICK_HEADER_ITEM, FunctionMenuData()))
    }

    fun addLoadingItem() {
        val item = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        // Inserting at index mItems.size appends, so the loading row lands after every row added
        // so far.
        mItems.add(mItems.size, item)
    }

    override fun addPaddingItem(paddingHeight: Int) {
        val dummyColorHolderParameter = DummyColorHolder.Parameter(R.color.ux_std_bg_lightgray_02, paddingHeight)
        val item = SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, dummyColorHolderParameter)
        mItems.add(item)
    }

    fun getDealSize() : Int {
        var count = 0
        for(f in mItems) {
            // A row counts once if it is a collection card or holds a Deal; for example, a header,
            // two collection cards and one Deal row give 3.
            if(f.kind == SubItemKinds.ID.COLLECTION_NORMAL_CARD_VIEW || f.data is Deal) {
                count++
            }
        }
        return count
    }

    fun modifyFunctionViewData(totalCount: Int) {
        val size = mItems.size
        for(i in 0 .. size - 1) {
            // Only the first header row is updated, because the break below ends the scan after
            // it.
            if(mItems[i].kind != SubItemKinds.ID.TODAY_PICK_HEADER_ITEM) continue
            get(i)?.let {data ->
                (data.data as? FunctionMenuData)?.run { count = totalCount }
                (mItems as MutableList<Item<*>>)[i] = data
            }
            break
        }
    }

    fun modifyCateBtnVisibility(visibility: Int) = modifyFunctionViewCategoryBarVisibility(visibility)

    fun removeHeaderView() {
        var itemRemoved : SubItem? = null
        // The scan runs over a clone, and the cast requires mItems to be an ArrayList. Only the
        // first row of either header kind is found and removed.
        for(f in ((mItems as ArrayList<SubItem>).clone() as ArrayList<SubItem>)) {
            if(f.kind == SubItemKinds.ID.TODAY_PICK_HEADER_ITEM || f.kind == SubItemKinds.ID.TODAY_PLAN_HEADER_ITEM) {
                itemRemoved = f
                break
            }
        }
        itemRemoved?.let {
            mItems.remove(it)
        }
    }

    class FunctionMenuData() {
        /**
         * Stays 0 until modifyFunctionViewData sets it.
         */
        var count = 0
    }

    fun addCollectionDeal(deal : DealItem?) {
        mItems.add(SubItem(SubItemKinds.ID.COLLECTION_NORMAL_CARD_VIEW, deal))
    }

    /** The categories recommended under a fashion pick's deals, as the trend pick's category row. */
    fun addRecommandCategory(categories: List<RecommendCategory>) {
        mItems.add(SubItem(SubItemKinds.ID.TRENDPICK_CATEGORY, categories))
    }

    fun addEmptyFooter(heightInDp: Int) {
        // The row's data is the footer height in dp.
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, heightInDp))
    }

    fun addStoryImages(storyImages : List<CollectionDataSet.StoryImage>?) {
        mItems.add(SubItem(SubItemKinds.ID.STORY_IMAGE_LIST, storyImages))
    }

    fun removeEmptyFooter() : Int {
        // Passes the footer kind's code and returns the inherited result unchanged.
        return removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
    }

    fun removeLoadingItem() : Int {
        return removeLastItemIfExist(SubItemKinds.ID.PAGE_LOADING_ITEM.code)
    }
}
