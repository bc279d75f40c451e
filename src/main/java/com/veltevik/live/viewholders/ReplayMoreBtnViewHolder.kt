/*
 * Renders a "more" button row for the replay list. Tapping it launches the replay VOD screen and
 * logs a click event. Binding does nothing because the button uses no item data.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class ReplayMoreBtnViewHolder(
    parent: ViewGroup
): BaseViewHolder2<MediaCommonItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.replay_more_btn_holder, parent, false)
) {
    init {
        // The listener is set once in init because it depends on no bound item, so every position
        // opens the same target.
        itemView.setOnClickListener {
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.REPLAY_VOD)
                    .build()
                    .move()
            } catch (e: Mover.MoverException) {
                // A failed move is only logged, and the click is still tracked afterwards.
                e.printStackTrace()
            }
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("vod_영상리스트_더보기")
            )
        }
    }

    override fun onBind(item: MediaCommonItem) { }
}
