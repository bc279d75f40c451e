/*
 * Orders PriorityItem values by ascending priority and keeps an optional list sorted in that
 * order. Assigning a non-null list sorts it in place, so findKindCodeIndex reports positions in
 * priority order. A null item counts as priority 0.
 */
package com.veltevik.adapter.common.dataset.priority

import com.veltevik.adapter.common.dataset.ItemKinds
import java.util.Collections

class PriorityItemComparator: Comparator<PriorityItem> {

    var priorityItemList: MutableList<PriorityItem>? = null
        set(value) {
            field = value
            if (value != null) {
                sortByPriority()
            }
        }

    override fun compare(item1: PriorityItem?, item2: PriorityItem?): Int {
        // Priorities 1 and 3 give -2, so priority 1 sorts first.
        return priorityOf(item1) - priorityOf(item2)
    }

    fun priorityOf(item: PriorityItem?): Int {
        return item?.priority ?: 0
    }

    fun findKindCodeIndex(kindCode: ItemKinds.KindCode?): Int {
        var result = -1
        priorityItemList?.also { list ->
            result = list.withIndex().find {
                it.value.itemKindCode == kindCode
            }?.index ?: -1
        }
        return result
    }

    fun sortByPriority() {
        priorityItemList?.also {
            // Collections.sort is stable, so items with equal priority keep their relative order.
            Collections.sort(it, this)
        }
    }
}
