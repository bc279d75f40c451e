/*
 * Shows a horizontal carousel of promotion banners as one row of a MyTmon list. The constructor
 * attaches a single CarouselAdapter to the row's list once, and each setData call swaps that
 * adapter's banner list and redraws it. Every cell is an AsyncImageView built in code rather than
 * inflated. Binding a cell sets its image URL, its alt text and edge-aware margins. Tapping a cell
 * opens the banner's destination through MoverUtil and then logs an analytics event with the
 * one-based slot.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.databinding.MytmonPromotionCarouselBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.movement.MoverUtil
import com.veltevik.mytmon.data.MyTmonPromotionData
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.view.AsyncImageView

class EventsAndPromotionsHolder(val binding: MytmonPromotionCarouselBinding) : MyTmonViewHolder(binding) {
    init {
        binding.listPromotions.apply {
            adapter = CarouselAdapter()
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Nested scrolling is turned off so this horizontal list does not join the nested
            // scroll handling of the list that contains the row.
            isNestedScrollingEnabled = false
        }
    }

    override fun setData(item: Item<*>) {
        // The safe cast checks only for Resource, not its type argument; any other payload returns
        // early and leaves the previous banners on screen.
        val data: Resource<MyTmonPromotionData> = item.data as? Resource<MyTmonPromotionData> ?: return
        // The cast holds because the init block always installs a CarouselAdapter.
        val adapter = binding.listPromotions.adapter as CarouselAdapter
        // A null list is allowed: getItemCount then reports 0 and the carousel shows nothing.
        adapter.items = data.data?.list
        adapter.notifyDataSetChanged()
    }

    inner class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<BannerData>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = AsyncImageView(parent.context).apply {
                setAdjustViewBounds(true)
            }
            // Width is fixed at 264.5dp per banner and height fills the row;
            // RecyclerView.LayoutParams extends MarginLayoutParams, which is what onBindViewHolder
            // relies on.
            view.layoutParams = RecyclerView.LayoutParams(
                DIPManager.dp2px(view.context, 264.5f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions come from getItemCount, so items is non-null whenever this runs with a
            // real position.
            val data: BannerData? = items?.get(position)
            val rect = holder.itemView as AsyncImageView
            val lp = rect.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are set again on every bind because cells are recycled between positions;
            // with three banners they are 16/3, 3/3 and 3/16dp, giving 6dp between neighbours, and
            // a single banner gets 16dp on both sides.
            lp.leftMargin = if (position == 0) {
                DIPManager.dp2px(holder.itemView.context, 16f)
            } else {
                DIPManager.dp2px(holder.itemView.context, 3f)
            }
            lp.rightMargin = if (position == itemCount - 1) { // lastItem
                DIPManager.dp2px(holder.itemView.context, 16f)
            } else {
                DIPManager.dp2px(holder.itemView.context, 3f)
            }
            rect.setUrl(data?.image)
            rect.contentDescription = data?.imageAlt
            // A cell whose banner is null ignores taps.
            rect.setOnClickListener { v ->
                data?.let {
                    MoverUtil.moveByBanner(holder.itemView.context, it)
                    val eventType = HomeLandingUtil.getEventTypeFrom(data.type)
                    taEventTracking(
                        eventType,
                        "LO.마이티몬비로그인배너",
                        position + 1,
                        hashMapOf(TmonAnalystEventType.getEventDimensionKey(eventType) to data.moverBannerTarget)
                    )
                }
            }
        }

        override fun getItemCount(): Int = items?.size ?: 0
    }

    /**
     * Registered with the list's holder factory to inflate the carousel layout without attaching
     * it to the parent.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = MytmonPromotionCarouselBinding.inflate(inflater, parent, false)
            return EventsAndPromotionsHolder(binding)
        }
    }
}
