/*
 * Holds the binding of one notice row, whose title SubscriptionDetailNoticeAdapter fills with one
 * string.
 */
package com.veltevik.subscription.holder

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.SubscriptionDetailNoticeItemBinding

class SubscriptionDetailNoticeViewHolder(val binding: SubscriptionDetailNoticeItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
