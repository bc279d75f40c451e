/*
 * Renders one deal row of a channel home list. setData takes the row's ChannelDealListParam, hands
 * its deal to the data binding and wires clicks on channelDealItem. A click runs the optional
 * selection callback and then sends a click analytics event. Creator inflates the binding for the
 * adapter. The companion's createOnDealSelected builds a callback that opens the deal's detailUrl
 * in the web deal detail screen, so callers can pass it as onDealSelected.
 */
package com.veltevik.channel.holder.deal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.ItemChannelDealListBinding
import com.veltevik.movement.Mover

class ChannelDealListHolder(val binding: ItemChannelDealListBinding) : ItemViewHolder(binding.root) {

    /**
     * Per-row input: isSearchActivity only picks the analytics area, and a null onDealSelected
     * means a click only logs the event.
     */
    data class ChannelDealListParam(
        val isSearchActivity: Boolean,
        val deal: ChannelDeal,
        val channelHomeEn: String,
        val channelHomeTitle: String,
        val onDealSelected: ((ChannelDeal) -> Unit)?
    )

    fun onDealClicked(param: ChannelDealListParam, view: View) {
        /**
         * With a null callback nothing is invoked and only the event below is sent.
         */
        param.onDealSelected?.invoke(param.deal)
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("title", param.channelHomeTitle)
                .addEventDimension("main_deal_srl", param.deal.dealNo)
                .setArea(
                    if (param.isSearchActivity) "브랜드홈_검색_딜"
                    else "브랜드홈_상품_딜"
                )
        )
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not a ChannelDealListParam are ignored, leaving the previous binding
        // and click listener in place.
        val data = item.data as? ChannelDealListParam ?: return
        binding.setChanneldeal(data.deal)
        binding.channelDealItem.setOnClickListener { view ->
            onDealClicked(data, view)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val binding = ItemChannelDealListBinding.inflate(inflater, parent, false)
            return ChannelDealListHolder(binding)
        }
    }

    companion object {
        /**
         * 딜을 눌렀을 때 웹 딜 상세 화면으로 여는 콜백
         * */
        fun createOnDealSelected(context: Context): (deal: ChannelDeal) -> Unit = { deal ->
            Mover.Builder(context)
                .setWebDealDetail(deal.detailUrl, "", "", "")
                .build()
                .move()
        }
    }
}
