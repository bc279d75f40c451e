/*
 * Shows a live's deals in a nested list that starts folded to the first FOLD_COUNT. Each bind
 * resets to the folded state and refills the adapter. The extend button appends or removes the
 * deals past FOLD_COUNT and logs the new state with the media number.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.common.data.DealItem
import com.veltevik.live.adapter.LiveDetailAdapter
import com.veltevik.live.adapter.LiveDetailDealsAdapter
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.log.LiveDetailTmonLog
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

/**
 * The deals of a live: the first FOLD_COUNT show, and the extend button shows the rest or folds
 * them again. A tap on a deal goes to the screen's goDealItemClick with the live's media number.
 */
class LiveDetailDealsContainerHolder(parent: ViewGroup, private val callback: LiveDetailAdapter.Callback?) : BaseViewHolder2<LiveDetailAdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_detail_deals_container, parent, false)
) {
    /**
     * Implemented here and handed to the deals adapter, which reports the tapped deal and its
     * position.
     */
    interface Callback {
        fun dealItemClick(position: Int, item: DealItem)
    }

    private val extendLayout: View = itemView.findViewById(R.id.live_detail_deals_extend_layout)
    private val extendText: TextView = itemView.findViewById(R.id.live_detail_deals_extend_textview)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.live_detail_deals_recyclerview)
    private var mDealsData: LiveDetailAdapterItem.LiveDetailDealsData? = null
    /**
     * Whether the deals past FOLD_COUNT are in the adapter; reset to false on each bind.
     */
    private var extended = false

    private val dealsAdapter = LiveDetailDealsAdapter().apply {
        mCallback = object : Callback {
            override fun dealItemClick(position: Int, item: DealItem) {
                // Before any bind, the media number passed is 0.
                callback?.goDealItemClick(mDealsData?.mediaSeqno ?: 0L, position, item)
            }
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = dealsAdapter
        extendLayout.setOnClickListener {
            val deals = mDealsData?.deals.orEmpty()
            extended = !extended
            if (extended) {
                // With 5 deals, drop(3) appends deals 4 and 5, reported as 2 insertions at
                // position 3.
                dealsAdapter.addEntities(deals.drop(FOLD_COUNT))
                dealsAdapter.notifyItemRangeInserted(FOLD_COUNT, deals.size - FOLD_COUNT)
            } else {
                dealsAdapter.removeItem(FOLD_COUNT, deals.size)
                // Reported as deals.size - FOLD_COUNT removals from position FOLD_COUNT; with 5
                // deals, that is 2 items from position 3.
                dealsAdapter.notifyItemRangeRemoved(FOLD_COUNT, deals.size - FOLD_COUNT)
            }
            showExtendText()
            // Logs the state after the toggle.
            LiveDetailTmonLog.clickLiveDetailExtended(mDealsData?.mediaSeqno ?: 0L, extended)
        }
    }

    override fun onBind(item: LiveDetailAdapterItem) {
        val data = item as? LiveDetailAdapterItem.LiveDetailDealsData ?: return
        mDealsData = data
        extended = false
        val deals = data.deals.orEmpty()
        // Clears the previous item's deals first, because the holder is reused for other items.
        dealsAdapter.removeAll()
        dealsAdapter.addEntities(deals.take(FOLD_COUNT))
        dealsAdapter.notifyDataSetChanged()
        // The button shows only when there are more deals than FOLD_COUNT, so the toggle never
        // runs with FOLD_COUNT or fewer.
        extendLayout.visibility = if (deals.size > FOLD_COUNT) View.VISIBLE else View.GONE
        showExtendText()
    }

    private fun showExtendText() {
        extendText.setText(if (extended) R.string.live_detail_deals_fold else R.string.live_detail_deals_more)
    }

    companion object {
        const val FOLD_COUNT = 3
    }
}
