/*
 * Shows the ranking as a nested vertical list. setData passes the deals to the inner
 * RankingAdapter, which numbers rows by position and routes each tap back to openDeal. Both
 * openDeal and openBestList launch through Mover and only print exceptions, so a failed launch
 * leaves the screen as it is.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.OutletBestRankingHolderLayoutBinding
import com.veltevik.databinding.OutletBestRankingItemLayoutBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.outlet.data.OutletStoreDealIntegratedDetailData

/**
 * The outlet's today ranking shown between its deals: each deal with its rank. A tap on a deal
 * opens it; "more" opens the outlet best list.
 */
class OutletBestRankingHolder(private val binding: OutletBestRankingHolderLayoutBinding) : ItemViewHolder(binding.root) {

    /**
     * Each holder has one adapter, created with it and reused across binds.
     */
    private val adapter = RankingAdapter()

    init {
        // This setup runs once per holder in init, not on every bind.
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = adapter
        binding.layoutMoreView.setOnClickListener { openBestList() }
    }

    override fun setData(item: Item<*>) {
        // Data of another type leaves the last deals shown.
        val data = item.data as? OutletStoreDealIntegratedDetailData ?: return
        // Null deals show an empty list.
        adapter.deals = data.deals.orEmpty()
        // The whole inner list is redrawn on every bind.
        adapter.notifyDataSetChanged()
    }

    private fun openBestList() {
        try {
            Mover.Builder(itemView.context).setLaunchType(LaunchType.OUTLET_BEST).build().move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDeal(deal: DealItem) {
        try {
            Mover.Builder(itemView.context).setDailyDeal(deal).build().move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class RankingAdapter : RecyclerView.Adapter<RankingViewHolder>() {
        var deals: List<DealItem> = emptyList()

        override fun getItemCount(): Int = deals.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder =
            RankingViewHolder(OutletBestRankingItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
            val deal = deals[position]
            // The rank is the list order: the deal at position 0 shows "1".
            holder.binding.textviewRank.text = (position + 1).toString()
            holder.binding.textviewTitle.text = deal.dealTitle
            // The listener is set again on each bind, so a recycled row opens its current deal.
            holder.binding.rootParent.setOnClickListener { openDeal(deal) }
        }
    }

    class RankingViewHolder(val binding: OutletBestRankingItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return OutletBestRankingHolder(OutletBestRankingHolderLayoutBinding.inflate(inflater, parent, false))
        }
    }
}
