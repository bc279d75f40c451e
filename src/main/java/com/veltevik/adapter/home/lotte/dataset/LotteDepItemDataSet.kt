/*
 * Builds the ordered row list for a store home screen by appending SubItem entries to the
 * inherited mItems. Each entry's kind picks its holder, and its payload is what that holder binds.
 * Rows appear in the order the add methods are called. The deal list at the tail is paged: addDeal
 * appends pages and tracks pageIndex, hasNextPage and a running listIndex. When isAddDeal is
 * false, addDeal first strips the old deal rows, the trailing spacers and the no-data row; an
 * empty page puts the no-data row in their place.
 */
package com.veltevik.adapter.home.lotte.dataset

import android.content.Context
import com.veltevik.R
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.common.holderset.TitleStaticViewHolder
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.adapter.home.lotte.holderset.LotteDepBest20Holder
import com.veltevik.category.tpin.data.model.data.TpinDeal
import com.veltevik.category.tpin.data.presenter.data.DealList
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.home.lotte.data.LotteDepBestData
import com.veltevik.home.lotte.data.LotteDepDealInfoData
import com.veltevik.home.lotte.data.LotteDepRecommendHotDealData
import com.veltevik.tmoncommon.util.DIPManager

class LotteDepItemDataSet : HomeCommonDataSet() {

    var pageIndex = 0
    var mCategoryFilterParams = CategoryFilterHolder.Parameter()
    var hasNextPage = false

    /**
     * While false, every non-empty addDeal treats its page as a fresh list; nothing in this class
     * assigns it.
     */
    var isAddDeal = false
    /**
     * Count of deal rows numbered so far; each new page continues its 1-based list_index from
     * here.
     */
    var listIndex = 0

    companion object {
        const val BEST_DEAL_VIEW_TYPE_MORE = "VIEW_TYPE_MORE"
    }

    fun addBest20Deals(best20DealData: LotteDepBestData) {
        // Copying into a new list keeps the caller's list unchanged when the more marker is
        // appended; null data yields a list holding only the marker.
        val list = ArrayList(best20DealData.data ?: emptyList())

        // "more" item appended after the best deals
        val moreItem = DealItem()
        moreItem.viewType = BEST_DEAL_VIEW_TYPE_MORE
        list.add(moreItem)

        val bestData = LotteDepBestData()
        bestData.title = best20DealData.title
        bestData.data = list

        mItems.add(SubItem(SubItemKinds.ID.LOTTE_DEPARTMENT_BEST20, LotteDepBest20Holder.Parameters(bestData)))
    }

    fun addBestCategoryDeals(items: List<TpinDeal>?) {
        if (items.isNullOrEmpty()) return
        val dealList = DealList()
        var index = 1
        for (deal in items) {
            deal.showRank = true
            deal.showRankDetail = false
            // Rank and list_index are 1-based.
            deal.rankPosition = index
            deal.optionField = 0
            deal.list_index = index

            mItems.add(SubItem(SubItemKinds.ID.TPIN_DEAL_LIST_2COL_ITEM, deal))
            index++
        }

        // 딜 개수가 홀수일 경우 마지막 적용하기 위해 빈 오브젝트 추가
        if (items.size % 2 == 1) {
            // Five deals give six entries, so the blank TpinDeal completes the last two-column
            // row.
            mItems.add(SubItem(SubItemKinds.ID.TPIN_DEAL_LIST_2COL_ITEM, TpinDeal()))
        }
        dealList.deals = items
    }

    fun addCategoryList(
        categoryList: List<BestCategory>?,
        clickListener: IOnClickCategoryItem<ICategoryFilterable>,
        dimmedListener: IBackgroundDimmed,
        scrollListener: ICategoryFilterScroll
    ) {
        if (categoryList == null) return

        val list = categoryList.toMutableList()

        // Pads to a multiple of five: 12 categories give 12 % 5 = 2, so remain is 3 and there are
        // 15 entries; 10 or 0 categories give remain 5, which is outside 1..4, so nothing is
        // added.
        val remain = (5 - (categoryList.size % 5))
        if (remain in 1..4) {
            for (index in 0 until remain) {
                list.add(BestCategory())
            }
        }

        // The same mCategoryFilterParams object is reused, so a second call overwrites what the
        // earlier category row holds.
        with(mCategoryFilterParams) {
            this.categoryList = list
            this.categoryItemClickListener = clickListener
            this.dimmedListener = dimmedListener
            this.scrollListener = scrollListener
        }

        // The sticky-header flag is set on the kind object itself, not on this SubItem.
        SubItem(SubItemKinds.ID.CATEGORY_ITEM, mCategoryFilterParams).apply {
            (this.kind as SubItemKinds.ID).isStickyHeadHolder = true
            mItems.add(this)
        }
    }

    fun addCommonBannerItem(
        banner: CommonStoreBannerData?,
        isBigBanner: Boolean,
        bannerArea: String?,
        fragmentName: String
    ) {
        with(StoreCommonBannerHolder.BannerHolderParam(banner, bannerArea, fragmentName)) {
            if (isBigBanner) {
                mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_BIG_BANNER, this))
            } else {
                mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_SMALL_BANNER, this))
            }
        }
    }

    fun addDeal(dealData: LotteDepDealInfoData?) {

        dealData ?: return

        if (dealData.data.items.isNotEmpty()) {
            if (!isAddDeal) {
                listIndex = 0
                // Both removeBottomDummy calls matter. With [spacer, deal, deal, dummy], the first
                // call drops the dummy and the deals go next. Only then is the old spacer last, so
                // the second call can remove it before a new 10dp spacer is added.
                removeBottomDummy()
                removeDealItems()
                removeItemOfKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
                removeBottomDummy()
                mItems.add(SubItem(
                    SubItemKinds.ID.DUMMY_COLOR_ITEM,
                    DummyColorHolder.Parameter(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10f))
                ))
            }

            pageIndex = dealData.data.pageIndex
            hasNextPage = dealData.data.hasNextPage

            var index = 0
            for (dealItem in dealData.data.items) {
                // Numbering continues across pages: with listIndex 20 and three items, the rows
                // get 21, 22 and 23.
                dealItem.list_index = listIndex + index + 1
                mItems.add(SubItem(SubItemKinds.ID.LOTTE_DEPARTMENT_DEAL_LIST_ITEM, dealItem))
                index++
            }
            // Advances by the reported itemCount, not by items.size, so if the two differ the next
            // page's numbers skip or overlap.
            listIndex += dealData.data.itemCount
        } else {
            // An empty page leaves pageIndex and hasNextPage as they were.
            removeBottomDummy()
            removeDealItems()
            removeItemOfKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
            removeBottomDummy()
            mItems.add(SubItem(
                SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT))
        }
    }

    fun addDummyItem(id: SubItemKinds.ID, title: String) {
        with(TitleStaticViewHolder.Parameters(title)) {
            SubItem(id).apply {
                this.data = this@with
                mItems.add(this)
            }
        }
    }

    /**
     * Runs the same sequence as the empty-page branch of addDeal.
     */
    fun addNoDealListItem() {
        removeBottomDummy()
        removeDealItems()
        removeItemOfKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
        removeBottomDummy()
        mItems.add(SubItem(
            SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT))
    }

    override fun addPaddingItem(paddingHeight: Int) {
        // Padding added without a color uses the mart background color.
        addPaddingItem(paddingHeight, R.color.mart_background_color)
    }

    fun addRecommendHotDeals(recommendHotDealData: LotteDepRecommendHotDealData) {

        var index = 1
        // The !! throws when data is null. Each deal is tagged with list_area main, list_cat_name
        // md and a 1-based index.
        for (dealItem in recommendHotDealData.data!!) {
            dealItem.list_area = "main"
            dealItem.list_cat_name = "md"
            dealItem.list_index = index
            mItems.add(SubItem(SubItemKinds.ID.TODAY_DEAL_SIMPLE_WIDE, dealItem))
            index++
        }
    }

    /**
     * Each pass looks only at the current last element. So it strips the trailing run of deal rows
     * and changes nothing once a non-deal row is last; deal rows further up remain.
     */
    fun removeDealItems() {
        if (mItems.size - 1 >= 0) {
            for (i in mItems.size - 1 downTo 0) {
                val item: Item<*> = mItems[mItems.size - 1]
                if (SubItemKinds.ID.LOTTE_DEPARTMENT_DEAL_LIST_ITEM === item.kind) {
                    mItems.remove(item)
                }
            }
        }
    }

    fun removeItemOfKind(kind: SubItemKinds.ID?) {
        // Removes at most one entry, at the position indexOf returns; a null kind or -1 leaves
        // mItems untouched.
        val index = kind?.let { indexOf(it) } ?: -1
        if (index > -1) mItems.removeAt(index)
    }

    /**
     * Resets only the paging state; the rows and listIndex stay.
     */
    fun pagingDataClear() {
        pageIndex = 0
        hasNextPage = false
    }

    /**
     * As in removeDealItems, only the trailing run of DUMMY_COLOR_ITEM and DUMMY_ITEM rows is
     * removed.
     */
    fun removeBottomDummy() {
        if (mItems.size - 1 >= 0) {
            for (i in mItems.size - 1 downTo 0) {
                val item = get(mItems.size - 1)
                if ((SubItemKinds.ID.DUMMY_COLOR_ITEM === item?.kind
                            || SubItemKinds.ID.DUMMY_ITEM === item?.kind)
                ) {
                    mItems.remove(item)
                }
            }
        }
    }

    fun addPaddingItem(paddingHeight: Int, paddingColor: Int) {

        with(DummyColorHolder.Parameter(paddingColor, paddingHeight)) {
            SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, this).apply {
                mItems.add(this)

            }
        }
    }

    fun addDummyItem(context: Context) {
        // Adds a spacer as tall as the tab bar in pixels, of kind DUMMY_ITEM, so removeBottomDummy
        // also strips it.
        with(context.resources.getDimensionPixelSize(R.dimen.tabbar_height)) {
            SubItem(SubItemKinds.ID.DUMMY_ITEM, this).apply {
                mItems.add(this)
            }
        }
    }
}
