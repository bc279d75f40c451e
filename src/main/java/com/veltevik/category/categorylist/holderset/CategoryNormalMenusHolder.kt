/*
 * Shows a titled grid of category menus as one row of a generic list, reusing a single
 * CategoryNormalMenuAdapter across binds. The constructor sets the title and a grid of three
 * columns on tablets and two otherwise. setData creates the adapter on the first non-empty bind,
 * and afterwards swaps its list and calls notifyDataSetChanged. Creator inflates the holder's
 * layout for HolderCreator-based lists.
 */
package com.veltevik.category.categorylist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.type.CategoryUIChild
import com.veltevik.view.bindView
import com.veltevik.view.manager.CrashlyticsGridLayoutManager

class CategoryNormalMenusHolder(itemView: View) : ItemViewHolder(itemView) {
    data class Parameter(val categoryUiChildList: List<CategoryUIChild>)

    private val categoryRecyclerView: RecyclerView by bindView(R.id.rv_category)
    private var normalMenuAdapter: CategoryNormalMenuAdapter? = null

    init {
        // The safe call on the next line covers a layout that has no tv_title view.
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        titleView?.text = itemView.context.getString(R.string.title_category)
        categoryRecyclerView.layoutManager = CrashlyticsGridLayoutManager(
            itemView.context,
            if (TabletUtils.isTablet(itemView.context)) 3 else 2
        )
    }

    override fun setData(item: Item<*>) {
        (item.data as? Parameter)?.let {
            val items = it.categoryUiChildList
            // An empty list returns before touching the adapter, so a rebind with no items keeps
            // showing the previous grid.
            if (items.isEmpty()) {
                return
            }
            normalMenuAdapter?.let { adapter ->
                adapter.itemList = items
                adapter.notifyDataSetChanged()
            } ?: run {
                // The adapter is attached only once; later binds reuse it instead of resetting the
                // RecyclerView.
                normalMenuAdapter = CategoryNormalMenuAdapter(items)
                categoryRecyclerView.adapter = normalMenuAdapter
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            return CategoryNormalMenusHolder(
                inflater.inflate(
                    R.layout.category_menus_holder,
                    parent,
                    false
                )
            )
        }
    }
}
