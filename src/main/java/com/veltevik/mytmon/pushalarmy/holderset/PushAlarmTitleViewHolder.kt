/*
 * Renders the date header row of the push alarm list from the PushMessage carried by an Item.
 * setData compares the first ten characters of the message's receivedDate with today's date. On a
 * match it shows a bold "Today", and otherwise it shows that date text. Both creators inflate the
 * same layout. Creator adds a rounded, translucent gray background, while StickyCreator keeps the
 * layout's own background.
 */
package com.veltevik.mytmon.pushalarmy.holderset

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.StickyHolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.PushMessage

import org.joda.time.LocalDate

class PushAlarmTitleViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    /**
     * The span covers indexes 0 to 5, which is the whole five-letter word. It is built once per
     * holder and reused on every matching bind.
     */
    val todayText: SpannableString = SpannableString("Today").apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, 5, 0)
    }

    override fun setData(item: Item<*>) {
        // Data that is not a PushMessage leaves the title as it was from the previous bind.
        val pu = item.data as? PushMessage
        pu?.apply {
            // This is today's date in the device's default time zone, formatted to match the
            // receivedDate prefix.
            val today = LocalDate.now().toString("yyyy.MM.dd")
            // Takes up to the first 10 characters, the length of a "yyyy.MM.dd" date; a shorter
            // receivedDate is kept whole and shown as it is.
            val datePart = receivedDate.take(10)
            // today is a 10-character "yyyy.MM.dd" string and datePart is at most 10 characters,
            // so endsWith only matches when the dates are equal.
            if (datePart.endsWith(today)) {
                titleView.text = todayText
            } else {
                titleView.text = datePart
            }
        }
    }

    companion object

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return inflater.inflate(R.layout.push_alarmy_title, parent, false).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_02_alpha_50))
                    // Converts a 5dp corner radius to pixels using the application context.
                    cornerRadius = DIPManager.dp2px(TmonApp.getApp(), 5f).toFloat()
                }

            }.let { PushAlarmTitleViewHolder(it) }
        }
    }

    /**
     * Sets no background here, so the sticky header looks however the layout draws it.
     */
    class StickyCreator : StickyHolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return inflater.inflate(R.layout.push_alarmy_title, parent, false).let { PushAlarmTitleViewHolder(it) }
        }
    }
}
