/*
 * Draws a spacer row whose height and background colour come from the Parameters in the bound
 * item. The color property reads and writes the background colour directly.
 */
package com.veltevik.home.brandnew.data.holderset

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.tmoncommon.util.DIPManager

/**
 * 브랜뉴 의 Separator
 */
class BrandNewSeparatorHolder(itemView: View) : CommonSeparatorHolder(itemView) {
    override fun setData(item: Item<*>) {
        // Item data must be Parameters; any other type fails this cast.
        val parameters = item.data as Parameters
        // Height is given in dp and converted to pixels; zero or a negative value keeps the height
        // the layout already has.
        if (parameters.height > 0) {
            itemView.layoutParams.height = DIPManager.dp2px(parameters.height)
        }
        // colorCode is a colour resource id, resolved through ContextCompat, not a colour value; 0
        // leaves the background unchanged.
        if (parameters.colorCode != 0) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, parameters.colorCode)
            )
        }
    }

    /**
     * Reads 0 when the background is not a ColorDrawable; the setter takes a colour value, not a
     * resource id.
     */
    var color: Int
        get() = (itemView.background as? ColorDrawable)?.color ?: 0
        set(color) {
            itemView.setBackgroundColor(color)
        }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflating with the parent but not attaching it gives the view layout params, which
            // setData changes through layoutParams.height.
            return BrandNewSeparatorHolder(
                inflater.inflate(
                    R.layout.dummy_gray_item,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * BrandNew Main-Dummy
     */
    class Parameters(var colorCode: Int, var height: Float, var visibility: Int)
}
