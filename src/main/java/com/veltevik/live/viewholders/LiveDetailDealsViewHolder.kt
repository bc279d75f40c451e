/*
 * Binds a DealItem's image, title and price into an inflated row, and sends taps to the
 * container's callback along with the row's adapter position.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.veltevik.R
import com.veltevik.common.data.DealItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

/** One deal of a live's deal list: image, title and price; a tap reports the deal and its row. */
class LiveDetailDealsViewHolder(parent: ViewGroup, private val callback: LiveDetailDealsContainerHolder.Callback?) : BaseViewHolder2<DealItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_detail_deals_item, parent, false)
) {
    private val thumb: ImageView = itemView.findViewById(R.id.live_detail_deal_thumb)
    private val title: TextView = itemView.findViewById(R.id.live_detail_deal_title)
    private val price: TextView = itemView.findViewById(R.id.live_detail_deal_price)

    init {
        itemView.setOnClickListener {
            // Item and position are read when the tap happens, so a recycled holder reports the
            // deal it shows now. Nothing is sent while item is null or no callback was given.
            // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) once the holder has
            // left the adapter.
            item?.let { callback?.dealItemClick(absoluteAdapterPosition, it) }
        }
    }

    override fun onBind(item: DealItem) {
        Glide.with(itemView).load(item.imageUrl)
            .placeholder(R.drawable.mediacommerce_deal_thumbnail_placeholder)
            .into(thumb)
        title.text = item.dealTitle
        // A null priceInfo sets null text, which leaves the price view empty.
        price.text = item.priceInfo?.priceDisplay
    }
}
