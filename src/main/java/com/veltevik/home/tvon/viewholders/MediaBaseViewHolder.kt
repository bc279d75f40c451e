package com.veltevik.home.tvon.viewholders

import android.view.View
import com.veltevik.home.tvon.data.model.MediaCollection
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.movement.Mover

/** A row of a TV-on collection: tells its list of a tap on its media and of the bottom padding the last row needs. */
abstract class MediaBaseViewHolder(itemView: View) : BaseRecyclerViewAdapter.BaseViewHolder<MediaCollection>(itemView) {

    fun interface ClickAction {
        @Throws(Mover.MoverException::class)
        fun onClick(item: MediaCollection)
    }

    fun interface BottomPaddingAction {
        fun onBottomPadding(padding: Int)
    }

    protected var clickActionListener: ClickAction? = null
    protected var bottomPaddingListener: BottomPaddingAction? = null

    fun setClickAction(action: ClickAction) {
        clickActionListener = action
    }

    fun setBottomPaddingAction(action: BottomPaddingAction) {
        bottomPaddingListener = action
    }
}
