/*
 * Shows the sort-order control as one row of a review list. The Creator builds a TpinSortOrderView
 * in code, and init configures it once. Each bind hands the item's SortOrderParam to the view's
 * update.
 */
package com.veltevik.home.photoreview.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.view.TpinSortOrderView

/**
 * 상품상세 리뷰 sort홀더
 *
 */
class PhotoReviewSortHolder(itemView: View) : ItemViewHolder(itemView) {
    private val sortOrderView: TpinSortOrderView

    override fun setData(item: Item<*>) {
        // Data that is not a SortOrderParam becomes null here and is passed to update as null.
        val param = item.data as? SortOrderParam
        sortOrderView!!.update(param)
    }

    internal class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return PhotoReviewSortHolder(TpinSortOrderView(parent.context))
        }
    }

    init {
        // This cast succeeds because the Creator always passes a TpinSortOrderView as the item
        // view.
        sortOrderView = itemView as TpinSortOrderView
        sortOrderView!!.setInnerGAEnabled(false)
        sortOrderView!!.setAdmonEnabled(false)
        sortOrderView!!.setWideStyleEnabled(true)
    }
}
