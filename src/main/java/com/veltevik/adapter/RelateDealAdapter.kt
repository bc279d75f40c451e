/*
 * Lists the deals related to parentDeal, binding each row through RelateDealHolder together with
 * the parent so the holder can relate the two. The list is kept as a mutable reference, and
 * clearRelateDeals plus notifyDataChanged let the owner empty it and then redraw.
 */
package com.veltevik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.home.today.holderset.RelateDealHolder
import com.veltevik.common.data.DealItem

class RelateDealAdapter(
    internal var mDeals: MutableList<DealItem>,
    var parentDeal: DealItem
) : RecyclerView.Adapter<RelateDealHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelateDealHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_relate_atype_deal, parent, false)
        return RelateDealHolder(v)
    }

    override fun onBindViewHolder(holder: RelateDealHolder, position: Int) {
        var deal = mDeals[position]
        holder.setDeal(deal, parentDeal)
        // Screen readers announce the related-deal label, the title and the price display, joined
        // by single spaces.
        holder.itemView.contentDescription = holder.itemView.resources.getString(R.string.acces_related_deal) +" "+ deal.dealTitle +" "+ deal.priceDisplay
    }

    override fun getItemCount(): Int {
        return if(mDeals.isEmpty()) 0 else mDeals.size
    }

    fun clearRelateDeals(){
        // Empties the caller's own list object, since mDeals is stored by reference, and does not
        // notify; call notifyDataChanged after it so the RecyclerView does not bind positions that
        // are gone.
        mDeals.clear()
    }

    fun notifyDataChanged(){
        this.notifyDataSetChanged()
    }
}
