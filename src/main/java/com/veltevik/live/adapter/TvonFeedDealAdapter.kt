/*
 * Shows a list of DealSummary entries that share one VOD number and title, and opens the deal
 * screen when a row is tapped. onBindViewHolder passes each deal and the shared VOD values to the
 * holder's setData. setData fills the image, title and price and installs a click handler. That
 * handler first sends a click analytics event and then calls moveToDeal to navigate.
 */
package com.veltevik.live.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.live.TvonFeedActivity
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.movement.Mover
import com.veltevik.view.AsyncImageView
import io.reactivex.exceptions.Exceptions

class TvonFeedDealAdapter(
    var deals: List<DealSummary>,
    var vodNo: String,
    var vodTitle: String
) : RecyclerView.Adapter<TvonFeedDealAdapter.TvonFeedDealItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvonFeedDealItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflateView = inflater.inflate(R.layout.tvon_feed_deal_holder_item, parent, false)
        return TvonFeedDealItemViewHolder(inflateView)
    }

    override fun getItemCount(): Int {
        return deals.size
    }

    override fun onBindViewHolder(holder: TvonFeedDealItemViewHolder, position: Int) {
        val data: DealSummary = deals[position]
        holder.setData(data, vodNo, vodTitle)
    }

    class TvonFeedDealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val contentDealArea: ConstraintLayout = itemView.findViewById(R.id.content_deal_area)
        val dealImage: AsyncImageView = itemView.findViewById(R.id.deal_image)
        val dealDescription: TextView = itemView.findViewById(R.id.deal_description)
        val dealInfoTitle: TextView = itemView.findViewById(R.id.deal_info_title)
        val dealPrice: TextView = itemView.findViewById(R.id.deal_price)
        val dealOriginPrice: TextView = itemView.findViewById(R.id.deal_origin_price)
        /**
         * One decorator per holder, reused for every deal this holder is bound to.
         */
        val decorManager = LiveDealDecorManager()

        fun setData(deal: DealSummary, vodNo: String, vodTitle: String) {
            with(contentDealArea) {
                // The listener is set again on every bind and replaces the previous one, so it
                // always captures the deal currently shown; the analytics area text depends on
                // whether the holder's context is TvonFeedActivity.
                setOnClickListener { v ->
                    val area: String = if(itemView.context is TvonFeedActivity) {
                        "tvon피드_보고또보는TVON_VOD_DEAL"
                    } else {
                        "tvon피드_보고또보는TVON페이지_VOD_DEAL"
                    }
                    // ord is 1-based and read at click time, so a tap on the first deal reports 1.
                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("deal")
                        .setArea(area)
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension(EVENT_KEY_VOD_NO, vodNo)
                        .addEventDimension(EVENT_KEY_VOD_TITLE, vodTitle)
                        .addEventDimension(EVENT_KEY_MAIN_DEAL_SRL, deal.mainDealNo.toString())
                    )

                    moveToDeal(deal)
                }
            }

            // Uses imageUrl when it is non-null, otherwise the mobile 3-column image URL from
            // imageInfo.
            deal.imageUrl?.run { dealImage.setUrl(this) }
                        ?: dealImage.setUrl(deal.imageInfo.mobile3ColImageUrl)

            dealDescription.text = deal.dealTitle
            decorManager.initDcInfoTitleSize(dealInfoTitle)
            decorManager.setPriceModifierTextRate(0.8f, 0.75f)
            // Runs after the size and rate setup so both apply, and before the two hide lines
            // below, which override whatever visibility it gives the title and origin price views.
            decorManager.decoratePriceInfo(deal, dealInfoTitle, dealPrice, dealOriginPrice)

            // 할인 정보 제목과 원가는 숨김
            dealInfoTitle.visibility = View.GONE
            dealOriginPrice.visibility = View.GONE
        }

        /**
         * Builds a Mover for the deal with fixed referral and area values, then starts it with
         * FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing instance of the
         * target in the task.
         */
        fun moveToDeal(deal: DealSummary) {
            val builder = Mover.Builder(itemView.context)
                .setDailyDeal(deal)
                .setRefMessage("livecast")
                .setDealArea("dealbanner")
                .setDealPan("")
            val mover: Mover = try {
                builder.build()
            } catch (e: Mover.MoverException) {
                // A MoverException from build is rethrown through RxJava's Exceptions.propagate,
                // so the tap ends in an exception rather than skipping navigation without notice.
                throw Exceptions.propagate(e)
            }
            mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mover.move()
        }

        /**
         * Keys for the event dimensions sent with each deal click.
         */
        companion object {
            private const val EVENT_KEY_VOD_NO = "vodNo"
            private const val EVENT_KEY_VOD_TITLE = "vodTitle"
            private const val EVENT_KEY_MAIN_DEAL_SRL = "main_deal_srl"
        }
    }
}
