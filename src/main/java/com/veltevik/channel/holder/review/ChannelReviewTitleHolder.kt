/*
 * Heading row over the review list; each bind sets the fixed review title string.
 */
package com.veltevik.channel.holder.review

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelReviewTitleBinding

/** The heading over a channel's review rows. */
class ChannelReviewTitleHolder(val binding: ChannelReviewTitleBinding) : ItemViewHolder(binding.root) {
    override fun setData(item: Item<*>) {
        binding.channelReviewTitle.setText(R.string.channel_review_title)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelReviewTitleHolder(ChannelReviewTitleBinding.inflate(inflater, parent, false))
    }
}
