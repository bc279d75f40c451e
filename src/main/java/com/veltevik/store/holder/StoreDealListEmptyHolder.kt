/*
 * Shows an empty-deal-list message with the store name and a refresh button, both taken from the
 * nested Parameter passed as the item's data.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.HolderStoreEmptyDealListBinding

class StoreDealListEmptyHolder(val binding: HolderStoreEmptyDealListBinding) : ItemViewHolder(binding) {
    override fun setData(item: Item<*>) {
        item.data.let { param ->
            param as Parameter
            binding.emptyDesc.text = String.format(binding.root.resources.getString(R.string.store_empty_deal_list_desc), param.storeName)
            // A null listener leaves the refresh button with no click handler and also removes any
            // handler set by an earlier bind.
            binding.refreshBtn.setOnClickListener(param.onRefreshClickedListener)
        }

    }

    class Parameter() {
        var storeName: String? = null
        var onRefreshClickedListener: View.OnClickListener? = null
    }

    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = HolderStoreEmptyDealListBinding.inflate(inflater, parent, false)
            return StoreDealListEmptyHolder(binding)
        }
    }
}
