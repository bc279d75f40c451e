package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.BrandFilterItemBinding
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * A brand of the outlet's brand filter: its name, a check while chosen and the recommend badge.
 * A tap goes to the parameter's listener with the row, whose tag is the brand.
 */
class OutletBrandFilterItemHolder(private val binding: BrandFilterItemBinding) : ItemViewHolder(binding.root) {

    class Parameter {
        var brandInfo: OutletStoreFilterValuesArrayData? = null

        /** The index key (initial) the brand is listed under. */
        var characterKey: String? = null

        var checkChangeListener: View.OnClickListener? = null
            private set

        fun setCheckChangeListener(listener: View.OnClickListener) {
            checkChangeListener = listener
        }
    }

    override fun setData(item: Item<*>) {
        val parameter = item.data as? Parameter ?: return
        val brand = parameter.brandInfo ?: return
        itemView.tag = brand
        binding.brandName.text = brand.name
        binding.check.visibility = if (brand.isClicked) View.VISIBLE else View.INVISIBLE
        binding.outletRecommendBadgeLayout.visibility = if (brand.isRecommended) View.VISIBLE else View.GONE
        binding.outletRecommendBadgeTitle.text = brand.badgeName
        itemView.setOnClickListener(parameter.checkChangeListener)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return OutletBrandFilterItemHolder(BrandFilterItemBinding.inflate(inflater, parent, false))
        }
    }
}
