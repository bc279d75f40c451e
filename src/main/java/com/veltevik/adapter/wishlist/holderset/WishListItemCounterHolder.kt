/*
 * Shows a counter row: setData copies Parameter.count into the counter TextView, and any other
 * payload leaves the shown text unchanged. Creator inflates the counter layout and wraps it in
 * this holder.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class WishListItemCounterHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * count is already a String, so any number formatting is done by whoever builds the Item.
     */
    data class Parameter (val count : String)

    private val countView : TextView

    init {
        countView = itemView.findViewById(R.id.wish_counter_text) as TextView
    }

    override fun setData(item: Item<*>) {
        item.data?.let{
            if (it is Parameter) {
                countView.text = it.count
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val contentView : View = inflater.inflate(R.layout.wish_list_counter, parent, false)
            return WishListItemCounterHolder(contentView)
        }
    }
}
