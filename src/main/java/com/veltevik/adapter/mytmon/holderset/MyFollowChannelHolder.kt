/*
 * Shows the followed channels from a Resource wrapped in Params: a count label and a horizontal
 * list fed by the inner adapter. setData replaces the adapter's whole list and redraws it. A tap
 * on a channel starts ChannelActivity with that channel's entry value and records the channel
 * number together with a 1-based position.
 */
package com.veltevik.adapter.mytmon.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.databinding.ItemMytmonChannelFollowBinding
import com.veltevik.databinding.MytmonFollowChannelBinding
import com.veltevik.mytmon.data.MyTmonChannelFollowData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

/**
 * The channels the member follows: their count and a horizontal row of them; a channel opens its
 * home.
 */
class MyFollowChannelHolder(val binding: MytmonFollowChannelBinding) : MyTmonViewHolder(binding) {

    class Params {
        var resource: Resource<*>? = null
            private set

        /**
         * This is the only way to change resource from outside, since the property's own setter is
         * private.
         */
        fun setRes(res: Resource<*>) {
            resource = res
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            MyFollowChannelHolder(MytmonFollowChannelBinding.inflate(inflater, parent, false))
    }

    private val adapter = ChannelAdapter()

    init {
        binding.mytmonFollowList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.mytmonFollowList.adapter = adapter
    }

    override fun setData(item: Item<out Any>) {
        // Data that is not Params, or Params with no resource set yet, leaves the row as it was.
        val res = (item.data as? Params)?.resource ?: return
        val data = (res.data as? MyTmonChannelFollowData)?.data
        val success = res.status == Status.SUCCESS
        // Only a successful load shows a count, falling back to 0 when the payload or its count is
        // missing; any other status blanks it.
        binding.mytmonFollowCountText.text = if (success) (data?.followCnt ?: 0).toString() else ""
        // Any status but success empties the list, so channels from an earlier bind are not left
        // on screen.
        adapter.items = if (success) data?.chnlMyTmonFollows.orEmpty() else emptyList()
        adapter.notifyDataSetChanged()
    }

    private fun openChannel(view: View, follow: MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow, position: Int) {
        startActivity(Intent(view.context, ChannelActivity::class.java).putExtra("extra_channel_entry", follow.chnlEn))
        taEventTracking("brand", "마이티몬_팔로우채널", position + 1, hashMapOf("brand_id" to follow.chnlNo.toString()))
    }

    inner class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = ItemMytmonChannelFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(itemBinding.root) {}.also { it.itemView.tag = itemBinding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = holder.itemView.tag as ItemMytmonChannelFollowBinding
            val follow = items[position]
            itemBinding.follow = follow
            itemBinding.executePendingBindings()
            // bindingAdapterPosition is read at tap time, so the tracked position follows where
            // the item sits then rather than the position captured at bind.
            holder.itemView.setOnClickListener { openChannel(it, follow, holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = items.size
    }
}
