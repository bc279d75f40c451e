/*
 * Gives a list title row 16dp of bottom padding when the item is marked isNoDealContent, and 0
 * otherwise. paddingValue holds the last value applied, so setPadding runs only when it changes.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.tmoncommon.util.DIPManager

class ReplayVodListTitleViewHolder(parent: ViewGroup) : BaseViewHolder2<MediaCommonItem>(LayoutInflater.from(parent.context).inflate(R.layout.replay_vod_list_title_view_holder, parent, false)) {

    /**
     * Starts at 0, so a first bind with value 0 skips setPadding and keeps the layout's own bottom
     * padding.
     */
    var paddingValue: Float = 0f

    override fun onBind(item: MediaCommonItem) {
        if (item !is ReplayItem.VodListTitle) return

        val value = if (item.isNoDealContent) 16f else 0f

        if (paddingValue != value) {
            paddingValue = value

            // Only the bottom edge changes. The other three paddings are passed through unchanged.
            itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, DIPManager.dp2px(paddingValue))
        }
    }
}
