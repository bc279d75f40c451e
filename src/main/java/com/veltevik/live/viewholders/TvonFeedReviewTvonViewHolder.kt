/*
 * Each holder sets up a horizontal replay list once. On every bind it gives that list a new
 * adapter built from the item's VOD list. The more button launches the replay VOD screen through
 * Mover, then sends a button click tracking event, whether or not the launch succeeded.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.adapter.TvonFeedReplayVodAdapter
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

/**
 * The feed's review VODs: a horizontal list of replays with their deals, and a more button that
 * opens the whole replay list.
 */
class TvonFeedReviewTvonViewHolder(parent: ViewGroup, private val callback: TvonFeedAdapter.Callback?) : BaseViewHolder2<TvonFeedAdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_review_tvon_item, parent, false)) {

    private val title = itemView.findViewById<TextView>(R.id.title)
    private val more = itemView.findViewById<LinearLayout>(R.id.more)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

    init {
        // The title and layout manager do not depend on the bound item, so they are set once per
        // holder rather than on each bind.
        title.setText(R.string.tvon_feed_review_tvon_title)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        more.setOnClickListener {
            try {
                Mover.Builder(itemView.context)
                    .setLaunchType(LaunchType.REPLAY_VOD)
                    .build()
                    .move()
            } catch (e: Mover.MoverException) {
                // A MoverException is only printed and swallowed, so the tracking call below still
                // runs when the move fails.
                e.printStackTrace()
            }
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("tvon피드_리뷰티비온_더보기")
            )
        }
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        // An item of any other TvonFeedAdapterItem kind, or one whose vodList is null, yields an
        // empty list, so the row shows no VODs rather than failing.
        val vodList = (item as? TvonFeedAdapterItem.TvonFeedReviewTvonData)?.vodList.orEmpty()
        // A fresh adapter on each bind replaces the previous one, so a recycled holder never keeps
        // the last item's VODs. The feed's callback is handed on to that adapter.
        recyclerView.adapter = TvonFeedReplayVodAdapter(vodList, callback)
    }
}
