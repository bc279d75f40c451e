package com.veltevik.home.partners.data.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.PartnersSeparatorBannerBinding

/**
 * The title row between the partner groups of the partners tab; its data is the group's title.
 */
class PartnersSeparatorBannerHolder(private val binding: PartnersSeparatorBannerBinding) : ItemViewHolder(binding) {
    override fun setData(item: Item<*>) {
        binding.text.text = item.data as? CharSequence
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            PartnersSeparatorBannerHolder(PartnersSeparatorBannerBinding.inflate(inflater, parent, false))
    }
}
