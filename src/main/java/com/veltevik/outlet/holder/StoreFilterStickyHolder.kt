package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.StoreFilterStickyLayoutBinding

/**
 * The store filter's two tabs as a sticky bar: it shows or hides as the list's filter row leaves
 * or enters the screen, with the tab chosen there selected.
 */
class StoreFilterStickyHolder(private val binding: StoreFilterStickyLayoutBinding) : ItemViewHolder(binding.root) {

    class Parameter {
        var clickedItemPosition = -1
        var visibility = 0
    }

    override fun setData(item: Item<*>) {
        val parameter = item.data as? Parameter ?: return
        itemView.visibility = parameter.visibility
        binding.filterTab1.root.isSelected = parameter.clickedItemPosition == 0
        binding.filterTab2.root.isSelected = parameter.clickedItemPosition == 1
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return StoreFilterStickyHolder(StoreFilterStickyLayoutBinding.inflate(inflater, parent, false))
        }
    }
}
