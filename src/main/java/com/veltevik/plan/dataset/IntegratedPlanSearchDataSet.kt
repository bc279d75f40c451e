/*
 * Keeps an ordered list of SubItem rows for a plan search screen: a search bar row, an optional
 * info row beneath it, deal rows built from PlanItgDeal items, colored spacer rows and a trailing
 * separator footer. makeDealItems builds deal rows and numbers them after the deal rows already in
 * the list. addDealItems appends them and moves the footer so it stays last. The clearing methods
 * keep either the search bar alone or the rows up to the info row, so only the results below are
 * rebuilt.
 */
package com.veltevik.plan.dataset

import android.view.View
import androidx.annotation.ColorRes
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.common.data.DealItem
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.holder.TodayPlanItgSearchHolder
import java.util.LinkedList

open class IntegratedPlanSearchDataSet : SubItemDataSetImpl() {

    val items: MutableList<SubItem>
        get() = mItems

    //검색 바 추가
    fun addSearchBar(searchString: String?, isSearchMode: Boolean, editTextFocusChangedListener: View.OnFocusChangeListener?, searchBarClickListener: View.OnClickListener?, searchOrClearClickedListener: ((String) -> Unit)?) {
        val param = TodayPlanItgSearchHolder.Param()
        param.editTextFocusChangedListener = editTextFocusChangedListener
        param.searchBarClickListener = searchBarClickListener
        param.searchOrClearClickedListener = searchOrClearClickedListener
        param.editTextStr = searchString
        param.searchMode = isSearchMode
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH, param))
    }

    /**
     * With no search bar row the call does nothing.
     */
    fun setSearchBarSticky(isSticky: Boolean) {
        findSearchBarPosition().let {
            if (it != -1) {
                mItems[it].kind.isStickyHeadHolder = isSticky
            }
        }
    }

    fun findSearchBarPosition(): Int {
        return getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH)
    }

    //검색 바와 그 밑에 정보 아이템을 제외한 나머지 삭제
    fun clearUnderSearchInfo() {
        val size = items.size
        val position = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH_INFO)
        // Rows are removed only when the info row exists and is not already the last row; for
        // example, with 5 rows and the info row at index 1, every row after index 1 is dropped.
        if (position != -1 && position < size - 1) {
            removeRange(position + 1, items.size)
        }
    }

    //검색 바를 제외한 모든 아이템 삭제
    fun clearExceptSearchBar() {
        // With no search bar the list is left as it is, not emptied.
        findSearchBarPosition().let {
            if (it != -1) {
                val searchBarItem = items[it]
                // The search bar row is saved before clearing so that it remains as the only row.
                items.clear()
                items.add(searchBarItem)
            }
        }
    }

    //정보 뿌려주는 부분
    fun addSearchInfoIfNotExist() {
        val type = SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH_INFO
        // At most one info row is added; if one already exists the call does nothing.
        if (getPositionByType(type) == -1) {
            mItems.add(SubItem(type))
        }
    }

    //딜 아이템 개수
    fun getDealItemsCount(): Int {
        // Only the four deal kinds below are counted, so search bar, info, spacer and separator
        // rows are left out.
        var count = 0
        for (subItem in items) {
            when (subItem.kind) {
                SubItemKinds.ID.PLAN_DEAL_ITEM_2COLUMN, SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL, SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE, SubItemKinds.ID.MART_DEAL -> count++
                else -> {}
            }
        }
        return count
    }

    fun insertDummyColorItem(colorInt: Int, dpHeight: Int, position: Int) {
        val parameter = DummyColorHolder.Parameter(colorInt, dpHeight)
        val subItem = SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, parameter)
        items.add(position, subItem)
    }

    fun addDealItems(newItems: List<SubItem>) {
        // The footer is taken off first so the new deals land above it, and addFooter then puts a
        // single separator back at the end.
        removeFooter()
        items.addAll(newItems)
        addFooter()
    }

    fun makeDealItems(dealItems: List<PlanItgDeal.IPlanDealItem>, dealType: String?, is_super_price_dual_view: Boolean): List<SubItem> {
        // Numbering continues from the deals already listed; with 6 deal rows present, the first
        // new item gets list_index 7.
        var i = 1 + getDealItemsCount()
        val items: MutableList<SubItem> = LinkedList()
        try {
            for (iPlanDealItem in dealItems) {
                // An element that is not PlanItgDeal.Item throws here. The exception is logged and
                // the rows built so far are returned, so that element and the ones after it are
                // dropped.
                val item = iPlanDealItem as PlanItgDeal.Item
                item.list_index = i
                item.enableCloseTodayBadge = is_super_price_dual_view
                items.add(makePlanDealSubItem(item, dealType))
                i++
            }
        } catch (e: ClassCastException) {
            TmonCrashlytics.logException(e)
        }
        return items
    }

    fun makePlanDealSubItem(dealItem: DealItem, dealType: String?): SubItem {
        val kinds: SubItemKinds.ID
        // Any dealType other than W or H, null included, falls back to the general layout.
        kinds = when (dealType) {
            "N" -> SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL
            "W" -> SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE
            "H" -> SubItemKinds.ID.PLAN_DEAL_ITEM_2COLUMN
            else -> SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL
        }
        return SubItem(kinds, dealItem)
    }

    fun addDividerItem(@ColorRes colorId: Int, dp_height: Int) {
        // Inserting at mItems.size appends, so the divider goes after any footer already present.
        insertDummyColorItem(colorId, dp_height, mItems.size)
    }

    fun addFooter() {
        // Removing first means repeated calls still leave only one trailing separator.
        removeFooter()
        val resources = TmonApp.getApp().resources
        // The separator is as tall as the tab bar in pixels, leaving that much space at the end of
        // the list.
        var height = resources.getDimensionPixelOffset(R.dimen.tabbar_height)
        val parameter = CommonSeparatorHolder.Parameters(0, height)
        mItems.add(SubItem(SubItemKinds.ID.SEPARATOR, parameter))
    }

    fun removeFooter() {
        if ( mItems.isEmpty()) return
        val count = mItems.size
        val subItem = this[count - 1] ?: return
        val kind = subItem.kind ?: return
        // Only a trailing loading row or separator is removed; any other last row is kept, and
        // earlier rows are never checked.
        if (kind.code != SubItemKinds.ID.PAGE_LOADING_ITEM.code
            && kind.code != SubItemKinds.ID.SEPARATOR.code
        ) {
            return
        }
        mItems.remove(subItem)
    }

}
