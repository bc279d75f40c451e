/*
 * Shows the replay count and gives the row 16dp of bottom padding only when the bound item has no
 * deal content below it. The last applied padding is cached so setPadding runs only when the value
 * changes between binds.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView

class ReplayVodInfoViewHolder(parent: ViewGroup) : BaseViewHolder2<MediaCommonItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.replay_vod_info_view_holder, parent, false)
) {

    private val vodCnt: TextView by bindView(R.id.vod_cnt)

    /**
     * Holds the last bottom padding in dp; since it starts at 0, a first bind with no-deal content
     * applies 16dp, while a first bind needing 0 sets nothing.
     */
    private var paddingValue: Float = 0f

    override fun onBind(item: MediaCommonItem) {
        // Items of other types leave the previous count and padding in place.
        val item = item as? ReplayItem.VodInfo ?: return

        vodCnt.text = item.vodCount.toString()

        // Bottom padding is only needed when there is no deal content below
        val padding = if (item.isNoDealContent) 16f else 0f
        if (paddingValue != padding) {
            paddingValue = padding

            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop,
                itemView.paddingRight,
                DIPManager.dp2px(paddingValue)
            )
        }
    }
}
