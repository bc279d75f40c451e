/*
 * Shows a full-width footer line at the end of a review list, with text chosen by the Type payload
 * passed to setData; any other payload is ignored.
 */
package com.veltevik.mytmon.myreview.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class MyReviewFooter(itemView: View) : ItemViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.textview)

    init {
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
    }

    enum class Type {
        UnReviewed,
        MyReview,
        LikedReview,
        LikeReview
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return MyReviewFooter(view)
        }

        val LAYOUT_ID: Int = R.layout.myreview_item_footer_view
    }

    override fun setData(item: Item<*>) {
        val data = item.data

        if(data !is Type) return

        try {
            val type = data
            // UnReviewed has its own string, while LikedReview and MyReview share one. LikeReview
            // is the only value left for the else branch.
            when(type) {
                Type.UnReviewed -> {
                    titleView.text = itemView.resources.getString(R.string.myreview_footer_unreviewed)
                }
                Type.LikedReview, Type.MyReview -> {
                    titleView.text = itemView.resources.getString(R.string.myreview_footer_myreviewed)
                }
                else -> {
                    titleView.text = itemView.resources.getString(R.string.myreview_footer_myreview)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
