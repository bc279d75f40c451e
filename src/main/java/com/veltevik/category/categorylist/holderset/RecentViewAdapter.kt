/*
 * Adapter for the category tab's recently viewed row: it inflates one holder per item, and each
 * holder shows the item's category path and opens the category when tapped.
 */
package com.veltevik.category.categorylist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.wishlist.data.RecentViewItem

/**
 * The recently viewed categories of the category tab, one row each ("top category > category");
 * a tap opens that category.
 */
class RecentViewAdapter(private var itemList: List<RecentViewItem>) : RecyclerView.Adapter<RecentViewAdapter.RecentViewHolder>() {

    /**
     * Doesn't notify the adapter, so the caller has to do it for the new list to show.
     */
    fun setItemList(itemList: List<RecentViewItem>) {
        this.itemList = itemList
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_recent_view_item, parent, false)
        return RecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Listens to its own clicks and acts on the item bound last.
     */
    class RecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val nameView: TextView = itemView.findViewById(R.id.tv_category_name)
        private var item: RecentViewItem? = null

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: RecentViewItem) {
            this.item = item
            val detail = item.contents
            // Null parts are dropped and equal parts merge: top "Food" with name "Food" shows
            // "Food", and a missing top name shows only the name.
            nameView.text = listOfNotNull(detail?.topParentName, detail?.name).distinct().joinToString(" > ")
        }

        override fun onClick(v: View) {
            // An item without a value makes the tap do nothing; otherwise its value is the
            // category's launch id.
            val categoryNo = item?.value ?: return
            Mover.Builder(v.context).setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(categoryNo).build().move()
        }
    }
}
