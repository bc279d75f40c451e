/*
 * Binds a brand tile, showing its name and a rounded-corner image loaded with Glide, in a main or
 * list variant chosen by itemType. Creator inflates the binding, gives both side spacer views an
 * equal width and builds the holder. setData then reads a Param from the item, stores the brand
 * and click callback used by the root view's listener, and for list tiles resizes the spacers by
 * the tile's column. The nested Creator subclasses only fix the itemType handed to the base
 * Creator, which always builds a plain BrandItemHolder.
 */
package com.veltevik.offlinepay.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OfflinePayBrandItemBinding
import com.veltevik.offlinepay.data.BrandItem
import com.veltevik.tmoncommon.util.DIPManager

open class BrandItemHolder(val binding: OfflinePayBrandItemBinding, val itemType: Int): ItemViewHolder(binding) {
    companion object {
        const val MAIN_ITEM = 0
        const val LIST_ITEM = 1

        class BrandMainItemHolder(binding: OfflinePayBrandItemBinding): BrandItemHolder(binding, MAIN_ITEM) {
            class Creator: BrandItemHolder.Creator(MAIN_ITEM)
        }

        class BrandListItemHolder(binding: OfflinePayBrandItemBinding): BrandItemHolder(binding, LIST_ITEM) {
            class Creator: BrandItemHolder.Creator(LIST_ITEM)
        }
    }

    /**
     * index is the tile's position among the tiles and spanSize the number of columns, so index %
     * spanSize gives its column.
     */
    class Param(var brandItem: BrandItem?, var index: Int, var spanSize: Int, var onClickListener: ((BrandItem?) -> Unit)?)

    private var brandItem: BrandItem? = null
    private var onClickListener: ((BrandItem?) -> Unit)? = null

    /**
     * These stay 0 for MAIN_ITEM, since only list tiles resize their spacers in setData.
     */
    private var edgeLeftWidth = 0
    private var edgeRightWidth = 0
    private var gapWidth = 0
    private var middleWidth = 0

    private val cornerRadius: Int

    init {
        if (itemType == LIST_ITEM) {
            edgeLeftWidth = DIPManager.dp2px(itemView.context, 15f)
            edgeRightWidth = DIPManager.dp2px(itemView.context, 15f)
            gapWidth = DIPManager.dp2px(itemView.context, 3f)
            middleWidth = DIPManager.dp2px(itemView.context, 9f)
        }

        // Set once, the listener reads the current fields at tap time, so rebinding only has to
        // replace brandItem and onClickListener.
        itemView.setOnClickListener { onClickListener?.invoke(brandItem) }
        cornerRadius = DIPManager.dp2px(itemView.context, 8.5f)
    }

    override fun setData(item: Item<*>) {
        // If the item's data is not a Param, the holder keeps whatever it showed before.
        val param = item.data as? Param ?: return

        if (itemType == LIST_ITEM) {
            // With spanSize 3, indexes 0 and 3 get 15dp left and 3dp right, 2 and 5 get 3dp and
            // 15dp, and 1 gets 9dp on each side. Every tile then has 18dp of spacing, and each gap
            // between columns is 12dp. With spanSize 1, every index takes this first branch.
            if (param.index % param.spanSize == 0) {
                binding.leftMargin.layoutParams.width = edgeLeftWidth
                binding.rightMargin.layoutParams.width = gapWidth
            } else if (param.index % param.spanSize == param.spanSize - 1) {
                binding.leftMargin.layoutParams.width = gapWidth
                binding.rightMargin.layoutParams.width = edgeRightWidth
            } else {
                binding.leftMargin.layoutParams.width = middleWidth
                binding.rightMargin.layoutParams.width = middleWidth
            }
        }

        brandItem = param.brandItem
        onClickListener = param.onClickListener

        // A null brand leaves the name empty.
        binding.name.text = brandItem?.name

        // The placeholder shows while loading, and the image is center-cropped before corners of
        // cornerRadius (8.5dp) are rounded.
        Glide.with(itemView.context)
            .load(brandItem?.imageUrl)
            .placeholder(R.drawable.loading_img_v43)
            .centerCrop()
            .apply(RequestOptions().transform(RoundedCorners(cornerRadius)))
            .into(binding.image)
    }

    open class Creator(val itemType: Int): HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = OfflinePayBrandItemBinding.inflate(inflater, parent, false)
            // Main tiles get 4.5dp on each side and list tiles 6dp, though setData overwrites the
            // list widths per column.
            val margin = DIPManager.dp2px(parent.context, if (itemType == MAIN_ITEM) 4.5f else 6f)

            binding.apply {
                leftMargin.layoutParams.width = margin
                rightMargin.layoutParams.width = margin
            }

            return BrandItemHolder(binding, itemType)
        }
    }
}
