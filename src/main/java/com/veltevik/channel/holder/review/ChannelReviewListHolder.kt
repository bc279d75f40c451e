/*
 * Binds one review row and handles its tap. A tap first hands the review to onReviewSelected, if
 * one is set. It then sends a click-tracking event named with the channel title and the review's
 * main deal number. The keyColor in the param is carried but not read here.
 */
package com.veltevik.channel.holder.review

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.data.ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem
import com.veltevik.databinding.ItemChannelReviewListBinding

/** One review row of a channel: the deal, its rating and the review text; a tap opens it. */
class ChannelReviewListHolder(val binding: ItemChannelReviewListBinding) : ItemViewHolder(binding.root) {

    data class ChannelReviewListParam(
        val item: ChnlReviewItem,
        val keyColor: String,
        val channelHomeTitle: String,
        val onReviewSelected: ((ChnlReviewItem) -> Unit)?
    )

    override fun setData(item: Item<*>) {
        /**
         * An item whose data is not this param leaves the row as it was last bound.
         */
        val param = item.data as? ChannelReviewListParam ?: return
        binding.setChannelreview(param.item)
        /**
         * Applies the binding at once so the row shows the new review before it is drawn.
         */
        binding.executePendingBindings()
        binding.channelReviewItem.setOnClickListener {
            param.onReviewSelected?.invoke(param.item)
            // Tracking runs even when onReviewSelected is null.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("review")
                    .addEventDimension("title", param.channelHomeTitle)
                    .addEventDimension("main_deal_srl", param.item.mainDealNo.toString())
                    .setArea("브랜드홈_리뷰_리뷰")
            )
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelReviewListHolder(ItemChannelReviewListBinding.inflate(inflater, parent, false))
    }
}
