/*
 * Holder that binds a String item to its title TextView, which is looked up by id once, on first
 * access.
 */
package com.veltevik.outlet.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class OutletStoreFilterChildHolder(itemView: View) : ItemViewHolder(itemView) {

    private val titleLazy = lazy { itemView.findViewById<TextView>(R.id.outlet_store_filter_title)}
    private val imageLazy = lazy { itemView.findViewById<ImageView>(R.id.outlet_store_filter_image)}

    override fun setData(item: Item<*>) {
        // The item's data must be a String, or this cast throws.
        val data = item.data as String
        titleView.text = data
    }

    private val titleView: TextView
        get() = titleLazy.value
}
