/*
 * Binds one push message row: its title, body, time label, thumbnail and read-state styling.
 * setData expects a Parameter and stores its message and click callback in fields. onItemClick
 * later reads those fields to call the callback, mark the message read, restyle the row and send
 * an analytics event. The time label shows "HH:mm" for messages dated before today. Messages dated
 * today or later get a relative label from formatTime. bindReadState is shared by setData and
 * onItemClick, so both paths apply the same read and unread icon and colors.
 */
package com.veltevik.mytmon.pushalarmy.holderset

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.glide.GlideApp
import com.veltevik.glide.RoundImageTransform
import com.veltevik.mytmon.pushalarmy.PushAlarmyAnalytics
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.PushMessage
import com.veltevik.view.AsyncImageView

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class PushMessageViewHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * Stays null until setData receives a Parameter, and a click before then does nothing.
     */
    var pushMessage: PushMessage? = null
    var itemClickListener : ((PushMessage) -> Unit)? = null

    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val messageView: TextView = itemView.findViewById(R.id.tv_message)
    val pushTimeView: TextView = itemView.findViewById(R.id.tv_push_time)
    val readSymbolView: View = itemView.findViewById(R.id.iv_read_symbol)
    val thumbnailView: AsyncImageView = itemView.findViewById(R.id.iv_thumbnail)
    val messageTypeView: ImageView = itemView.findViewById(R.id.iv_message_type)
    /**
     * Parses the 10-character date prefix of receivedDate in setData.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM.dd")

    init {
        itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_white_01))
            cornerRadius = DIPManager.dp2px(itemView.context, 5f).toFloat()
        }
        // The click listener is attached once per holder, and it acts on whichever message was
        // bound last.
        itemView.setOnClickListener(this::onItemClick)

        // Sets the holder's default image and circular background once, when the holder is built.
        thumbnailView.setDefaultImage(R.drawable.push_alarm_list_default_img)
        thumbnailView.setBackgroundResId(R.drawable.bg_circle_lightgray_01)
    }

    private fun onItemClick(v: View) {
        pushMessage?.let { pu ->
            itemClickListener?.invoke(pu)
            pu.isRead = true
            bindReadState(pu)
            // adapterPosition is zero-based, so the event reports positions starting from 1.
            PushAlarmyAnalytics.withData(pu, adapterPosition + 1).taSendItemClickEvent()
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return inflater.inflate(R.layout.push_alarmy_item, parent, false)
                    .let { PushMessageViewHolder(it) }
        }
    }

    /**
     * Compares times of day only, with no date. A time within the last minute, or any time after
     * now, returns right_before. A time within the last hour gives whole minutes; for example,
     * 10:15 against a current time of 10:42 gives "27" followed by before_minute. Any earlier time
     * is shown as "HH:mm".
     */
    fun formatTime(context: Context, time: LocalTime): String {
        val now = LocalTime.now()
        // A time exactly one minute old is not after the cutoff, so it falls to the minutes branch
        // and shows 1.
        return if (time.isAfter(now.minusMinutes(1))) {
            context.getString(R.string.right_before)
        } else if (time.isAfter(now.minusMinutes(60))) {
            "${Minutes.minutesBetween(time, now).minutes} ${context.getString(R.string.before_minute)}"
        } else {
            time.toString("HH:mm")
        }
    }

    /**
     * Read messages get the off icon, a selected read symbol and a black title. Unread messages
     * get the on icon, an unselected read symbol and an orange title.
     */
    fun bindReadState(pushMessage: PushMessage) {
        messageTypeView.setImageResource(
                iconResourceFor(
                        pushMessage.iconType,
                        pushMessage.isRead
                )
        )
        readSymbolView.isSelected = pushMessage.isRead
        titleView.setTextColor(
                ContextCompat.getColor(
                        itemView.context,
                        if (pushMessage.isRead) R.color.ux_std_tmon_sub_black_01 else R.color.ux_std_tmon_main_orange_01
                )
        )
    }

    override fun setData(item: Item<*>) {
        // Data that is not a Parameter leaves the holder's fields and views unchanged.
        val data = (item.data as? Parameter) ?: return
        itemClickListener = data.itemClickListener
        pushMessage = data.pushMessage
        pushMessage?.apply {
            titleView.text = title
            messageView.text = message

            try {
                // substring throws when receivedDate is shorter than 10 characters, and parsing
                // throws on a malformed date. The catch below then falls back to the plain "HH:mm"
                // time.
                val datePart = receivedDate.substring(0, 10)
                // Only dates strictly before today get the absolute time.
                pushTimeView.text = if (dateFormatter.parseLocalDate(datePart).isBefore(LocalDate.now())) {
                    localTimeOfReceived.toString("HH:mm")
                } else {
                    formatTime(itemView.context, localTimeOfReceived)
                }
            } catch (e: Exception) {
                pushTimeView.text = localTimeOfReceived.toString("HH:mm")
            }

            // With no image URL, tmonWorld messages load a bundled picture cropped to a circle,
            // and all other types get the default image.
            if (image.isNullOrEmpty()) {
                if (type == "tmonWorld") {
                    GlideApp.with(thumbnailView.context).load(R.drawable.push_tmonworld_img).circleCrop()
                            .into(thumbnailView)
                } else {
                    // Removing the background resource also drops the circular background set in
                    // init.
                    thumbnailView.setBackgroundResource(0)
                    thumbnailView.setImageDrawable(null)
                    thumbnailView.setImageResource(R.drawable.push_alarm_list_default_img)
                }
            } else {
                thumbnailView.setUrl(image, true, true, RoundImageTransform())
            }
            // Read styling is applied last, after the content is bound.
            bindReadState(this)
        }
    }

    /**
     * Maps each iconType to a pair of drawables and picks the off variant when isRead is true. For
     * example, type 12 when unread gives pay_on_v54. Type 5 and any value not listed fall through
     * to the gift icons.
     */
    @DrawableRes
    fun iconResourceFor(type: Int, isRead: Boolean): Int {
        return when (type) {
            0 -> if (isRead) R.drawable.mytmon_noticenter_ic_cele_off_v40 else R.drawable.mytmon_noticenter_ic_cele_on_v40
            1 -> if (isRead) R.drawable.mytmon_noticenter_ic_cart_off_v40 else R.drawable.mytmon_noticenter_ic_cart_on_v40
            2 -> if (isRead) R.drawable.mytmon_noticenter_ic_gift_off_v40 else R.drawable.mytmon_noticenter_ic_gift_on_v40
            3 -> if (isRead) R.drawable.mytmon_noticenter_ic_like_off_v40 else R.drawable.mytmon_noticenter_ic_like_on_v40
            4 -> if (isRead) R.drawable.mytmon_noticenter_ic_alert_off_v40 else R.drawable.mytmon_noticenter_ic_alert_on_v40
            6 -> if (isRead) R.drawable.mytmon_noticenter_ic_review_off_v40 else R.drawable.mytmon_noticenter_ic_review_on_v40
            7 -> if (isRead) R.drawable.mytmon_noticenter_ic_del_off_v40 else R.drawable.mytmon_noticenter_ic_del_on_v40
            8 -> if (isRead) R.drawable.mytmon_noticenter_ic_promotion_off_v40 else R.drawable.mytmon_noticenter_ic_promotion_on_v40
            9 -> if (isRead) R.drawable.mytmon_noticenter_ic_bene_off_v40 else R.drawable.mytmon_noticenter_ic_bene_on_v40
            10 -> if (isRead) R.drawable.mytmon_noticenter_ic_supermart_off_v40 else R.drawable.mytmon_noticenter_ic_supermart_on_v40
            11 -> if (isRead) R.drawable.mytmon_noticenter_ic_live_off_v40 else R.drawable.mytmon_noticenter_ic_live_on_v40
            12 -> if (isRead) R.drawable.pay_off_v54 else R.drawable.pay_on_v54
            13 -> if (isRead) R.drawable.vod_off else R.drawable.vod_on
            14 -> if (isRead) R.drawable.d2c_channel_off else R.drawable.d2c_channel_on
            15 -> if (isRead) R.drawable.superdraw_off else R.drawable.superdraw_on
            16 -> if (isRead) R.drawable.mytmon_noticenter_ic_word_off_v40 else R.drawable.mytmon_noticenter_ic_word_on_v40
            else -> if (isRead) R.drawable.mytmon_noticenter_ic_gift_off_v40 else R.drawable.mytmon_noticenter_ic_gift_on_v40
        }
    }

    /**
     * This is the item data setData expects: the message to show and the callback to run when the
     * row is clicked.
     */
    class Parameter(val pushMessage: PushMessage, val itemClickListener: (PushMessage) -> Unit) {
    }
}
