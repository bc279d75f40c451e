/*
 * Row holder that exposes the discount price item binding for SubscriptionDetailPriceAdapter.
 */
package com.veltevik.subscription.holder

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.SubscriptionDetailPriceItemBinding

class SubscriptionDetailPriceViewHolder(val binding: SubscriptionDetailPriceItemBinding): RecyclerView.ViewHolder(binding.root) {

}
