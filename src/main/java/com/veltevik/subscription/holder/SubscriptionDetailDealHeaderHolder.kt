/*
 * Binds the header above a subscription's deals: a title built from the subscription name, and a
 * category list driven by SubscriptionDetailCategoryAdapter. A SubscriptionDetailDealHeaderParam
 * carries the subscription, the categories and the selection callback. setData skips the work when
 * it is handed the same param instance. Otherwise it reuses or creates the adapter and resets the
 * selection to the first category, which fires the callback.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.SubscriptionDetailDealHeaderBinding
import com.veltevik.subscription.data.Subs
import com.veltevik.subscription.data.SubsCat

class SubscriptionDetailDealHeaderHolder(
    val binding: SubscriptionDetailDealHeaderBinding
) : ItemViewHolder(binding.root) {
    
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = SubscriptionDetailDealHeaderBinding.inflate(inflater, parent, false)
            return SubscriptionDetailDealHeaderHolder(binding)
        }
    }
    
    var param: SubscriptionDetailDealHeaderParam? = null
    
    companion object {
        /**
         * The category list is shown only when there are more categories than this, so 3
         * categories show it and 2 hide it.
         */
        const val CATEGORY_EXPOSE_SIZE = 2
    }

    override fun setData(item: Item<*>) {
        // This is an identity check, not equals, so an equal but newly built param still rebinds.
        if (param === item.data) {
            return
        }

        (item.data as? SubscriptionDetailDealHeaderParam)?.let { param ->
            binding.title.text = itemView.context.getString(
                R.string.subscription_deal_header_title,
                param.subs?.subsNm
            )

            binding.category.isVisible = param.categories.size > CATEGORY_EXPOSE_SIZE
            // The adapter and its decoration are attached only once, because adding the decoration
            // on every bind would stack it.
            if (binding.category.adapter == null) {
                binding.category.adapter = SubscriptionDetailCategoryAdapter(
                    param.subs,
                    param.categories,
                    param.onCategorySelected
                )

                binding.category.addItemDecoration(CategoryItemDecoration())
            } else {
                (binding.category.adapter as? SubscriptionDetailCategoryAdapter)?.apply {
                    subs = param.subs
                    categories = param.categories
                    onCategorySelected = param.onCategorySelected
                }?.notifyDataSetChanged()

                binding.category.scrollToPosition(0)
            }
            
            // This is guarded because the selected setter indexes categories. It runs even when
            // the list is hidden, so the callback still receives the first category's catNo.
            if (param.categories.isNotEmpty()) {
                (binding.category.adapter as? SubscriptionDetailCategoryAdapter)?.selected = 0
            }
            // The param is stored last, so a value that fails the cast is never remembered.
            this@SubscriptionDetailDealHeaderHolder.param = param
        }
    }
    data class SubscriptionDetailDealHeaderParam(
        val subs: Subs?,
        val categories: List<SubsCat>,
        val onCategorySelected: ((Long) -> Unit)?
    )
}
