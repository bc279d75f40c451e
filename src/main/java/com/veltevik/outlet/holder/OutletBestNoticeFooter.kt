/*
 * Shows the notice text under the outlet's best list. The Creator inflates the layout and setData
 * fills in the text.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OutletBestNoticeFooterBinding

/**
 * The notice under the outlet's best list; the item's data is the notice text.
 */
class OutletBestNoticeFooter(private val binding: OutletBestNoticeFooterBinding) : ItemViewHolder(binding.root) {

    /**
     * Data that is not a String leaves the previous text, which a recycled holder keeps on rebind.
     */
    override fun setData(item: Item<*>) {
        (item.data as? String)?.let { binding.notice.text = it }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return OutletBestNoticeFooter(OutletBestNoticeFooterBinding.inflate(inflater, parent, false))
        }
    }
}
