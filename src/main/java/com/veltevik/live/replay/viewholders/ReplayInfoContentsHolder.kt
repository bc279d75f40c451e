/*
 * Shows one replay VOD's recommended deals as a three-column grid inside a RecyclerView row.
 * onBind keeps the item's ReplayVodContent and passes its recommendDealList to the inner
 * DealAdapter, whose holders fill in each deal's image, title and price. Tapping a deal calls
 * dealClickListener and, if a VOD is bound, sends a click tracking event with the VOD number and
 * title, the main deal number and the position. The inner classes read the outer holder's
 * vodContent and listener at tap time, so those values must be current when a tap happens.
 */
package com.veltevik.live.replay.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.live.data.model.ReplayInfoListItem
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.view.AsyncImageView
import com.veltevik.view.bindView
import com.veltevik.view.manager.CrashlyticsGridLayoutManager

class ReplayInfoContentsHolder(itemView: View) : BaseRecyclerViewAdapter.BaseViewHolder<ReplayInfoListItem>(itemView){

    companion object {
        fun newInstance(parent: ViewGroup): ReplayInfoContentsHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.replay_info_contents_item, parent, false)
            return ReplayInfoContentsHolder(view)
        }
    }

    /**
     * This is set by the owner. When it is null, a tap still sends the tracking event but nothing
     * else happens.
     */
    var dealClickListener : ((dealItem : DealSummary) -> Unit)? = null

    inner class DealAdapter() : RecyclerView.Adapter<DealAdapter.DealViewHolder>() {

        /**
         * onBind replaces this list as a whole; getItemCount and onBindViewHolder read straight
         * from it.
         */
        var itemList: List<DealSummary> = emptyList()

        inner class DealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val imageView: AsyncImageView by bindView(R.id.deal_image)
            val titleView : TextView by bindView(R.id.deal_title)
            val priceView : TextView by bindView(R.id.deal_price)
            val liveDealDecorManager: LiveDealDecorManager = LiveDealDecorManager()
            // Holds the deal last bound to this holder, so the click listener created once in init
            // reports the current deal; a tap before the first bind does nothing.
            var dealInfo: DealSummary? = null

            init {
                itemView.setOnClickListener {
                    dealInfo?.let { item ->
                        dealClickListener?.invoke(item)
                        // The order sent is bindingAdapterPosition plus one, so the first grid
                        // cell is reported as 1.
                        vodContent?.let { content ->
                            TmonAnalystHelper.tracking(
                                TmonAnalystEventObject()
                                    .setEvent("click")
                                    .setEventType("deal")
                                    .addEventDimension("vodNo", content.vodNo.toString())
                                    .addEventDimension("vodTitle", content.vodTitle)
                                    .addEventDimension(
                                        "main_deal_srl",
                                        item.mainDealNo.toString()
                                    )
                                    .setArea("vod플레이어_인포_딜배너")
                                    .setOrd(bindingAdapterPosition + 1)
                            )
                        }
                    }
                }
            }

            fun onBind(dealItem: DealSummary) {
                this.dealInfo = dealItem
                val url = dealItem.imageInfo?.mobile3ColImageUrl
                imageView.setUrl(url)

                titleView.text = dealItem.dealTitle
                liveDealDecorManager.decoratePriceInfo(dealItem, null, priceView , null)
            }

        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.replay_info_contents_inner_item, parent, false)
            return DealViewHolder(view)
        }

        override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
            val item = itemList.get(position)
            holder.onBind(item)
        }

        override fun getItemCount(): Int = itemList.size
    }


    private val dealRecyclerView: RecyclerView by bindView(R.id.deal_recyclerview)
    private val dealAdapter = DealAdapter()

    private var vodContent : ReplayVodContent? = null

    init {
        // The grid and its adapter are set once here, and every later bind reuses the same
        // adapter.
        dealRecyclerView.layoutManager = CrashlyticsGridLayoutManager(itemView.context, 3)
        dealRecyclerView.adapter = dealAdapter
    }


    override fun onBind(item: ReplayInfoListItem?) {
        super.onBind(item)
        vodContent = item?.vodContent

        // A missing or empty deal list returns before the adapter is touched, so it keeps whatever
        // list it held before and is not notified.
        if(vodContent?.recommendDealList.isNullOrEmpty()) return
        dealAdapter.itemList = vodContent?.recommendDealList!!
        // notifyDataSetChanged redraws the whole grid because the list was replaced rather than
        // edited.
        dealAdapter.notifyDataSetChanged()
    }

}
