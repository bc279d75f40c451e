/*
 * Shows a list of ForYouContentItem rows, one per item in list order, each bound through
 * ForYouCategorySelectorItemHolder. The adapter only passes each item, its position and the two
 * optional callbacks to the holder, and the holder decides how to use them.
 */
package com.veltevik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.wishlist.holderset.ForYouCategorySelectorItemHolder
import com.veltevik.wishlist.data.ForYouContentItem

class ForYouCategorySelectorAdapter (
    item: List<ForYouContentItem>,
    private val categorySelect:((Boolean, ForYouContentItem) -> Boolean)?,
    private val categoryChecker:((ForYouContentItem) -> Boolean)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the constructor list itself, not a copy, so changes made to that list show up only
     * after the owner calls a notify method.
     */
    val mItems: List<ForYouContentItem> = item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.for_you_category_selector_item, parent, false)
        return ForYouCategorySelectorItemHolder(view)
    }

    override fun getItemCount(): Int {
       return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ForYouCategorySelectorItemHolder){
            // Only holders of this type are bound, and the callbacks go through as given, null
            // included.
            holder.setData(mItems[position], position, categorySelect, categoryChecker)
        }
    }
}
