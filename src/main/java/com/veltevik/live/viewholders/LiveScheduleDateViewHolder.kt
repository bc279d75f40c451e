/*
 * Shows a date header row for the live schedule list, and the same holder can act as a sticky
 * header. onBind fills the date text and its accessibility description, then hides the bottom
 * line. setStickyData fills the same two fields without touching the line, and
 * showStickyBottomLine fades the line in. Both fill methods ignore any item that is not a
 * LiveScheduleItem.DateHeader.
 */
package com.veltevik.live.viewholders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.LiveScheduleItem
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class LiveScheduleDateViewHolder(parent: ViewGroup) : BaseViewHolder2<MediaCommonItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_schedule_tab_date_header_view, parent, false)
) {

    /**
     * Looked up lazily on first use, then cached.
     */
    private val mHeaderDateView: TextView by lazy { itemView.findViewById(R.id.header_date_view) }
    private val mBottomLine: View by lazy { itemView.findViewById(R.id.bottom_line) }

    @SuppressLint("SetTextI18n")
    fun setStickyData(item: LiveScheduleItem?) {
        (item as? LiveScheduleItem.DateHeader)?.also {
            mHeaderDateView.text = it.dateString
            mHeaderDateView.contentDescription = it.contentString
        }
    }

    /**
     * Starts from alpha 0 so the line fades in over 200 ms instead of appearing at once.
     */
    fun showStickyBottomLine() {
        mBottomLine.alpha = 0f
        mBottomLine.visibility = View.VISIBLE
        mBottomLine.animate()
            .setDuration(200)
            .alpha(1f)
            .start()
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(item: MediaCommonItem) {
        (item as? LiveScheduleItem.DateHeader)?.also {
            mHeaderDateView.text = it.dateString
            mHeaderDateView.contentDescription = it.contentString
            // Hidden on each normal bind, so the line is visible only after showStickyBottomLine.
            mBottomLine.visibility = View.GONE
        }
    }
}
