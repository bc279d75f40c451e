/*
 * Binds a feed item into a titled horizontal carousel with a "more" link, and starts or stops
 * video on the live-schedule cards now on screen. setData decodes the container's view settings
 * from a JSON tree into ViewInfo. It then hands the children, that ViewInfo and the whole Param to
 * TvonCarouselAdapter. playVideo and releasePlayer look only at the carousel positions currently
 * visible, so cards scrolled away are not touched. Recycling the holder releases the players of
 * the visible live cards.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.Tmon
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.databinding.RecommendTvonContainerHolderBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.adapter.TvonCarouselAdapter
import com.veltevik.home.recommend.adapter.viewholder.LiveScheduleViewHolder
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.tmoncommon.util.DIPManager

/**
 * The today feed's TV-on container: its title, a carousel of live schedules, VODs and shorts, and
 * the live home link. The feed plays the live video of the carousel while the container shows.
 */
class RecommendTvonContainerHolder(private val binding: RecommendTvonContainerHolderBinding) : ItemViewHolder(binding) {

    /** Told while a live alarm request runs, so the feed can show its loading view. */
    interface OnRequestAlarm {
        fun onRequest()
        fun onReceived()
    }

    /**
     * Item payload; the alarm listener travels inside it to the carousel adapter, which receives
     * the whole Param.
     */
    class Param(val data: RecommendTabItemContainerBaseData, val onRequestAlarm: OnRequestAlarm)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        /**
         * 8dp between cards and 15dp at both ends of the carousel. It is added in init rather than
         * in setData because each addItemDecoration call adds another decoration, so adding it on
         * every bind would stack the spacing.
         */
        binding.recyclerView.addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(8f), DIPManager.dp2px(15f)))
    }

    override fun setData(item: Item<*>) {
        val param = item.data as? Param ?: return
        // Without viewInfo_2 nothing is bound, and the views keep whatever they showed for the
        // previous item.
        val viewInfo = param.data.viewInfo_2?.let { Tmon.getJsonMapper().treeToValue(it, ViewInfo::class.java) } ?: return
        binding.title.text = viewInfo.title
        // A new adapter on every bind; a null child list gives an empty carousel.
        binding.recyclerView.adapter = TvonCarouselAdapter(param.data.itemContainerChildren ?: emptyList(), viewInfo, param)
        // rightMore is read at tap time from the captured ViewInfo; without it the tap does
        // nothing.
        binding.more.setOnClickListener { v -> viewInfo.rightMore?.let { HomeLandingUtil.moveByLandingType(v.context, it) } }
    }

    private fun liveScheduleHolders(): List<LiveScheduleViewHolder> {
        // Only a LinearLayoutManager can report visible positions, and init installs one.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Visible positions are -1 when nothing is laid out, which yields no holders.
        if (first < 0) return emptyList()
        // Positions are mapped to holders, and the cast drops any card that is not a live
        // schedule. For example, with positions 2 to 4 visible and only 3 a live card, the result
        // is that one holder.
        return (first..last).mapNotNull { binding.recyclerView.findViewHolderForAdapterPosition(it) as? LiveScheduleViewHolder }
    }

    /** Plays the first live schedule on screen. */
    fun playVideo() {
        // Only the leftmost visible live card plays; with none visible nothing happens.
        liveScheduleHolders().firstOrNull()?.playVideo()
    }

    fun releasePlayer() {
        liveScheduleHolders().forEach { it.releasePlayer() }
    }

    override fun onViewRecycled() {
        // When the holder is recycled, its visible live cards give up their players.
        releasePlayer()
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            RecommendTvonContainerHolder(RecommendTvonContainerHolderBinding.inflate(inflater, parent, false))
    }
}
