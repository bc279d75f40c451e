/*
 * Fills the horizontal row with one inflated image view per banner on every bind. Glide loads each
 * image, and MoverUtil handles each tap using that banner.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OutletSecondBannerItemLayoutBinding
import com.veltevik.databinding.OutletSecondBannerLayoutBinding
import com.veltevik.movement.MoverUtil
import com.veltevik.outlet.data.OutletBannerDetailData

/**
 * The outlet's shortcut banners, one image each in a horizontal row; a tap lands where the banner
 * points.
 */
class OutletShortCutBannerHolder(private val binding: OutletSecondBannerLayoutBinding) : ItemViewHolder(binding.root) {

    override fun setData(item: Item<*>) {
        // Elements that are not OutletBannerDetailData are skipped. Data that is not a list leaves
        // the current banners in place.
        val banners = (item.data as? List<*>)?.filterIsInstance<OutletBannerDetailData>() ?: return
        val parent = binding.outletSecondBannerParentLayout
        // Old banner views are removed first so that rebinding does not stack them.
        parent.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        banners.forEach { banner ->
            val bannerBinding = OutletSecondBannerItemLayoutBinding.inflate(inflater, parent, false)
            // The accessibility text falls back to the title when there is no image alt.
            bannerBinding.outletSecondBannerImage.contentDescription = banner.imageAlt ?: banner.title
            // Glide.with(itemView) ties the load to that view, so it stops along with the view.
            Glide.with(itemView).load(banner.imageUrl).into(bannerBinding.outletSecondBannerImage)
            bannerBinding.rootParent.setOnClickListener { MoverUtil.moveByBanner(itemView.context, banner) }
            parent.addView(bannerBinding.root)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return OutletShortCutBannerHolder(OutletSecondBannerLayoutBinding.inflate(inflater, parent, false))
        }
    }
}
