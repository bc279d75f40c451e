/*
 * Shows one brand banner's image and title and opens the brand on tap: setData keeps the bound
 * banner, and the click listener set once in init reads it.
 */
package com.veltevik.adapter.home.lotte.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.interfaces.SlideImageHolder
import com.veltevik.databinding.LotteDepBrandWarzItemBinding
import com.veltevik.movement.MoverUtil
import com.veltevik.type.CommonBanner

/**
 * A brand of the department store tab's brand wars: its banner and name; a tap opens the brand.
 */
class LotteDepBrandwarzHolder(private val binding: LotteDepBrandWarzItemBinding) : ItemViewHolder(binding) {
    private var banner: CommonBanner? = null

    init {
        // A tap before any bind, while banner is still null, does nothing.
        itemView.setOnClickListener { v -> banner?.let { MoverUtil.moveByBanner(v.context, it) } }
    }

    override fun setData(item: Item<*>) {
        // Data that is not a CommonBanner returns early, so the last banner and views stay.
        val brand = item.data as? CommonBanner ?: return
        banner = brand
        // A banner that is not also a SlideImageHolder gets a null URL.
        binding.lotteDepBrandwarzItemImage.setUrl((brand as? SlideImageHolder)?.image)
        binding.lotteDepBrandwarzItemTitle.text = brand.getMoverBannerTitle()
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            LotteDepBrandwarzHolder(LotteDepBrandWarzItemBinding.inflate(inflater, parent, false))
    }
}
