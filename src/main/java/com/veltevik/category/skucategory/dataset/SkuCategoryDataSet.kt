/*
 * Keeps the ordered rows of a category deal screen: deals, a loading row, a filter message footer
 * and a strategy filter container are inserted and removed by kind. Each deal gets a running
 * 1-based list_index from dealIndex, so successive pages continue the numbering until a removal
 * method or clear resets it. The removal loops walk backwards so that deleting a row never shifts
 * a row still to be visited.
 */
package com.veltevik.category.skucategory.dataset

import android.text.TextUtils
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.dataset.SubItemKinds.ID
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.category.tpin.data.holderset.StrategyFiltersContainerHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.TpinDeal

class SkuCategoryDataSet : HomeCommonDataSet() {
    var pageCount = 0
    var dealIndex = 0

    fun removeDeals() {
        dealIndex = 0
        var i = mItems.size - 1

        while (i >= 0) {
            // Reads at i and then steps i down, so the loop ends after index 0.
            val item: Item<*> = mItems[i--]
            val type: Any = item.kind

            if (type == SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL
                || type == SubItemKinds.ID.DEAL_LIST_2COL_ITEM
                || type == SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM
            ) {
                mItems.remove(item)
            }
        }
    }

    /**
     * 전략 필터 영역을 제외한 모든 항목 삭제
     */
    fun removeDealsWithSortItem() {
        dealIndex = 0
        var i = mItems.size - 1

        while (i >= 0) {
            val item: Item<*> = mItems[i--]
            // Only the strategy filter container survives; every other kind, including banner and
            // sort rows, is removed.
            if (SubItemKinds.ID.TPIN_STRATEGY_FILTER_CONTAINER == item.kind) {
                //정렬은 제거하지 않는다
            } else {
                mItems.remove(item)
            }
        }
    }

    fun addDeals(kind: ID, deals: List<TpinDeal>?) {
        if (deals != null) {
            val list = ArrayList<SubItem>()

            for (dealItem in deals) {
                // Example: a first page of 20 deals takes indices 1 to 20, and the next page
                // starts at 21.
                dealIndex++
                dealItem.list_index = dealIndex
                val subItem = SubItem(kind, dealItem)
                list.add(subItem)
            }

            mItems.addAll(list)
        }
    }

    fun addLoadingItem() {
        val item = SubItem(ID.PAGE_LOADING_ITEM)
        mItems.add(mItems.size, item)
    }

    fun removeLoadingItem() {
        removeLastItemIfExist(ID.PAGE_LOADING_ITEM.code)
    }

    fun addSortMenuItem(params: SortOrderParam?) {
        val sortOrderItem = SubItem(ID.COMMON_SORT_ORDER_ITEM, params)
        mItems.add(sortOrderItem)
    }

    fun addFilterMsgFooter(msg: String?) {
        //마지막 아이템이 pageloading이면 삭제한다.
        val count = mItems.size - 1
        // Checks the final row so that a pending loading row is dropped before the footer text is
        // added.
        val lastItem: Item<*>? = get(count)
        if (lastItem != null) {
            if (((lastItem.kind as ID).code == ID.PAGE_LOADING_ITEM.code)) {
                mItems.remove(lastItem)
            }
        }

        // Null or empty text adds no footer.
        if(!TextUtils.isEmpty(msg)) {
            addItem(ID.FILTER_FOOTER_MSG_HOLDER, msg)
        }
    }

    fun removeFilterMsgFooter() {
        //이전에 보여졌던 메시지삭제
        if (mItems != null) {
            var i = mItems.size - 1
            while (i >= 0) {
                // i was already decremented, so the match sits at i + 1; only the last footer
                // found is removed.
                if (ID.FILTER_FOOTER_MSG_HOLDER == mItems[i--].kind) {
                    mItems.removeAt(i + 1)
                    break
                }
            }
        }
    }

    //sort, filter
    fun addStrategyFilterList(
        filterList: List<StrategyFilter?>?,
        onStrategyFilterClickListener: StrategyFiltersContainerHolder.OnStrategyFilterClickListener?
    ) {
        // Kinds pinned at the top; the filter container goes directly below the last of them.
        val belowIds = arrayOf(
            ID.TODAY_PLAN_INTEGRATION_SEARCH,
            ID.CATEGORY_LIST_2COL_ITEM,
            ID.TPIN_BANNER_ITEM
        )

        //상단고정 항목이 있으면 그 아래에 추가
        var index = lastIndexOf(belowIds);

        //고정부분이 없으면 index를 0으로 고정한다. DUMMY가 있을 경우는 삭제한다.
        if(index < 0) {
            // With no pinned rows, a dummy color row is removed and index is set to -1, so the
            // insertion happens at 0.
            index = indexOf(ID.DUMMY_COLOR_ITEM);
            if(index >= 0) {
                mItems.removeAt(index);
                index = -1;
            }
        }
        // Example: a last pinned row at 2 puts the container at 3; no pinned row gives 0.
        val newIndex = if (index >= 0) index + 1 else 0;

        val parameter = StrategyFiltersContainerHolder.Parameter(
            filterList as List<StrategyFilter>,
            onStrategyFilterClickListener!!,
            0F
        )
        mItems.add(newIndex, SubItem(ID.TPIN_STRATEGY_FILTER_CONTAINER, parameter))
    }

    override fun clear() {
        // Resets both counters along with the rows, so a reloaded list numbers its deals from 1
        // again.
        super.clear()
        pageCount = 0
        dealIndex = 0
    }

    fun addDummyItem(height: Int) {
        // The height is stored as the row's payload.
        val item = SubItem(ID.DUMMY_ITEM, height)
        mItems.add(item)
    }
}
