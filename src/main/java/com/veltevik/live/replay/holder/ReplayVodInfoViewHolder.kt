/*
 * Binds a VodInfoContent row: it shows the VOD count and adds bottom padding for items with no
 * deals.
 */
package com.veltevik.live.replay.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.replay.data.ReplayItem
import com.veltevik.live.replay.data.VodInfoContent
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView

class ReplayVodInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ReplayItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.replay_vod_info_view_holder, parent, false)
    ) {

    /**
     * Holds the last bottom padding applied, in dp. It starts at 0, so a first bind without
     * no-deal never calls setPadding and keeps the layout's own bottom padding.
     */
    private var paddingDp = 0.0f
    private val vodCountLazy = bindView<TextView>(R.id.vod_cnt)

    override fun onBind(item: ReplayItem) {
        // Other ReplayItem types return here and leave the view as it was last bound.
        if (item !is VodInfoContent) return

        getVodCountView().text = item.vodCount.toString()

        // noDealContent 이면 하단 padding 을 16dp 로 설정하고, 값이 바뀔 때만 padding 을 갱신함
        val padding = if (item.isNoDealContent) 16.0f else 0.0f
        if (paddingDp != padding) {
            paddingDp = padding
            // Only the bottom edge changes; the other three sides are read back from the view.
            itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, DIPManager.dp2px(paddingDp))
        }
    }

    fun getVodCountView(): TextView = vodCountLazy.value
}
