/*
 * Placeholder row for a media list, sized and colored by a DummyItem. Any other item type leaves
 * the view as it was.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AbsListView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class DummyColorHolder(parent: ViewGroup) : BaseViewHolder2<MediaCommonItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.deallist_top_padding, parent, false)
) {
    var height: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * This single params object is reused on every bind. Its height is copied from height once, at
     * construction, so later changes to height do not reach it.
     */
    var params = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) // 이부분은 조심

    override fun onBind(item: MediaCommonItem) {
        val dummyItem = item as? DummyItem ?: return

        // 뷰 높이 변경
        if (dummyItem.height > 0) {
            params.height = dummyItem.height
            itemView.layoutParams = params
        }

        // 뷰 색상 변경
        if (dummyItem.colorRes > 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, dummyItem.colorRes))
        }
    }
}
