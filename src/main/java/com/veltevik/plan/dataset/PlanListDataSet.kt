/*
 * Holds the rows and paging state of a tabbed plan list. One carousel row is appended per plan. A
 * loading row can be appended and later removed by scanning back for the last row of that kind.
 * The selected tab index is looked up in tabInfoList to give the tab code and name, with null when
 * the tab list or the entry is missing.
 */
package com.veltevik.plan.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.plan.data.PlanCarouselInfo
import com.veltevik.plan.data.PlanTabData
import com.veltevik.plan.holder.PlanCarouselItemHolder

class PlanListDataSet : HomeCommonDataSet() {

    var tabInfoList: PlanTabData? = null
    var selectedTabIndex = 0
    var planningList: ArrayList<PlanCarouselInfo> = ArrayList()
    var pageIndex = 1
    var hasNext = true

    fun addItem(item: PlanCarouselInfo?, tabName: String?) {
        val param = PlanCarouselItemHolder.Parameter(item, tabName, PlanCarouselItemHolder.Ref.PLAN_TAB)
        mItems.add(SubItem(SubItemKinds.ID.HOME_TAB_PLAN_ITEM, param))
    }

    fun removeLastItemOfKind(type: SubItemKinds.ID) {
        // Scans from the end and removes only the last row whose kind equals type; earlier rows of
        // that kind stay, and an empty list returns at once.
        var lastIndex = mItems.size - 1
        if (lastIndex < 0) return
        do {
            val lastItem = this[lastIndex]
            if (lastItem != null) {
                if (type == lastItem.kind) {
                    mItems.remove(lastItem)
                    break
                }
            }
            lastIndex--
        } while (lastIndex >= 0)
    }

    fun getSelectedTabCode(): String? {
        return try {
            // A null tab list or data gives null through the safe calls, and an index outside the
            // list gives null through the catch.
            return tabInfoList?.data?.get(selectedTabIndex)?.tabCode
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    fun getSelectedTabName(): String? {
        tabInfoList?.data?.let {
            return try {
                it[selectedTabIndex].name
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
        return null
    }
    fun addLoadingItem() {
        mItems.add(SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM))
    }
    fun removeLoadingItem() {
        removeLastItemOfKind(SubItemKinds.ID.PAGE_LOADING_ITEM)
    }
}
