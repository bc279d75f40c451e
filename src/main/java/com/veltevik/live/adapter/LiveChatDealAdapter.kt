/*
 * Shows a list of deal summaries as rows in the live chat, each with a rounded thumbnail, a
 * decorated title and price block, and a click handler. onCreateViewHolder inflates a row and
 * onBindViewHolder hands the deal and its index to the holder's bind. The holder loads the image
 * with Glide and fills the text views through a LiveDealDecorManager. A click first sends an
 * analytics event and then pushes the deal and an index onto LiveChatFragment.mDealClickSubject.
 * The adapter's deal list is fixed at construction.
 */
package com.veltevik.live.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.glide.GlideApp
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.live.LiveChatFragment
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.tmoncommon.util.DIPManager

class LiveChatDealAdapter(private val deals : List<DealSummary>) : RecyclerView.Adapter<LiveChatDealAdapter.DealInfoViewHolder>(){
    override fun onBindViewHolder(holder: DealInfoViewHolder, position: Int) {
        holder.bind(deals[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_chat_deal, parent, false)
        return DealInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return deals.size
    }

    /**
     * Each holder creates its own decorator and tracker once, and reuses them on every bind as the
     * holder is recycled.
     */
    inner class DealInfoViewHolder(view:View) : RecyclerView.ViewHolder(view){
        private val dealImage : ImageView = itemView.findViewById(R.id.deal_image)
        private val dealDescription : TextView = itemView.findViewById(R.id.deal_description)
        private val dealInfoTitle : TextView = itemView.findViewById(R.id.deal_info_title)
        private val dealPrice : TextView = itemView.findViewById(R.id.deal_price)
        private val dealOriginPrice : TextView = itemView.findViewById(R.id.deal_origin_price)
        private val decorManager = LiveDealDecorManager()
        private val bannerTracker = DealBannerTracker()

        fun bind(deal: DealSummary, position: Int){
            // The image URL is mobile3ColImageUrl only when it is non-empty. It is the empty
            // string when imageInfo is null or the URL is blank, so Glide always gets a non-null
            // model.
            val url = deal.imageInfo?.let {
                if (!TextUtils.isEmpty(it.mobile3ColImageUrl)) {
                    it.mobile3ColImageUrl
                } else ""
            } ?:""

            // Decodes as a software RGB_565 bitmap, because hardware bitmaps are disallowed, and
            // center-crops it. The placeholder shows while the image is loading.
            GlideApp.with(itemView.context)
                .asBitmap()
                .load(url)
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(com.veltevik.R.drawable.mediacommerce_deal_thumbnail_placeholder)
                .into(object : BitmapImageViewTarget(dealImage){
                    // Instead of setting the raw bitmap, setResource wraps it in a rounded
                    // drawable with 2dp corners.
                    override fun setResource(resource: Bitmap?) {
                        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                        roundedBitmapDrawable.cornerRadius = DIPManager.dp2px(2.0f).toFloat()
                        dealImage.setImageDrawable(roundedBitmapDrawable)
                    }
                })

            // The decorator is pointed at this row and its sizing rates are configured before
            // decorateDealTitle and decoratePriceInfo run, so those calls use this row's views and
            // rates.
            decorManager.setItemView(itemView)
            decorManager.initDcInfoTitleSize(dealInfoTitle)
            decorManager.setDcInfoTitleAdjustPercentTextSizeRate(0.8f)
            decorManager.setPriceModifierTextRate(1.0f, 1.0f)

            decorManager.decorateDealTitle(deal, dealDescription)
            decorManager.decoratePriceInfo(deal, dealInfoTitle, dealPrice, dealOriginPrice)

            // This runs after decoratePriceInfo, so it overrides whatever visibility the decorator
            // gave the original price. The original price is hidden whenever the list has more
            // than one deal.
            dealOriginPrice.visibility = if (itemCount > 1) View.GONE else View.VISIBLE

            // Tracking runs before the click is emitted.
            itemView.setOnClickListener {
                bannerTracker.clickDealBanner(deal)
                // `to` binds looser than `+`, so the index sent is position + 1 when there are
                // several deals. For example, with 3 deals, tapping the first row emits index 1.
                // With a single deal, the raw position 0 is sent.
                if (deals.size > 1) {
                    LiveChatFragment.mDealClickSubject.onNext(deal to position + 1)
                } else {
                    LiveChatFragment.mDealClickSubject.onNext(deal to position)
                }

            }
        }

        private inner class DealBannerTracker {
            fun clickDealBanner(deal: DealSummary?) {
                // A null deal sends nothing.
                deal ?: return
                val clickPageName = String.format("tvon/라이브플레이어/%s", "채팅")
                val mainDealId = deal.mainDealNo
                // The page name comes from fixed path segments, and the deal's mainDealNo is
                // attached as the main_deal_srl dimension.
                val paramObject = TmonAnalystPageObject().setPage(clickPageName)
                    .addDimension("main_deal_srl", mainDealId.toString())
                TmonAnalystHelper.tracking(paramObject)
            }
        }
    }
}
