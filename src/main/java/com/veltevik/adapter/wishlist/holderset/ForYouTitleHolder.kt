/*
 * Shows a section header in the for-you wishlist list from a Parameter: an optional name, a title,
 * and optional more and info controls. setData stores the Parameter's mover first and then sets
 * each view's visibility and text. The more and info listeners read the stored mover at tap time,
 * so both land on whichever target was bound last.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.wishlist.common.ForYouMoreLandTemplate

class ForYouTitleHolder(itemView: View?) : ItemViewHolder(itemView!!) {
    /**
     * Views are looked up once; any view not found stays null, and its updates are skipped.
     */
    private val nameView: TextView? = itemView?.findViewById(R.id.date)
    private val titleView: TextView? = itemView?.findViewById(androidx.media.R.id.title)
    private val moreLayout: RelativeLayout? = itemView?.findViewById(R.id.more_layout)
    private val infoImage: ImageView? = itemView?.findViewById(R.id.foryou_title_info)
    private var mMover: ForYouMoreLandTemplate? = null

    /**
     * Holds the display flags and landing target for one header; a null mover makes taps do
     * nothing.
     */
    data class Parameter(val name: String, val title: String, val isShowName: Boolean, val isShowMore: Boolean, val isShowInfo: Boolean, val mover: ForYouMoreLandTemplate?)

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, viewGroup: ViewGroup?): ItemViewHolder {
            return ForYouTitleHolder(inflater?.inflate(R.layout.wish_list_for_you_title_layout, viewGroup, false))
        }
    }

    private fun setInfoVisible(isShowInfo: Boolean) {
        if(isShowInfo) {
            infoImage?.visibility = View.VISIBLE
            // Info and more taps both land on the same target.
            infoImage?.setOnClickListener { mMover?.landToTarget(itemView.context) }
        } else {
            // A hidden control keeps its listener but gets no taps while GONE.
            infoImage?.visibility = View.GONE
        }
    }

    private fun setMoreVisible(isShowMore: Boolean) {
        if(isShowMore) {
            moreLayout?.visibility = View.VISIBLE
            moreLayout?.setOnClickListener { mMover?.landToTarget(itemView.context) }
        } else {
            moreLayout?.visibility = View.GONE
        }
    }

    private fun setNameText(isShowName: Boolean, name: String) {
        if(isShowName) {
            nameView?.visibility = View.VISIBLE
            nameView?.text = name
        } else {
            // When the name is hidden, its old text is left in place.
            nameView?.visibility = View.GONE
        }
    }

    override fun setData(data: Item<*>) {
        // Anything but a Parameter is ignored, so the header keeps its last bound state.
        if(data?.data !is Parameter) {
            return
        }
        mMover = (data.data as Parameter).mover
        setNameText((data.data as Parameter).isShowName,(data.data as Parameter).name)
        setMoreVisible((data.data as Parameter).isShowMore)
        setInfoVisible((data.data as Parameter).isShowInfo)
        titleView?.text = (data.data as Parameter).title
    }

}
