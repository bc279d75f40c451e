/*
 * Shows a notice text as a collapsible list: the string from the item is trimmed, split and handed
 * to SubscriptionDetailNoticeAdapter, and a fold button toggles the expand area open and closed.
 * The adapter, item decoration and fold listener are set up on the first bind only. Later binds
 * swap the adapter's list and collapse the area. Each fold toggle sends a click event carrying an
 * open or close status.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailNoticeBinding

class SubscriptionDetailNoticeHolder(val binding :SubscriptionDetailNoticeBinding): ItemViewHolder(binding.root) {
    /**
     * Last bound notice string, compared by identity so that rebinding the same object does no
     * work.
     */
    var notice: String? = null
    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = SubscriptionDetailNoticeBinding.inflate(inflater, parent, false)
            return SubscriptionDetailNoticeHolder(binding)
        }
    }

    override fun setData(item: Item<*>) {
        val data = item.data
        if(notice === data){
            return
        }
        val noticeStr = data as? String ?: return
        // Setting up only once keeps the decoration from being added again on each rebind.
        if(binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter =
                SubscriptionDetailNoticeAdapter(noticeStr.trim().split(*charArrayOf()))
            binding.recyclerView.addItemDecoration(NoticeItemDecoration())
            binding.fold.setOnClickListener {
                onFoldClick(this, it)
            }
        }else{
            val adapter = binding.recyclerView.adapter as? SubscriptionDetailNoticeAdapter
            if (adapter != null) {
                adapter.data = noticeStr.trim().split(*charArrayOf())
                // A newly bound notice starts collapsed.
                binding.expand.visibility = View.GONE

                adapter.notifyDataSetChanged()
            }
        }

        this@SubscriptionDetailNoticeHolder.notice = noticeStr
    }

    companion object{
        @JvmStatic
        fun onFoldClick(holder: SubscriptionDetailNoticeHolder, view: View) {
            val status: String
            // 0 equals View.VISIBLE, so the else branch shows the area; status records the state
            // after the click.
            var visible = 0
            if (holder.binding.expand.visibility == View.VISIBLE) {
                holder.binding.arrow.isSelected = false
                visible = View.GONE
                status = "close"
            } else {
                holder.binding.arrow.isSelected = true
                status = "open"
            }

            holder.binding.expand.visibility = visible

            TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("button")
                            .addEventDimension("status", status)
                            .setArea("구독상세_유의사항보기")
            )
        }
    }
}
