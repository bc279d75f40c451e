/*
 * Shows apply deals as a RecyclerView list of clickable titles, one row per entry of the list
 * given to the constructor. onCreateViewHolder inflates the row layout and wraps its binding in a
 * holder. onBindViewHolder passes the deal at each position to that holder, which sets the title
 * and a click handler that opens the deal's launch URL.
 */
package com.veltevik.channel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.channel.data.ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem.ApplyDeal
import com.veltevik.databinding.ItemChannelCouponDealListBinding
import com.veltevik.movement.Mover

class ChannelCouponDealListAdapter(private val dealNameList: List<ApplyDeal>) :
RecyclerView.Adapter<ChannelCouponDealListAdapter.ChannelCouponDealListHolder>() {

    override fun onBindViewHolder(viewHolder: ChannelCouponDealListHolder, position: Int) {
        viewHolder.bind(dealNameList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelCouponDealListHolder {
        val binding = ItemChannelCouponDealListBinding.bind(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_channel_coupon_deal_list,
                viewGroup,
                false
        ))
        return ChannelCouponDealListHolder(binding)
    }

    override fun getItemCount(): Int {
        return dealNameList.size
    }

    class ChannelCouponDealListHolder(val binding: ItemChannelCouponDealListBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * This runs on every bind, so a recycled holder gets the new deal's title and a listener
         * that captures the new deal.
         */
        fun bind(applyDeal: ApplyDeal){
            binding.channelCouponDealName.text = applyDeal.title
            
            binding.channelCouponDealName.setOnClickListener {
                // A null launchInfo, a null url or an empty url all make the tap do nothing, so
                // the ?: fallback below only satisfies the nullable type.
                if(!applyDeal.launchInfo?.url.isNullOrEmpty()){
                    Mover.Builder(itemView.context)
                        .setWebDealDetail(applyDeal.launchInfo?.url ?: "", "", "", "")
                        .build()
                        .move()
                }
            }
        }
    }
}
