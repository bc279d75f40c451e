/*
 * Keeps the rows for grouped deals: each deal becomes a group card row stamped with the group type
 * and its row position, and a dummy footer or page-loading row can be added to or taken off the
 * end.
 */
package com.veltevik.adapter.home.recommend.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.data.DealItem

/**
 * 그룹으로 노출되는 딜 아이템 리스트를 담음
 */
class DealGroupDataSet: SubItemDataSetImpl() {

    fun addDeals(deals: List<DealItem>, groupType: String?) {
        if (deals.isEmpty()) return

        // Starts at the current row count, so each deal's list_index equals the row position it
        // lands in; for example, with 4 rows already present, three deals get 4, 5 and 6.
        var startPosition = mItems.size

        deals.forEach { deal ->
            deal.groupType = groupType
            deal.list_index = startPosition

            mItems += SubItem(SubItemKinds.ID.COLLECTION_DEAL_GROUP_CARD_VIEW, deal)
            startPosition += 1
        }
    }

    fun addEmptyFooter(heightInDp: Int) {
        mItems += SubItem(SubItemKinds.ID.DUMMY_ITEM, heightInDp)
    }

    fun removeEmptyFooter(): Int {
        return removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
    }

    fun removeLoadingItem(): Int {
        return removeLastItemIfExist(SubItemKinds.ID.PAGE_LOADING_ITEM.code)
    }
}
