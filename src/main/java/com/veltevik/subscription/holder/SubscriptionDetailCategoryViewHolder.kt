/*
 * Holds the inflated category item binding so the adapter can set each row's title and selected
 * state.
 */
package com.veltevik.subscription.holder

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.SubscriptionDetailCategoryItemBinding

class SubscriptionDetailCategoryViewHolder(
    val binding: SubscriptionDetailCategoryItemBinding
) : RecyclerView.ViewHolder(binding.root)
