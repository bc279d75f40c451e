/*
 * Draws one page of the deal pager: the deal image with centre crop and 4dp rounded corners, the
 * title, and discount and price text formatted by LiveDealDecorManager. The struck-through
 * original price is shown or hidden by the isOriginPriceVisible flag that the content holder sets.
 * A tap passes the currently bound deal to the callback given at construction.
 */
package com.veltevik.live.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veltevik.R
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.widget.BaseCenterAlignViewPagerAdapter
import com.veltevik.tmoncommon.util.DIPManager

class ProfileDealBannerViewHolder(container: ViewGroup, callback: ((deal: DealSummary)->Unit)? = null) :
    BaseCenterAlignViewPagerAdapter.ViewHolder<DealSummary>(
        LayoutInflater.from(container.context).inflate(R.layout.item_live_profile_deal_banner, container, false)
    ) {

    private val image: ImageView = itemView.findViewById(R.id.deal_image)
    private val title: TextView = itemView.findViewById(R.id.deal_title)
    private val price: TextView = itemView.findViewById(R.id.deal_price)
    private val originPrice: TextView = itemView.findViewById(R.id.deal_origin_price)
    private val discountLabel: TextView = itemView.findViewById(R.id.deal_discount_label)
    private val decorator = LiveDealDecorManager()

    init {
        // Added once here because paint flags persist across binds.
        originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        itemView.setOnClickListener(View.OnClickListener {
            // The item is null until the first bind, so an early tap does nothing.
            item?.let { deal ->
                callback?.invoke(deal)
            }
        })
    }

    override fun onBind(item: DealSummary) {
        Glide.with(itemView)
            .load(item.imageInfo.mobile3ColImageUrl)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DIPManager.dp2px(4f))
                    )
            )
            .thumbnail(0.1f)
            .into(image)

        title.text = item.dealTitle
        // The decorator is reconfigured on every bind before it formats the prices for this deal.
        decorator.initDcInfoTitleSize(discountLabel)
        decorator.setPriceModifierTextRate(0.8F, 0.75F)
        decorator.decoratePriceInfo(item, discountLabel, price, originPrice)
        // Set after decoratePriceInfo, so this flag decides the final visibility of the original
        // price whatever the decorator did to that view.
        originPrice.visibility = if(item.isOriginPriceVisible) View.VISIBLE else View.GONE
    }
}
