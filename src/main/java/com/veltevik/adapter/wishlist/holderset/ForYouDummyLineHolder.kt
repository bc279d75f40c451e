/*
 * A RecyclerView holder that inflates one fixed layout and binds no item data, so every item it
 * shows looks the same.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class ForYouDummyLineHolder (itemView: View?) : ItemViewHolder(itemView!!) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            // If the inflater is null, the view is null and the constructor's non-null assertion
            // throws.
            val view = inflater?.inflate(R.layout.wish_list_for_you_dummy_line, parent, false)
            return ForYouDummyLineHolder(view)
        }
    }

    override fun setData(item: Item<*>) {
    }
}
