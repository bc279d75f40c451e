/*
 * Holds the views of one history row: the summary view that shows the search, the delete button,
 * and a click handler on the whole row, which RecentListItemAdapter sets on every bind.
 */
package com.veltevik.tour.data.holderset

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.view.tour.ReservationTextView

class TourRecentFlySearchItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * RecentListItemAdapter fills this view through createViewFromData with the cities, airports
     * and dates of one search.
     */
    val reservationInfoLayout: ReservationTextView = view.findViewById(R.id.search_history_info)
    private val deleteButton: ImageView = view.findViewById(R.id.btn_search_history_delete)
    fun setDeleteClickListener(listener: View.OnClickListener) {
        deleteButton.setOnClickListener(listener)
    }
    fun setItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
