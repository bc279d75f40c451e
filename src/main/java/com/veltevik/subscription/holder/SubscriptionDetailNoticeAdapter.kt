/*
 * Shows each string in data as one row by setting it as that row's title; the item count is the
 * list size.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.SubscriptionDetailNoticeItemBinding

class SubscriptionDetailNoticeAdapter(
    var data : List<String>
) : RecyclerView.Adapter<SubscriptionDetailNoticeViewHolder>() {
	override fun onBindViewHolder(
		holder: SubscriptionDetailNoticeViewHolder,
		position: Int
	) {
		holder.binding.title.text = data[position]
	}

	override fun onCreateViewHolder(
		parent: ViewGroup, viewType: Int
	): SubscriptionDetailNoticeViewHolder {
		val binding = SubscriptionDetailNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return SubscriptionDetailNoticeViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return data.size
	}
}
