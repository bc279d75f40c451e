/*
 * Shows a list of RecentViewItem entries in a nested RecyclerView inside one row of an item list.
 * Creator inflates the row layout, and init sets the title text, the layout manager and the
 * padding once. setData reads a Parameter from the Item. It builds a RecentViewAdapter for the
 * first non-empty list and then reuses that adapter for later lists.
 */
package com.veltevik.category.categorylist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView
import com.veltevik.wishlist.data.RecentViewItem

class CategoryRecentViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val recyclerViewLazy = bindView<RecyclerView>(R.id.rv_category)
    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    /**
     * This stays null until the first non-empty list arrives, and afterwards it keeps the same
     * adapter attached to the RecyclerView.
     */
    private var recentViewAdapter : RecentViewAdapter? = null

    init {
        itemView.findViewById<TextView>(R.id.tv_title)?.apply {
            setText(R.string.recent_view_category)
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(itemView.context)
            // Top and bottom padding are given in dp and converted to pixels by DIPManager, while
            // left and right stay at zero.
            setPadding(0, DIPManager.dp2px(7.5f), 0, DIPManager.dp2px(14.0f))
        }
    }

    override fun setData(item: Item<*>) {
        // Data that is not a Parameter is ignored, and the row keeps what it already showed.
        val param = item.data as? Parameter ?: return
        val recentViewList = param.recentViewItemList

        // An empty list returns before the adapter is touched, so the items bound earlier stay on
        // screen.
        if (recentViewList.isEmpty()) {
            return
        }

        // On later binds, the list in the existing adapter is replaced and every row is redrawn,
        // and no new adapter is created.
        recentViewAdapter?.apply {
            setItemList(recentViewList)
            notifyDataSetChanged()
        } ?: kotlin.run {
            recentViewAdapter = RecentViewAdapter(recentViewList).apply {
                recyclerView.adapter = this
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(
                    R.layout.category_menus_holder,
                    parent,
                    false
            )

            return CategoryRecentViewHolder(itemView)
        }
    }

    data class Parameter(
            val recentViewItemList: List<RecentViewItem>
    )
}
