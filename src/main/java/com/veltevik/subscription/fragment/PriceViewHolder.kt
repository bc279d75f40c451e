/*
 * Holds the bound price option row view that PriceChooserAdapter fills.
 */
package com.veltevik.subscription.fragment

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.databinding.SubscriptionDetailPriceSelectItemBinding

class PriceViewHolder(val binding: SubscriptionDetailPriceSelectItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
