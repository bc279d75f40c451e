/*
 * Shows a list of recommendation containers as channel cards. Each bound card decodes its
 * container's viewInfoNode with the shared JSON mapper into RecommendD2CChannelData, then fills in
 * the image, title and description. Tapping a card opens ChannelActivity for that channel and then
 * logs a brand click event. The item count follows the list size, and null entries still take a
 * position, so the positions of later cards do not shift.
 */
package com.veltevik.home.recommend.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendD2CChannelData
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.AsyncImageView

class RecommendD2CChannelAdapter(var items: List<RecommendTabItemContainerBaseData?>?, var viewPager : ViewPager2) : RecyclerView.Adapter<RecommendD2CChannelAdapter.D2CChannelItemViewHolder>() {

    override fun onCreateViewHolder(parant: ViewGroup, viewType: Int) : D2CChannelItemViewHolder {
        val view = LayoutInflater.from(parant.context).inflate(R.layout.recommend_d2c_channel_item, parant, false)
        return D2CChannelItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: D2CChannelItemViewHolder, position: Int) {
        // A null entry at this position hides the card and drops its click listener, so no earlier channel shows.
        val data = items?.get(position)
        holder.itemView.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
        if (data == null) holder.channelArea.setOnClickListener(null) else holder.setData(data)
    }

    /**
     * A null list gives zero items. Null entries inside the list still count toward the size.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    class D2CChannelItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelArea: CardView = itemView.findViewById(R.id.channel_area)
        val channelImage: AsyncImageView = itemView.findViewById(R.id.channel_image)
        val channelTitle: TextView = itemView.findViewById(R.id.channel_title)
        val channelDesc: TextView = itemView.findViewById(R.id.channel_desc)

        fun setData(data: RecommendTabItemContainerBaseData) {
            // The container is decoded again on every bind, so each call of setData works from the
            // current item's node, not from a cached object.
            val d2cData: RecommendD2CChannelData = Tmon.getJsonMapper().treeToValue(data.viewInfoNode, RecommendD2CChannelData::class.java)

            // The listener captures the d2cData decoded in this bind. Rebinding a recycled holder
            // replaces it, so a tap opens the channel shown now.
            channelArea.setOnClickListener { onChannelClick(this, d2cData, it) }

            channelImage.setUrl(d2cData.getThumbnailImageUrl())
            channelDesc.text = d2cData.description
            channelTitle.text = d2cData.title
        }

        companion object {
            /**
             * The activity is started before the event is logged. The logged order is one-based,
             * so the card at adapter position 2 logs ord 3.
             */
            fun onChannelClick(holder: D2CChannelItemViewHolder, d2cData: RecommendD2CChannelData, v: View) {
                val intent = Intent(holder.itemView.context, ChannelActivity::class.java)
                // The English channel title is the only extra sent to ChannelActivity, and it is
                // logged again below as brand_id.
                intent.putExtra("extra_channel_entry", d2cData.channelTitleEng)
                holder.itemView.context.startActivity(intent)

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("brand")
                        .setArea("메인_채널홈배너")
                        .setOrd(holder.absoluteAdapterPosition + 1)
                        .addEventDimension("title", d2cData.title)
                        .addEventDimension("brand_id", d2cData.channelTitleEng)
                )
            }
        }
    }
}
