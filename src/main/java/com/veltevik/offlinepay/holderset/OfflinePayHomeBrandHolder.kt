/*
 * Shows a grid of brand tiles in the offline-pay home list, with a button that opens the full
 * brand list screen. setData picks a column count from the device type and passes that same count
 * to both the GridLayoutManager and BrandDataSet, so the layout and the data set agree on columns.
 * The param's optional click callback is handed to BrandDataSet unchanged.
 */
package com.veltevik.offlinepay.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OfflinePayBrandHolderBinding
import com.veltevik.offlinepay.activity.BrandListActivity
import com.veltevik.offlinepay.data.BrandItem
import com.veltevik.offlinepay.dataset.BrandDataSet
import com.veltevik.tablet.utils.TabletUtils

class OfflinePayHomeBrandHolder(val binding: OfflinePayBrandHolderBinding) : ItemViewHolder(binding) {
    override fun setData(item: Item<*>) {
        val param = (item.data as? OfflinePayHomeBrandParam) ?: return

        val data = param.data
        // More brand columns on tablets
        val spanCount = if (TabletUtils.isTablet(itemView.context)) 5 else 3
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // view held.
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, spanCount)
        binding.recyclerView.adapter = HeteroItemListAdapter(
            BrandDataSet(itemView.context, data, spanCount, param.itemClick))

        // The brand list screen is started with no extras, unlike the article screen, which is
        // passed a type.
        binding.brandAll.setOnClickListener {
            val intent = Intent(itemView.context, BrandListActivity::class.java)
            itemView.context.startActivity(intent)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = OfflinePayBrandHolderBinding.inflate(inflater, parent, false)
            return OfflinePayHomeBrandHolder(binding)
        }
    }

    /**
     * itemClick may be null and is passed on as is.
     */
    data class OfflinePayHomeBrandParam(val data: List<BrandItem>, val itemClick: ((BrandItem) -> Unit)?)
}
