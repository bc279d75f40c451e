/*
 * Adapts the common two-column deal holder for store lists. It hides the seller line after the
 * base title decoration and hides the buy count without decorating it. Its Creator sets a light
 * gray background and inflates the shared two-column layout.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder

class StoreDeal2ColumnHolder(itemView: View, bgColor: Int, sideMargin: Int, centerMargin: Int, bottomMargin: Int)
: DealItem2ColumnViewHolder(itemView, bgColor, sideMargin, centerMargin, bottomMargin) {

    override fun decorateTitleDesc() {
        super.decorateTitleDesc()
        mSeller?.visibility = View.GONE
    }

    override fun decorateBuyCount() {
        // Does not call super, so the base buy-count decoration is replaced by just hiding the
        // view.
        mBuyCount?.visibility = View.GONE
    }

    class Creator: DealItem2ColumnViewHolder.Creator() {
        init {
            bgColor = R.color.ux_std_bg_lightgray_02
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.deal_item_2column_view, parent, false)
            return StoreDeal2ColumnHolder(view, bgColor, sideMargin, centerMargin, centerMargin)
        }
    }
}
