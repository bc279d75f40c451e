/*
 * Shows one banner image in a today feed row. setData unwraps RecommendDealParameters to its
 * container data, converts the container's viewInfo JSON node into BannerData with the app's
 * Jackson mapper, and keeps the result in banner for the click listener.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.Tmon
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.databinding.RecommendBannerItemBinding
import com.veltevik.home.recommend.holderset.cardview.RecommendDealParameters
import com.veltevik.movement.MoverUtil
import com.veltevik.type.todaypicks.BannerData

/**
 * A banner of a one-column item container in the today feed; a tap opens its landing.
 */
class RecommendBannerItemHolder(private val binding: RecommendBannerItemBinding) : ItemViewHolder(binding) {
    private var banner: BannerData? = null

    init {
        // Set once per holder. The listener reads banner at tap time, so rebinding only replaces
        // the field, and a tap before any banner is set does nothing.
        binding.imageview.setOnClickListener { v -> banner?.let { MoverUtil.moveByBanner(v.context, it) } }
    }

    override fun setData(item: Item<*>) {
        val parameters = item.data as? RecommendDealParameters ?: return
        val child = parameters.dealData as? RecommendTabItemContainerBaseData ?: return
        // Null when the container has no viewInfo node; the image URL is then null and a tap does
        // nothing.
        banner = child.viewInfoNode?.let { Tmon.getJsonMapper().treeToValue(it, BannerData::class.java) }
        binding.imageview.setUrl(banner?.getImage())
        binding.imageview.contentDescription = parameters.viewInfo?.title
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            RecommendBannerItemHolder(RecommendBannerItemBinding.inflate(inflater, parent, false))
    }
}
