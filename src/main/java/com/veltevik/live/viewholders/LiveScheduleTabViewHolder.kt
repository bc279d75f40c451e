/*
 * Reuses LiveScheduleViewHolder with its own tab layout and no bottom padding, and keeps the date
 * header hidden.
 */
package com.veltevik.live.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.MediaCommonItem

class LiveScheduleTabViewHolder(parent: ViewGroup, callback: LiveScheduleViewHolder.Callback?) : LiveScheduleViewHolder(
    parent, R.layout.live_schedule_tab_holder_item
) {

    override fun getBottomPadding() = 0

    /**
     * Overrides the parent's callback property with the one passed in.
     */
    override var callback: Callback?= callback

    @SuppressLint("SetTextI18n")
    override fun onBind(item: MediaCommonItem) {
        super.onBind(item)
        // Runs after super.onBind, so it overrides whatever visibility the parent set.
        headerDateView.visibility = View.GONE
    }
}
