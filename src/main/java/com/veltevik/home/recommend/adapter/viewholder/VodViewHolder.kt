/*
 * Binds one recommended VOD entry into a row with a thumbnail, a title and an mm:ss duration, and
 * on tap opens the shorts player and logs a click. setData decodes the entry's viewInfo_2 JSON
 * into a VodContent and fills the three views. It then installs a click listener that rebuilds the
 * playable list from the same dataList, so the player gets every VOD-type sibling plus the tapped
 * entry's index in that list.
 */
package com.veltevik.home.recommend.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.AsyncImageView

class VodViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView)  {
    private val imageView = itemView.findViewById<AsyncImageView>(R.id.imageview)
    private val descView = itemView.findViewById<TextView>(R.id.desc)
    private val durationView = itemView.findViewById<TextView>(R.id.duration)

    /**
     * Converts milliseconds to minutes and seconds with no hour field, so 3,725,000 ms becomes
     * 3725 s and shows as "62:05".
     */
    private fun formatTime(timestamp: Long): String {
        val totalSeconds = timestamp / 1000
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * Sends a click event whose order is the parent's zero-based position plus one. A parent of
     * the Tshorts view type gets a different area label and the key profileID instead of
     * profileId.
     */
    private fun trackClick(vodContent: VodContent, parent: RecommendTabItemContainerBaseData?) {
        val isTshorts = parent?.viewType == "RT_TSHORTS"
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
            .setOrd(parent?.position?.plus(1))
            .setEventType("vodplayer")
            .setArea(
                if (isTshorts) "메인_티숏츠_방송보기" else "메인_TVON_VOD"
            )
            .addEventDimension("vodNo", vodContent.vodNo.toString())
            .addEventDimension("vodTitle", vodContent.vodTitle)
            .addEventDimension(if(isTshorts) "profileID" else "profileId", vodContent.profileInfo?.profileId))
    }

    fun setData(dataList: List<RecommendTabItemContainerBaseData>, position: Int) {
        val data = dataList[position]
        val vodContent = Tmon.getJsonMapper().treeToValue(data.viewInfo_2, VodContent::class.java)
        val resourceInfo = vodContent.resourceInfo

        imageView.setUrl(resourceInfo?.fileUrl)
        descView.text = vodContent.vodTitle
        durationView.text = formatTime(vodContent.playbackTime)

        itemView.setOnClickListener {
            try {
                val list = arrayListOf<VodContent>()
                val recList = ArrayList<RecommendTabItemContainerBaseData>()

                // Only entries of the two VOD view types are kept, so both the decoded list and
                // the index given to the player refer to this filtered list, not to positions in
                // dataList.
                dataList.forEach {
                    if(it.viewType == "RT_TMON_PLAY_VOD" || it.viewType == "RT_TSHORTS") {
                        recList.add(it)
                    }
                }

                recList.forEach {
                    list.add(Tmon.getJsonMapper().treeToValue(it.viewInfo_2, VodContent::class.java))
                }

                TvonLandingUtil.moveToShortsPlayer(itemView.context, list, recList.indexOf(data))
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
            trackClick(vodContent, data)
        }
    }
}
