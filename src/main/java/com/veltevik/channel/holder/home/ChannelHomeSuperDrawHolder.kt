/*
 * Shows a super-draw banner image in the channel home list, with a parallax effect driven by the
 * parent RecyclerView's scrolling. One scroller wraps the image view for the holder's whole life.
 * It is registered as a scroll listener when the holder attaches and removed when it detaches, so
 * it only gets scroll events while the row is attached. setData loads the image URL and sets a
 * click handler. When a landing URL exists, the handler opens it through Mover and then logs a
 * promotion click.
 */
package com.veltevik.channel.holder.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.util.BackgroundParallaxScroller
import com.veltevik.databinding.ChannelHomeSuperDrawBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class ChannelHomeSuperDrawHolder(val binding: ChannelHomeSuperDrawBinding) : ItemViewHolder(binding.root){

    data class Param(val data: ChannelHomeData)

    /**
     * Kept as a single instance so the listener removed in onDetached is the same one added in
     * onAttached.
     */
    private val parallaxScroller = BackgroundParallaxScroller(binding.imageView)

    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelHomeSuperDrawHolder(ChannelHomeSuperDrawBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Registers the scroller only when the item view's direct parent is a RecyclerView; for any
     * other parent nothing is added.
     */
    override fun onAttached() {
        super.onAttached()
        (itemView.parent as? RecyclerView)?.addOnScrollListener(parallaxScroller)
    }

    /**
     * Pairs with onAttached; otherwise the list would keep calling a scroller whose view is no
     * longer attached.
     */
    override fun onDetached() {
        super.onDetached()
        (itemView.parent as? RecyclerView)?.removeOnScrollListener(parallaxScroller)
    }

    override fun setData(item: Item<*>) {
        // Data that is not a Param is ignored, leaving the previous image and click handler in
        // place.
        val param = item.data as? Param ?: return

        binding.setImageUrl(param.data.chnlSuperDrawImg)
        binding.root.setOnClickListener { onBannerClicked(param, this, it) }
    }

    companion object{
        fun onBannerClicked(param: Param, holder: ChannelHomeSuperDrawHolder, v: View) {
            // A null or empty landing URL makes the click do nothing: no navigation and no
            // tracking.
            if (param.data.chnlSuperDrawUrl.isNullOrEmpty()) return

            // Navigation uses the holder's context, the SUPER_DRAW launch type and the landing URL
            // as the launch id.
            Mover.Builder(holder.binding.root.context)
                .setLaunchType(LaunchType.SUPER_DRAW)
                .setLaunchId(param.data.chnlSuperDrawUrl)
                .build()
                .move()

            holder.trackBannerClick(param.data.chnlTitle, param.data.chnlSuperDrawUrl)
        }
    }

    /**
     * Records the channel title and landing URL as event dimensions; the URL is sent under the key
     * "utl".
     */
    fun trackBannerClick(title: String?, landingUrl: String?){
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("promotion")
                .addEventDimension("title", title)
                .addEventDimension("utl", landingUrl)
                .setArea("브랜드홈_홈_슈퍼드로우")
        )
    }
}
