/*
 * Sizes a blank spacer row. setData applies Parameter.height as the pixel height of the dummy
 * view's layout params and reassigns them so the view lays out again. Those params are cast to
 * RelativeLayout.LayoutParams, so the view's parent in the layout must be a RelativeLayout, or the
 * cast throws ClassCastException. Creator inflates the gap layout.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tmoncommon.util.DIPManager

class WishListGapDummyHolder(itemView : View) : ItemViewHolder(itemView) {

    data class Parameter(
        val height : Int
    )

    /**
     * Looked up once in init. If the layout lacks the id, setData skips the resize.
     */
    private var dummyView : View?
    private var height : Int? = null

    init {
        dummyView = itemView.findViewById<View>(R.id.wish_dummy_view)
    }

    override fun setData(item: Item<*>) {
        item.data?.let {
            if (it is Parameter) {
                it.height?.let{
                    height = it

                    dummyView?.let {
                        val oldParams = it.layoutParams
                        // The cast returns the same params object, and assigning it back on the
                        // next lines makes the view request a new layout.
                        val params = oldParams as RelativeLayout.LayoutParams
                        params.height = height ?: DIPManager.dp2px(20f)
                        it.layoutParams = params
                    }
                }
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView : View = inflater.inflate(R.layout.wish_list_gap_dummy, parent, false)
            return WishListGapDummyHolder(itemView)
        }
    }
}
