/*
 * Gives the seller store list its sort bar by reusing SortOrderHolder's behaviour on the
 * sort_order layout. Creator is the only addition and inflates that layout unattached for the
 * adapter.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.SortOrderHolder

/**
 * The sort bar over a seller store's deal list.
 */
class StoreSortHolder(itemView: View) : SortOrderHolder(itemView) {
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            StoreSortHolder(inflater.inflate(R.layout.sort_order, parent, false))
    }
}
