/*
 * Builds and edits the ordered list of SubItem rows for a category page: search bar, banners,
 * category grid, strategy filters, tour banners, sort menu, paged deals, and loading or footer
 * rows at the end. Most sections are placed relative to rows already in the list, found by kind,
 * so call order matters: grid and banners before strategy filters, and the sort menu before deals
 * so that removeDeals can find where deals start. Two counters number categories and deals across
 * pages; clear resets both, while removeDeals resets only the deal counter.
 */
package com.veltevik.category.tpin.view.adapter.dataset

import android.text.TextUtils
import android.view.View
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds.ID
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder
import com.veltevik.category.categorylist.data.BannerTourList
import com.veltevik.category.tpin.data.holderset.StrategyFiltersContainerHolder
import com.veltevik.category.tpin.data.holderset.TpinDealMoreHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.TpinDeal
import com.veltevik.category.tpin.data.presenter.data.BannerList
import com.veltevik.common.data.DealItem
import com.veltevik.plan.holder.TodayPlanItgSearchHolder
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.Category

class CategoryListDataSet : HomeCommonDataSet() {
    /**
     * Running list_index for category rows, kept across addCategory calls until clear.
     */
    private var categoryListIndex = 0
    /**
     * Running list_index for deal rows, continued by each addDeals page and reset by removeDeals
     * and clear.
     */
    private var dealListIndex = 0

    companion object {
        private val dummyColorRes = R.color.ux_std_bg_lightgray_02
        val DUMMY_COLOR_RES get() = dummyColorRes

        const val GAP_CATEGORY_UPPER_DP = 10
        const val GAP_SORT_VIEW_UPPER_DP = 11.5f
    }

    /**
     * A trailing loading row is dropped before the footer is appended; a null or empty msg removes
     * the loading row but adds no footer.
     */
    fun addFilterMsgFooter(msg: String?) {
        val temp = get(mItems.size - 1)
        if (temp != null) {
            // The cast requires every row kind to be an ID; any other kind throws
            // ClassCastException.
            val kind = temp.kind as ID
            if (kind.code == ID.PAGE_LOADING_ITEM.code) {
                remove(temp)
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            add(SubItem(ID.FILTER_FOOTER_MSG_HOLDER, msg))
        }
    }

    fun removeFilterMsgFooter() {
        if (mItems == null) {
            return
        }

        // Scans from the end and removes only the last filter footer row found.
        var i = mItems.size - 1
        while (i >= 0) {
            val temp = mItems[i]

            if (ID.FILTER_FOOTER_MSG_HOLDER == temp.kind) {
                remove(i)
                return // 중복 체크 할 필요 없이 리턴
            } else {
                i--
            }
        }
    }

    /**
     * Scanning backwards finds the more row first (k) and then the header (j), so k > j. Hitting a
     * general, 2-column or wide deal row before both are found stops the scan, so the block is
     * removed only when no such deal row follows it.
     */
    fun removeCategoryBestDeals() {
        if (mItems == null) return

        var j = -1
        var k = -1
        for (i in mItems.size - 1 downTo 0) {
            val temp = mItems[i]
            if (j == -1 && ID.TPIN_CATEGORY_BEST_HEADER == temp.kind) {
                j = i
            } else if (k == -1 && ID.TPIN_CATEGORY_BEST_MORE == temp.kind) {
                k = i
            } else {
                when(temp.kind) {
                    ID.TPIN_DEAL_ITEM_GENERAL,
                    ID.DEAL_LIST_2COL_ITEM,
                    ID.CAT_DEAL_LIST_WIDE_ITEM,
                    -> break
                    else -> {}
                }
            }
            if (j != -1 && k != -1) {
               break
            }
        } // for (i in mItems.size - 1 downTo 0)

        if (j != -1 && k != -1) {
            // The range starts at the header and ends at k + 2 capped at the list size; for
            // example, header at 5, more at 9 and size 10 gives removeRange(5, 10).
            removeRange(j, kotlin.math.min(mItems.size, k + 2))
        }
    }

    /**
     * Removes the last more row only if no general, 2-column or wide deal row lies after it;
     * otherwise the scan stops and nothing is removed.
     */
    fun removeDealMoreItem() {
        if (mItems == null) return

        for (i in mItems.size - 1 downTo 0) {
            val temp = mItems[i]
            if (ID.TPIN_DEAL_MORE_ITEM == temp.kind) {
                remove(i)
                break
            }
            when (temp.kind) {
                ID.TPIN_DEAL_ITEM_GENERAL,
                ID.DEAL_LIST_2COL_ITEM,
                ID.CAT_DEAL_LIST_WIDE_ITEM,
                -> break
                else -> {}
            }
        } // for (i in mItems.size - 1 downTo 0)
    }

    fun addDealMoreItem(onDealMoreBtnClickListener: TpinDealMoreHolder.OnDealMoreBtnClickListener?,
                        isUpperPaddingVisible: Boolean) {
        // The listener must not be null; the !! throws NullPointerException otherwise.
        val param = TpinDealMoreHolder.Parameter(onDealMoreBtnClickListener!!, isUpperPaddingVisible)
        mItems.add(SubItem(ID.TPIN_DEAL_MORE_ITEM, param))
    }

    /**
     * Appends a header, then the deals numbered from 1 in list order, then a more row carrying the
     * category. The rows go straight onto mItems, outside the synchronized wrappers.
     */
    fun addCategoryBestDeals(dealList: List<DealItem>, category: Category?) {
        mItems.add(SubItem(ID.TPIN_CATEGORY_BEST_HEADER))
        var index = 0
        for (item in dealList) {
            item.setDealListIndex(++index)
            mItems.add(SubItem(ID.TPIN_CATEGORY_BEST_DEAL_ITEM, item))
        }
        mItems.add(SubItem(ID.TPIN_CATEGORY_BEST_MORE, category))
    }

    fun addCategory(isTablet: Boolean, list: List<Category>?) {
        // The grid is added only once; a second call returns while any category grid row exists.
        if (getPositionByType(ID.CATEGORY_LIST_2COL_ITEM) >= 0) {
            return
        }

        if (list.isNullOrEmpty()) {
            return
        }
        addDummyItem(DIPManager.dp2px(GAP_CATEGORY_UPPER_DP.toFloat()))

        // Columns per grid row are 4 on tablets and 2 otherwise. Blank Category rows pad the last
        // grid row: 5 categories on a phone give (2 - 1) % 2 = 1 pad, 5 on a tablet give 3, and 8
        // on a tablet give 0.
        val listSize = if (isTablet) 4 else 2
        val dummyListCnt = (listSize - ListUtils.size(list) % listSize) % listSize
        for (category in list) {
            category.list_index = ++categoryListIndex
            add(SubItem(ID.CATEGORY_LIST_2COL_ITEM, category))
        }

        for (i in 0 until dummyListCnt) {
            val dummyCategory = Category()
            dummyCategory.list_index = ++categoryListIndex
            add(SubItem(ID.CATEGORY_LIST_2COL_ITEM, dummyCategory))
        }
    }

    fun addBanners(bannerList: BannerList?, isBig: Boolean) {
        // A leading dummy row is removed only when at least one other row follows it, so a lone
        // dummy row stays.
        if (mItems.size > 1) {
            if (ID.DUMMY_COLOR_ITEM == mItems[0].kind
                    || ID.DUMMY_ITEM == mItems[0].kind) {
                // dummy 아이템을 제거한다.
                remove(0)
            }
        }

        if (bannerList != null && bannerList.items.isNotEmpty()) {
            // A big banner replaces any existing big banner row and always goes to position 0.
            if (isBig) {
                removeByType(ID.TPIN_BANNER_ITEM)
                add(0, SubItem(ID.TPIN_BANNER_ITEM, bannerList))
            } else {
                val res = TmonApp.getApp().resources
                // banner height keeps a 106:720 ratio to the screen width
                val height = res.displayMetrics.widthPixels * 106 / 720
                val upperDummyHeight = DIPManager.dp2px(res, 10f)

                val param = BannerCommonHolder.Parameters(bannerList.items,
                        R.layout.banner_view_area, R.layout.slide_banner_item, height, true, 0, upperDummyHeight)
                val subItem = SubItem(ID.BANNER_VIEW, param)
                subItem.data = param
                removeByType(ID.BANNER_VIEW)
                // The slide banner replaces any earlier one and sits just below a big banner at
                // the top, or at position 0 otherwise.
                if (mItems.size > 0 && ID.TPIN_BANNER_ITEM == mItems[0].kind) {
                    add(1, subItem)
                } else {
                    add(0, subItem)
                }
            }
        }
    }

    fun addSortMenuItem(params: SortOrderParam?) {
        removeByType(ID.COMMON_SORT_ORDER_ITEM)
        val item = SubItem(ID.COMMON_SORT_ORDER_ITEM, params)
        mItems.add(item)
    }

    fun addTourBanners(list: BannerTourList?) {
        val bannerDataList = list?.getBannerDataList()
        // A null list or one with no banner data adds nothing.
        if (bannerDataList.isNullOrEmpty()) return;

        val index = lastIndexOf(arrayOf(ID.CATEGORY_LIST_2COL_ITEM, ID.TPIN_BANNER_ITEM))
        val tourBannerItem = SubItem(ID.TOUR_ITEM_BANNER, list);
        // Inserted after the row found for the grid or big-banner kinds; a result of 0 or below
        // appends the tour banner at the end instead.
        if (index > 0) {
            add(index + 1, tourBannerItem);
        } else {
            add(tourBannerItem)
        }

        // If a strategy filter container exists, its upper padding is set to 7 dp, in place of the
        // 0 that addStrategyFilterList gives it.
        indexOf(ID.TPIN_STRATEGY_FILTER_CONTAINER)
                .takeIf { it >= 0 }
                ?.let { get(it)!!.data as? StrategyFiltersContainerHolder.Parameter }
                ?.apply {
                    upperPaddingHeightDp = 7f
                }
    }

    fun addStrategyFilterList(
            filterList: List<StrategyFilter>,
            onStrategyFilterClickListener: StrategyFiltersContainerHolder.OnStrategyFilterClickListener?) {
        val ALL_BANNER_TYPES = arrayOf(
                ID.TODAY_PLAN_INTEGRATION_SEARCH,
                ID.CATEGORY_LIST_2COL_ITEM,
                ID.TPIN_BANNER_ITEM
        )

        // The filters go right after the row found for the search bar, grid or big-banner kinds.
        // When none is found, the first dummy color row is removed and the filters go to position
        // 0.
        var addPosition = lastIndexOf(ALL_BANNER_TYPES)
        if (addPosition < 0) {
            val idx = indexOf(ID.DUMMY_COLOR_ITEM)
            if (idx >= 0) {
                remove(idx)
            }
        } else {
            ++addPosition
        }
        if (addPosition < 0) {
            addPosition = 0
        }
        // Any earlier filter container is removed after the position is computed, so only one
        // container stays in the list.
        removeByType(ID.TPIN_STRATEGY_FILTER_CONTAINER)

        val param = StrategyFiltersContainerHolder.Parameter(
                filterList,
                onStrategyFilterClickListener!!,
                0f,
        )
        mItems.add(addPosition, SubItem(ID.TPIN_STRATEGY_FILTER_CONTAINER, param))
    }

    fun addDeals(kind: ID?, deals: List<TpinDeal>) {
        // Trailing loading and footer rows are stripped first, so the new page follows the
        // previous deals directly.
        if (mItems.size > 0) {
            removeLoadingItem()
            removeMsgFooter()
        }

        if (ListUtils.isEmpty(deals)) {
            return
        }

        val subItems = mutableListOf<SubItem>()
        val size = deals.size
        // The deal numbers continue from dealListIndex across pages. kind must not be null, or the
        // !! throws.
        deals.forEachIndexed { pageIndex, it ->
            it.list_index = ++dealListIndex
            subItems.add(SubItem(kind!!, it))
            // A CPC deal shows the ad rank view and also sets it on one neighbouring deal chosen
            // by the parity of its position in this page.
            if (it.isCpcDeal) {
                it.showAdmonRankView = true
                // Deals pair up as (0,1), (2,3) and so on within this page: a CPC deal at 2 also
                // marks 3, and one at 3 also marks 2. A CPC deal at the last even index has no
                // partner and marks only itself.
                if ((pageIndex.rem(2) == 0) and ((pageIndex + 1) < size)) {
                    deals[pageIndex + 1].showAdmonRankView = true
                } else if ((pageIndex.rem(2) == 1) and ((pageIndex - 1) >= 0)) {
                    deals[pageIndex - 1].showAdmonRankView = true
                }
            }
        }

        addAll(subItems)
    }

    fun addLoadingItem() {
        val item = SubItem(ID.PAGE_LOADING_ITEM)
        // Always appended at the end, after deals and any footer row.
        add(mItems.size, item)
    }

    fun removeLoadingItem() {
        if (mItems != null) {
            // Walks back past any kind of row and removes only the last loading row; with none
            // present, nothing changes.
            var i = mItems.size - 1
            while (i >= 0) {
                val temp = mItems[i]
                if (ID.PAGE_LOADING_ITEM == temp.kind) {
                    remove(i)
                    break
                } else {
                    // 1) 로딩 아이템이 없는 경우 (로딩 이미 제거된 경우)
                    // 2) 로딩 라인 위에, 딜 아이템 외의 특수한 아이템(그룹핑 페이지), 혹은 footer msg 가 존재하는 경우
                    i--
                }
            } // for (i in mItems.size - 1 downTo 0)
        }
    }

    fun removeMsgFooter() {
        if (mItems != null) {
            // Like removeLoadingItem, this removes only the last plain footer row and leaves
            // filter footers in place.
            var i = mItems.size - 1
            while (i >= 0) {
                val temp = mItems[i]
                if (ID.FOOTER_MSG_HOLDER == temp.kind) {
                    remove(i)
                    break
                } else {
                    i--
                }
            } // for (i in mItems.size - 1 downTo 0)
        }
    }

    fun addMsgFooter(msg: String?) {
        var msg: String? = msg
        val temp: SubItem? = get(mItems.size - 1)
        if (temp != null) {
            val kind: ID = temp.kind as ID
            if (kind.code == ID.PAGE_LOADING_ITEM.code) {
                // When the trailing loading row carries a String and msg is null or empty, that
                // String becomes the footer text. A null msg adds no footer, but an empty non-null
                // one still does.
                if (TextUtils.isEmpty(msg) && temp.data is String) {
                    msg = temp.data as String
                }
                remove(temp)
            }
        } // temp != null

        if (msg != null) {
            add(SubItem(ID.FOOTER_MSG_HOLDER, msg))
        } // msg != null
    }

    fun removeDeals(doDeleteSortMenu: Boolean) {
        // The deal counter is reset even when no sort menu row is found and nothing is removed.
        dealListIndex = 0

        var firstListPosition = -1
        val totalObjects = mItems.size
        // The loop keeps the last sort menu row as the start of the deal section.
        for (i in 0 until totalObjects) {
            val item = mItems[i]
            if (ID.COMMON_SORT_ORDER_ITEM == item.kind) {
                firstListPosition = i
            }
        }

        if (firstListPosition != -1) {
            if (!doDeleteSortMenu) {
                ++firstListPosition // remove besides the sort menu item.
            }

            var lastListPosition = mItems.size - 1

            val subItem = mItems[lastListPosition]
            val lastId = (subItem.kind as ID)

            // A trailing plain or filter footer row is kept. For example, with the sort menu at 4,
            // size 10 and a footer at 9, keeping the menu removes rows 8 down to 5.
            if (lastId == ID.FILTER_FOOTER_MSG_HOLDER
                    || lastId == ID.FOOTER_MSG_HOLDER) {
                --lastListPosition
            }
            if (firstListPosition <= lastListPosition) {
                for (i in lastListPosition downTo firstListPosition) {
                    mItems.removeAt(i)
                }
            }
        }
    }

    /**
     * These wrappers lock on mItems around each change and throw on a null item or collection
     * because of the !!.
     */
    fun add(location: Int, obj: SubItem?) {
        synchronized(mItems) { mItems.add(location, obj!!) }
    }

    fun add(obj: SubItem?): Boolean {
        return synchronized(mItems) { mItems.add(obj!!) }
    }

    fun addAll(collection: Collection<SubItem>?): Boolean {
        return synchronized(mItems) { mItems.addAll(collection!!) }
    }

    fun addAll(location: Int, collection: Collection<SubItem>): Boolean {
        return synchronized(mItems) { mItems.addAll(location, collection) }
    }

    fun addDummyItem(height: Int) {
        // Uses the fixed light gray color; the base class decides where the row goes.
        super.addDummyItem(dummyColorRes, height)
    }

    /**
     * Inserts a colored dummy row at index with the fixed color, writing to mItems directly.
     */
    override fun addDummyItem(index: Int, height: Int) {
        val item = SubItem(ID.DUMMY_COLOR_ITEM, DummyColorHolder.Parameter(dummyColorRes, height))
        mItems.add(index, item)
    }

    /**
     * Resetting both counters makes category and deal numbering start again from 1.
     */
    override fun clear() {
        super.clear()
        categoryListIndex = 0
        dealListIndex = 0
    }

    fun remove(location: Int): SubItem {
        return synchronized(mItems) { mItems.removeAt(location) }
    }

    fun remove(`object`: Any?): Boolean {
        return synchronized(mItems) { mItems.remove(`object`) }
    }

    /**
     * Removes at most one row, the position getPositionByType returns for the kind.
     */
    fun removeByType(type: ID) {
        val position = getPositionByType(type)
        if (position >= 0) {
            remove(position)
        }
    }

    operator fun set(location: Int, obj: SubItem?): SubItem {
        return synchronized(mItems) { mItems.set(location, obj!!) }
    }

    fun getItems(): java.util.ArrayList<SubItem> {
        // The cast throws if mItems is not a java.util.ArrayList.
        return mItems as java.util.ArrayList<SubItem>
    }

    fun addSearchBar(keyword: String?,
                     isSearchMode: Boolean,
                     searchFocusChangedListener: View.OnFocusChangeListener?,
                     searchBarClickListener: View.OnClickListener?,
                     searchOrClearClickedListener: ((String) -> Unit)?): TodayPlanItgSearchHolder.Param? {
        mItems?.let {
            // The search bar is added only when none exists. The returned Param lets the caller
            // change the bar later; null means one was already present.
            if (getPositionByType(ID.TODAY_PLAN_INTEGRATION_SEARCH) < 0) {
                val searchBarParam = TodayPlanItgSearchHolder.Param().apply {
                    setEditTextFocusChangedListener(searchFocusChangedListener)
                    setSearchBarClickListener(searchBarClickListener)
                    setSearchOrClearClickedListener(searchOrClearClickedListener)
                    setEditTextStr(keyword)
                    setSearchMode(isSearchMode)
                    setEditTextHintResId(R.string.search_item)
                }

                val item = SubItem(ID.TODAY_PLAN_INTEGRATION_SEARCH, searchBarParam)
                (item.kind as ID).isStickyHeadHolder = true
                it.add(item)
                return searchBarParam
            }
        }


        return null

    }
}
