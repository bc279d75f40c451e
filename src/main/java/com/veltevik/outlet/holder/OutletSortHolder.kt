/*
 * Wraps a TpinSortOrderView built in code rather than inflated. setData hands the view each
 * SortOrderParam it receives.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.view.TpinSortOrderView

/**
 * The sort row of the outlet's deal list, drawn by a TpinSortOrderView from the data set's
 * SortOrderParam.
 */
class OutletSortHolder(private val sortOrderView: TpinSortOrderView) : ItemViewHolder(sortOrderView) {

    init {
        // Both switches are set once per holder, before any bind.
        sortOrderView.setInnerGAEnabled(false)
        sortOrderView.setAdmonEnabled(false)
    }

    /**
     * Data of any other type leaves the view as last updated.
     */
    override fun setData(item: Item<*>) {
        (item.data as? SortOrderParam)?.let { sortOrderView.update(it) }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Built with the parent's context, with no layout file.
            return OutletSortHolder(TpinSortOrderView(parent.context))
        }
    }
}
