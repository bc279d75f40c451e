/*
 * Shows up to ten ChannelBestItem rows in a RecyclerView. Each bind hands the row its item through
 * data binding and sets a click listener. A click opens the deal detail page through Mover and
 * logs a click event with the channel title, deal number and 1-based rank.
 */
package com.veltevik.channel.holder.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.ChannelHomeBestItemBinding
import com.veltevik.movement.Mover
import kotlin.math.min

class ChannelHomeBestAdapter(val data: List<ChannelBestItem>, val channelTitle: String) : RecyclerView.Adapter<ChannelHomeBestViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHomeBestViewHolder {
        return ChannelHomeBestViewHolder(
            ChannelHomeBestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChannelHomeBestViewHolder, position: Int) {
        holder.binding.item = data[position]
        holder.binding.root.setOnClickListener { view ->
            onItemClick(holder, position, view)
        }
    }

    /**
     * The cap limits the rows shown: 15 items give 10 rows, while 4 items give 4 rows.
     */
    override fun getItemCount() = min(Companion.MAX_ITEM_COUNT, data.size)

    private fun onItemClick(holder: ChannelHomeBestViewHolder, position: Int, view: View) {
        val context = holder.binding.root.context
        // The item at the clicked position supplies both the launch URL and the deal number, so
        // navigation and logging refer to the same deal.
        val dealUrl = data[position].data.launchInfo.url

        openDealDetail(context, dealUrl)
        trackDealClick(channelTitle, data[position].data.dealNo, position)
    }

    fun openDealDetail(context: Context, dealUrl: String) {
        // Only the deal URL is passed; the other three arguments are empty strings.
        Mover.Builder(context)
            .setWebDealDetail(dealUrl, "", "", "")
            .build().move()
    }

    fun trackDealClick(title: String, dealNo: Long, position: Int) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("deal")
            .addEventDimension("title", title)
            .addEventDimension("main_deal_srl", "${dealNo}")
            .setOrd(position + 1)
            .setArea("브랜드홈_홈_베스트상품"))
    }

    companion object {
        const val MAX_ITEM_COUNT = 10
    }
}
