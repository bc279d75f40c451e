/*
 * Shows a plan banner image in a list row and reports taps on it. onBind stores the bound
 * LiveDetailPlanData in mPlanData and loads its mobileBannerImageUrl into the thumbnail with
 * Glide. The click listener set in init reads mPlanData and mCallback at tap time, so it forwards
 * the most recently bound item to goPlanClick.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.live.adapter.LiveDetailAdapter
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.tmoncommon.util.DIPManager

class LiveDetailPlanViewHolder constructor(
    parent: ViewGroup,
    callback: LiveDetailAdapter.Callback?
) : BaseViewHolder2<LiveDetailAdapterItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.live_detail_plan_item, parent, false
    )
) {

    /**
     * Null until onBind receives a LiveDetailPlanData, so a tap before that does nothing.
     */
    private var mPlanData: LiveDetailAdapterItem.LiveDetailPlanData? = null
    /**
     * Public and mutable, so the callback can be replaced after construction; the listener reads
     * it on each tap.
     */
    var mCallback: LiveDetailAdapter.Callback? = callback
    private val thumbnail: ImageView = itemView.findViewById(R.id.live_detail_plan_thumb)

    init {
        // Registered once, and it reads the fields at tap time, so a later bind needs no new
        // listener.
        thumbnail.setOnClickListener {
            mPlanData?.let {
                mCallback?.also { mc ->
                    mc.goPlanClick(it)
                }
            }
        }
    }

    override fun onBind(item: LiveDetailAdapterItem) {
        // Items of any other subtype return here, leaving mPlanData and the image from the
        // previous bind unchanged.
        val item: LiveDetailAdapterItem.LiveDetailPlanData = item as? LiveDetailAdapterItem.LiveDetailPlanData ?: return
        mPlanData = item

        // When the URL is null no load starts, and the thumbnail keeps whatever it showed before.
        item.mobileBannerImageUrl?.apply {
            // Decodes a software bitmap that prefers RGB_565 and fits it centered. It shows the
            // placeholder while loading and rounds the corners by DIPManager.dp2px of 14F.
            GlideApp.with(itemView.context).asBitmap().load(this).disallowHardwareConfig().format(
                DecodeFormat.PREFER_RGB_565
            ).fitCenter()
                .placeholder(R.drawable.mediacommerce_deal_thumbnail_placeholder).transform(
                RoundedCorners(
                    DIPManager.dp2px(itemView.context, 14F)
                )
            ).into(thumbnail)
        }

    }

}
