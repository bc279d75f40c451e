package com.veltevik.home.recommend.holderset.cardview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.holderset.ItemViewHolder

/**
 * A deal card of a deal group (deals shown as one group, tagged with the group's type); a tap opens
 * the deal.
 */
class CollectionDealGroupCardViewHolder(itemView: View) : CollectionCardViewHolder(itemView) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            CollectionDealGroupCardViewHolder(inflater.inflate(R.layout.deal_item_recommend_collection_card_view, parent, false))
    }
}
