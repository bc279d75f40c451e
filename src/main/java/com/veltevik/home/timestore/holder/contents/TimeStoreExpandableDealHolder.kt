/*
 * Binds one TimeStoreItemData to a deal view. setData fills the titles and images and stores the
 * item. The click listener, set once in init, lands on whichever item was bound last.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.TimeStoreExpandableDealViewBinding
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.util.TimeStoreLandingUtil

/**
 * A time store "see all" deal: the section's background and titles over the deal's image; a tap
 * opens the deal by the section's landing.
 */
class TimeStoreExpandableDealHolder(private val binding: TimeStoreExpandableDealViewBinding) : ItemViewHolder(binding) {
    /**
     * Kept so that the single click listener opens the item bound now, not the first one.
     */
    private var itemData: TimeStoreItemData? = null

    init {
        itemView.setOnClickListener { v -> TimeStoreLandingUtil.moveByLandingType(v.context, itemData?.viewInfo) }
    }

    override fun setData(item: Item<*>) {
        // Any other data type returns early and keeps the previous item and views.
        val data = item.data as? TimeStoreItemData ?: return
        itemData = data
        val viewInfo = data.viewInfo
        binding.mainTitle.text = data.mainTitle
        binding.title.text = viewInfo?.title ?: data.title
        binding.image.setUrl(viewInfo?.imageUrl)
        // An empty URL counts as missing, so the default background shows.
        if (viewInfo?.backgroundImgUrl.isNullOrEmpty()) {
            binding.bgImg.visibility = View.GONE
            binding.bgDefaultImg.visibility = View.VISIBLE
        } else {
            binding.bgImg.setUrl(viewInfo?.backgroundImgUrl)
            binding.bgImg.visibility = View.VISIBLE
            binding.bgDefaultImg.visibility = View.GONE
        }
        // Read after the title fallback above, so it matches the title shown.
        itemView.contentDescription = binding.title.text
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            TimeStoreExpandableDealHolder(TimeStoreExpandableDealViewBinding.inflate(inflater, parent, false))
    }
}
