/*
 * Binds a brand-story card in a RecyclerView list. setData takes a Param from the item, pushes the
 * story data and channel title into the data binding, and sets a click that opens
 * ChannelBrandStoryActivity with the story URL and then logs an analytics click. One
 * BackgroundParallaxScroller is built over the binding's image view; it is added to the parent
 * RecyclerView's scroll listeners on attach and removed on detach, so those calls must stay paired
 * or the same listener could be registered more than once.
 */
package com.veltevik.channel.holder.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.activity.ChannelBrandStoryActivity
import com.veltevik.channel.data.ChannelStoryData
import com.veltevik.channel.util.BackgroundParallaxScroller
import com.veltevik.databinding.ChannelHomeBrandStoryBinding

class ChannelHomeBrandStoryHolder(val binding: ChannelHomeBrandStoryBinding) : ItemViewHolder(binding.root) {
    /**
     * channelEn is not bound to the view; it is used only as the analytics title.
     */
    data class Param(val data: ChannelStoryData, val channelTitle: String,val channelEn:String)

    private val parallaxScroller = BackgroundParallaxScroller(binding.imageView)

    override fun setData(item: Item<*>) {
        /**
         * Items whose data is not a Param are ignored, leaving the previous binding and click
         * listener in place.
         */
        val param = item.data as? Param ?: return
        binding.data = param.data
        binding.channelTitle = param.channelTitle
        /**
         * The listener is replaced on every bind, so a click always uses the Param of the latest
         * bind.
         */
        binding.root.setOnClickListener {
            val context = binding.root.context
            val intent = Intent(context, ChannelBrandStoryActivity::class.java)
            intent.putExtra("com.veltevik.WEB_URL", param.data.chnlBrndStryUrl)
            context.startActivity(intent)

            trackBrandStoryClick(param.channelEn,  param.data.chnlBrndStryUrl)
        }
    }

    /**
     * title receives channelEn and url receives the story URL, which is sent under the "utl"
     * dimension.
     */
    private fun trackBrandStoryClick(title: String,url: String) {
        // 브랜드홈 > 홈 > 브랜드스토리
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("promotion")
                .addEventDimension("title", title)
                .addEventDimension("utl",url)
                .setArea("브랜드홈_홈_브랜드스토리")
        )
    }

    override fun onAttached() {
        super.onAttached()

        // If the parent is not a RecyclerView, the scroller is simply not registered.
        val parent = itemView.parent as? RecyclerView
        parent?.addOnScrollListener(parallaxScroller)
    }

    override fun onDetached() {
        super.onDetached()

        val parent = itemView.parent as? RecyclerView
        parent?.removeOnScrollListener(parallaxScroller)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelHomeBrandStoryHolder(
                ChannelHomeBrandStoryBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }
}
