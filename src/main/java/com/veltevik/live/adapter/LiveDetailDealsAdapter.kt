/*
 * Lists DealItem entries in the live detail deals section using one holder type,
 * LiveDetailDealsViewHolder. Each holder gets mCallback when it is created. Rows can be appended
 * in bulk or removed as a range.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup

import com.veltevik.common.data.DealItem
import com.veltevik.live.viewholders.LiveDetailDealsContainerHolder
import com.veltevik.live.viewholders.LiveDetailDealsViewHolder
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class LiveDetailDealsAdapter: BaseRecyclerViewAdapter2<DealItem>() {

    /**
     * This is read only when a holder is created, so set it before rows are laid out.
     */
    var mCallback: LiveDetailDealsContainerHolder.Callback? = null
    fun addEntities(entities: List<DealItem>) {
        // Every item is mapped with the base default view type.
        addItemList(entities.map { map(it) })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<DealItem> {
        return LiveDetailDealsViewHolder(parent, mCallback)
    }

    /**
     * Delegates to the base adapter's range removal with the same bounds.
     */
    fun removeItem(start: Int, end: Int) {
        removeItemRange(start, end)
    }
}
