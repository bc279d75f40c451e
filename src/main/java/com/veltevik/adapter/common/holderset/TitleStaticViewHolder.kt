/*
 * Binds a static title row: the holder reads a Parameters value from the item and sets the title
 * text. It can also override the text size and the vertical margins. Creator inflates whatever
 * layout id it is given and wraps the view in this holder.
 */
package com.veltevik.adapter.common.holderset

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.tmoncommon.util.DIPManager

// titleView text setting.
class TitleStaticViewHolder(itemView : View) : ItemViewHolder(itemView) {
    val titleView = itemView.findViewById<TextView>(R.id.title_static_text)
    var textSize:Int = 0

    override fun setData(item : Item<*>) {
        // Items whose data is not Parameters are skipped, so the view keeps whatever it showed
        // before.
        val parameter = item.data as? Parameters ?: return
        titleView.text = parameter.titleText
        // -1 keeps the current size, which on a recycled holder may be the previous item's;
        // otherwise the value is a dip text size, e.g. 16 gives 16dip text.
        if (parameter.height != -1) {
            textSize = parameter.height
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        }
        // Margins change only when both are given, converted from dp to pixels; the title's layout
        // params must be LinearLayout params or the cast throws.
        if (parameter.topMargin != -1 && parameter.bottomMargin != -1) {
            val params = titleView.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, DIPManager.dp2px(TmonApp.getApp(), parameter.topMargin), 0, DIPManager.dp2px(TmonApp.getApp(), parameter.bottomMargin))
        }
    }

    class Creator(val LAYOUT_ID:Int) : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): TitleStaticViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return TitleStaticViewHolder(view)
        }
    }

    data class Parameters(
        val titleText: String,
        val height: Int = -1,
        val topMargin: Int = -1,
        val bottomMargin: Int = -1
    )
}
