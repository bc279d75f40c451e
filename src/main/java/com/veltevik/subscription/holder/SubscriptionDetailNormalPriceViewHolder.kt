/*
 * Holds the binding of one normal-price row so an adapter can reach its views; it has no logic of
 * its own.
 */
package com.veltevik.subscription.holder

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.SubscriptionDetailNormalPriceItemBinding

class SubscriptionDetailNormalPriceViewHolder(val binding: SubscriptionDetailNormalPriceItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
