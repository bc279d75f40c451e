/*
 * Shows a "more deals" button row whose tap is forwarded to a listener supplied in the row's data.
 * setData takes the listener and top-padding visibility from a Parameter; onItemClick calls the
 * listener if present, logs a button click and always reports the tap handled.
 */
package com.veltevik.category.tpin.data.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class TpinDealMoreHolder : ItemViewHolder, HeteroItemTouchListener.OnItemTapListener {
    private val upperPadding: View

    /**
     * Null until a Parameter is bound; a tap then is still tracked and consumed.
     */
    private var dealMoreClickListener: OnDealMoreBtnClickListener? = null

    constructor(itemView: View) : super(itemView) {
        upperPadding = itemView.findViewById(R.id.upper_padding)
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        if (dealMoreClickListener != null) dealMoreClickListener!!.onDealMoreBtnClick()

        trackMoreClick()
        return true
    }

    fun trackMoreClick() {

        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("상품 더보기"))

    }

    override fun setData(item: Item<*>) {
        val data = item.data
        // Other data types are ignored, so a reused holder keeps the listener and padding
        // visibility from its previous bind.
        if (data is Parameter) {
            dealMoreClickListener = data.onDealMoreBtnClickListener
            val visible = data.isUpperPaddingVisible
            // GONE removes the padding's space from the layout, not just its drawing.
            upperPadding.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    class Parameter(
        val onDealMoreBtnClickListener: OnDealMoreBtnClickListener,
        var isUpperPaddingVisible: Boolean = false
    )

    interface OnDealMoreBtnClickListener {
        fun onDealMoreBtnClick()
    }

    class Creator : HolderCreator {

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.list_category_deal_more, parent, false)
            return TpinDealMoreHolder(view)
        }
    }
}
