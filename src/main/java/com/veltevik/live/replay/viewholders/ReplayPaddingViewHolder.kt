/*
 * Spacer row in the replay list whose height, in pixels, comes from item.padding. The padding
 * field remembers the last applied height, so layoutParams are reassigned only when the bound
 * value differs.
 */
package com.veltevik.live.replay.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.data.model.ReplayInfoListItem
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter

/**
 * 리플레이 목록의 여백 ViewHolder
 */
class ReplayPaddingViewHolder(itemView: View) : BaseRecyclerViewAdapter.BaseViewHolder<ReplayInfoListItem>(itemView) {

    var padding: Int = 0


    override fun onBind(item: ReplayInfoListItem?) {
        super.onBind(item)

        if (item == null) return

        // The field starts at 0. An item with padding 0 on a fresh holder therefore leaves the
        // inflated layout height untouched. Binding 24 sets the height to 24, and binding 24 again
        // skips the layout update.
        if (padding != item.padding) {
            itemView.layoutParams = itemView.layoutParams.apply { height = item.padding }
            padding = item.padding
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup): ReplayPaddingViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.deallist_top_padding, parent, false)
            return ReplayPaddingViewHolder(view)
        }
    }
}
