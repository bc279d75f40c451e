/*
 * Binds a department store best row: setData takes the Parameters' best data, sets the title and
 * puts a fresh horizontal adapter over its deals. The inner adapter draws each deal as a cell with
 * its 1-based rank. A deal whose viewType is the more marker is drawn as a more tile instead. Deal
 * cells open that deal with the rank as link order, while the more tile and the title's all view
 * both open the best list through openBestList.
 */
package com.veltevik.adapter.home.lotte.holderset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.home.lotte.dataset.LotteDepItemDataSet
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.LotteDepBest20Binding
import com.veltevik.databinding.LotteDepBestItemBinding
import com.veltevik.databinding.LotteDepBestMoreItemBinding
import com.veltevik.home.lotte.data.LotteDepBestData
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

/**
 * The department store tab's best 20: a row of ranked deals ending in a "more" tile; a deal opens
 * the deal and "more" (or the title's "all") opens the best list.
 */
class LotteDepBest20Holder(private val binding: LotteDepBest20Binding) : ItemViewHolder(binding) {

    class Parameters(val bestData: LotteDepBestData)

    init {
        /**
         * Set once per holder, since each bind swaps only the adapter.
         */
        binding.lotteBest20RecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.lotteBest20AllView.setOnClickListener { openBestList() }
    }

    private fun openBestList() {
        try {
            // A MoverException is printed and swallowed, so a failed move leaves the screen as it
            // was.
            Mover.Builder(itemView.context).setLaunchType(LaunchType.LOTTE_BEST)
                .setLaunchTitle(itemView.context.getString(R.string.lotte_category_best_txt)).build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    override fun setData(item: Item<*>) {
        // Data that is not Parameters leaves the title and adapter from the previous bind in
        // place.
        val bestData = (item.data as? Parameters)?.bestData ?: return
        binding.lotteBest20Title.text = bestData.title
        // Null deals show an empty row.
        binding.lotteBest20RecyclerView.adapter = BestAdapter(bestData.data ?: emptyList())
    }

    private inner class BestAdapter(private val deals: List<DealItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type 1 is the more tile; 0 is a ranked deal.
         */
        override fun getItemViewType(position: Int): Int =
            if (deals[position].viewType == LotteDepItemDataSet.BEST_DEAL_VIEW_TYPE_MORE) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                object : RecyclerView.ViewHolder(LotteDepBestMoreItemBinding.inflate(inflater, parent, false).root) {}
            } else {
                DealHolder(LotteDepBestItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val deal = deals[position]
            if (holder is DealHolder) {
                holder.binding.thumbnail.setUrl(deal.image)
                // Position 0 shows rank 1, and the same number goes to the mover as the link
                // order.
                holder.binding.itemPosition.text = (position + 1).toString()
                // The listener is set again on every bind, so a recycled cell opens the deal now
                // bound to it.
                holder.itemView.setOnClickListener { v ->
                    try {
                        Mover.Builder(v.context).setDailyDeal(deal).setLinkOrder(position + 1).build().move()
                    } catch (e: Mover.MoverException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The more tile does the same as the title's all view.
                holder.itemView.setOnClickListener { openBestList() }
            }
        }

        override fun getItemCount(): Int = deals.size
    }

    private class DealHolder(val binding: LotteDepBestItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Used as a kind's holder creator; it inflates the row without attaching it to parent, since
     * the adapter attaches it.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            LotteDepBest20Holder(LotteDepBest20Binding.inflate(inflater, parent, false))
    }
}
