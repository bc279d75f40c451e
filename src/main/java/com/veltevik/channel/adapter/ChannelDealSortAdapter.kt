/*
 * Lists deal sort options in a RecyclerView and reports which one the user taps. The adapter holds
 * the sort list, the sort that was current when it was built, and a click callback. Every holder
 * it creates gets that same current sort and callback, and bind gives the layout binding both the
 * row's sort and the current one. A tap calls the callback first and then sends a click event to
 * analytics.
 */
package com.veltevik.channel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.util.DealSort
import com.veltevik.databinding.ItemChannelDealSortBinding

class ChannelDealSortAdapter(
    private val sortList: List<DealSort>,
    private val currentType: DealSort,
    private val itemClickListener: (sort: DealSort) -> Unit
) :
    RecyclerView.Adapter<ChannelDealSortAdapter.ChannelDealSortHolder>() {

    override fun onBindViewHolder(viewHolder: ChannelDealSortHolder, position: Int) {
        viewHolder.bind(sortList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelDealSortHolder {
        val binding = ItemChannelDealSortBinding.bind(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_channel_deal_sort, viewGroup, false
            )
        )
        return ChannelDealSortHolder(binding, currentType, itemClickListener)
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    class ChannelDealSortHolder(
        private val binding: ItemChannelDealSortBinding,
        private var currentSort: DealSort,
        private val itemClickListener: (sort: DealSort) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sort: DealSort) {
            binding.sort = sort
            // currentSort comes from the adapter's constructor and nothing here changes it, so
            // after a tap it still holds the old sort until a new adapter is built.
            binding.currentsort = currentSort
            binding.channelDealSortItem.text = sort.sortTitle

            binding.channelDealSortItem.setOnClickListener() {
                itemClickListener(sort)
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("브랜드홈_상품_${sort.sortTitle}")
                )
            }
        }
    }
}
