/*
 * Shows a menu header followed by subscription rows in a RecyclerView. toBaseItem tags each item
 * with a view type. onCreateViewHolder builds the menu holder for VIEW_TYPE_MENU and the list
 * holder for every other type, including VIEW_NO_SUBSCRIBE_LIST. The add and remove methods change
 * rawItems through the base class and then notify the matching position range.
 */
package com.veltevik.mytmon.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import com.veltevik.databinding.ItemMySubsMenuBinding
import com.veltevik.databinding.ItemMySubscriptionBinding
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class MySubscriptionAdapter(private val listener: AdapterView.OnItemSelectedListener) : BaseRecyclerViewAdapter2<MyViewTypeItem>() {

    companion object {
        const val VIEW_TYPE_MENU = 0
        const val VIEW_NO_SUBSCRIBE_LIST = 1
        const val VIEW_TYPE_MY_LIST_INFO = 2
    }

    /**
     * MySubscriptionInfo maps to 2, MySubscriptionMenu maps to 0, and any other item maps to 1.
     */
    private fun toBaseItem(data: MyViewTypeItem): BaseItem2<MyViewTypeItem> {
        return if (data is MyViewTypeItem.MySubscriptionInfo) {
            map(data, VIEW_TYPE_MY_LIST_INFO)
        } else {
            if (data is MyViewTypeItem.MySubscriptionMenu) map(data, VIEW_TYPE_MENU) else map(data, VIEW_NO_SUBSCRIBE_LIST)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<MyViewTypeItem>  =
        if (viewType == VIEW_TYPE_MENU) {
            // Only the menu holder gets the selection listener.
            MytmonSubsMenuHolder(ItemMySubsMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        } else {
            MytmonSubscriptionListHolder(ItemMySubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    fun addEntities(entities: List<MyViewTypeItem>) {
        // The start is read before adding. An empty list gives lastIndex -1 and start 0; with 3
        // items, adding 2 gives start 3 and count 2.
        val positionStart = rawItems.lastIndex + 1
        val itemCount = entities.size
        addItemList(entities.map {
            toBaseItem(it)
        })
        notifyItemRangeInserted(positionStart, itemCount)
    }

    fun addEntity(item: MyViewTypeItem) {
        addItem(toBaseItem(item))
        // The notify comes after addItem, so lastIndex already points at the new item.
        notifyItemInserted(rawItems.lastIndex)
    }

    fun removeContentAll() {
        // The count and start are taken before removal, and a single range is notified, so the
        // non-menu items must be contiguous. For example, [menu, a, b] gives start 1 and count 2.
        // When there are no such items, start is -1 and nothing is notified.
        val itemCount = rawItems.count { it.viewType != VIEW_TYPE_MENU }
        val positionStart = rawItems.indexOfFirst { it.viewType != VIEW_TYPE_MENU }
        removeItems {
            it !is MyViewTypeItem.MySubscriptionMenu
        }
        if (positionStart >= 0)
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    fun removeListContent() {
        // View types 2 and 1 are VIEW_TYPE_MY_LIST_INFO and VIEW_NO_SUBSCRIBE_LIST; the menu row
        // is kept.
        val itemCount = rawItems.count { it.viewType == 2 || it.viewType == 1 }
        val positionStart = rawItems.indexOfFirst { it.viewType == 2 || it.viewType == 1 }
        removeItems {
            it is MyViewTypeItem.MySubscriptionInfo || it is MyViewTypeItem.NoSubscription
        }
        if (positionStart >= 0)
            notifyItemRangeRemoved(positionStart, itemCount)
    }
}
