/*
 * Builds the empty brand-search row. It has no data to bind, so the holder only wraps the inflated
 * layout, and its Creator is how the list makes one.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.StaticItemViewHolder
import com.veltevik.databinding.OutletSearchEmptyLayoutBinding

/**
 * The row the brand filter shows when no brand matches the typed keyword.
 */
class EmptySearchResultHolder(binding: OutletSearchEmptyLayoutBinding) : StaticItemViewHolder(binding.root) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return EmptySearchResultHolder(OutletSearchEmptyLayoutBinding.inflate(inflater, parent, false))
        }
    }
}
