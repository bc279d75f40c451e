/*
 * Supplies the recommended-deals header row to the list adapter. Creator inflates the fixed header
 * layout without attaching it, and the holder binds nothing.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

/**
 * The header row over a seller store's recommended deals; it has no data.
 */
class StoreRecommendationDealHeaderHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * Left empty because the header layout has no data; the item passed in is ignored.
     */
    override fun setData(item: Item<*>) {
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            StoreRecommendationDealHeaderHolder(inflater.inflate(R.layout.holder_store_recommendation_deal_header, parent, false))
    }
}
