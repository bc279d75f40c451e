/*
 * Renders one followed channel in a list and reports its clicks to analytics. setData binds the
 * follow object and sets three click listeners. Image and title clicks go through itemClick, which
 * opens ChannelActivity and logs a brand click. The follow button logs a button click and hands
 * the change to the param's followClickListener together with a callback that rebinds the row.
 */
package com.veltevik.channel.holder.mytmon

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.channel.data.MyTmonAllChannelFollowData
import com.veltevik.databinding.ItemAllChannelFollowBinding

class MyTmonChannelFollowHolder(val binding: ItemAllChannelFollowBinding) : ItemViewHolder(binding.root) {
    /**
     * Puts the channel entry under the "extra_channel_entry" key, then tracks the click with the
     * row position as its order. Kotlin's toString on a null followYn or chnlNo sends the text
     * "null".
     */
    fun itemClick(v: View, follow: MyTmonAllChannelFollowData.ChnlMyTmonFollow, position: Int) {
        v.context.startActivity(Intent(v.context, ChannelActivity::class.java).apply {
            putExtra("extra_channel_entry", follow.chnlEn)
        })

        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("brand")
            .addEventDimension("title", follow.chnlTitle)
            .addEventDimension("brand_id", follow.chnlNo.toString())
            .addEventDimension("followYn", follow.followYn.toString())
            .setArea("브랜드홈 영역")
            .setOrd(position)
        )
    }

    override fun setData(item: Item<*>) {
        val param = item.data as? ChannelFollowListParam ?: return
        // Sets the layout's follow variable, and the layout's own binding expressions decide what
        // the row shows.
        binding.follow = param.follow

        // Each listener reads absoluteAdapterPosition when clicked, not when bound. Listeners are
        // set again on every bind, replacing any left by a recycled row.
        binding.channelFollowImg.setOnClickListener { itemClick(it,  param.follow, absoluteAdapterPosition) }
        binding.channelFollowTitle.setOnClickListener { itemClick(it,  param.follow, absoluteAdapterPosition) }
        binding.channelFollowBtn.setOnClickListener {
            // The area label comes from the state before the click. Only followYn equal to true
            // takes this branch, while false and null both log the other label.
            if (param.follow.followYn == true) {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimension("title", param.follow.chnlTitle)
                    .addEventDimension("brand_id", param.follow.chnlNo.toString())
                    .setArea("팔로잉 버튼")
                    .setOrd(absoluteAdapterPosition)
                )
            } else {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimension("title", param.follow.chnlTitle)
                    .addEventDimension("brand_id", param.follow.chnlNo.toString())
                    .setArea("팔로우 버튼")
                    .setOrd(absoluteAdapterPosition)
                )
            }

            // The first argument stores the updated follow object in the binding, so the row
            // redraws once the listener supplies the new state.
            param.followClickListener.invoke({
                binding.follow = it
            }, param.follow)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = ItemAllChannelFollowBinding.inflate(inflater, parent, false)

            return MyTmonChannelFollowHolder(binding)
        }
    }

    /**
     * followClickListener receives the rebind callback first and the current follow object second.
     */
    data class ChannelFollowListParam(
        val follow: MyTmonAllChannelFollowData.ChnlMyTmonFollow,
        val followIdx: Int,
        val followClickListener: (updateFollow: (MyTmonAllChannelFollowData.ChnlMyTmonFollow) -> Unit, follow:MyTmonAllChannelFollowData.ChnlMyTmonFollow) -> Unit,
    )
}
