/*
 * A RecyclerView with its own horizontal layout manager and an inner adapter that reads the view's
 * shared dates list. setDateList replaces that list and the focus day, refreshes the adapter, and
 * tells the listener of the focus day at once. It then posts the scroll, so the scroll runs after
 * the refreshed items can be laid out, and only after that call does it send onInitScrollEnd. Each
 * row is a plain TextView showing the day number over the first character of its weekday.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.live.data.model.LiveDate
import com.veltevik.live.utils.DateUtil

/**
 * The live schedule's horizontal row of days. setDateList fills it and scrolls to the focus day;
 * the listener hears of the focus day once it is loaded and of the end of that first scroll.
 */
class LiveDatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnDatePickListener {
        fun onFocusDateLoad(focusDate: LiveDate)
        fun onInitScrollEnd()
    }

    /**
     * Kept as a typed field so the visible-position queries and the focus scroll use this manager
     * directly, without casting layoutManager.
     */
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val dates = mutableListOf<LiveDate>()
    private var listener: OnDatePickListener? = null

    /** The day the schedule focuses (today, or the nearest day with lives); invalid until set. */
    var focusDate: LiveDate = LiveDate()
        /**
         * Changed only through setDateList, so it always matches the list last given.
         */
        private set

    /** Told when a day is tapped. */
    var onDateClick: ((LiveDate) -> Unit)? = null

    init {
        layoutManager = linearLayoutManager
        adapter = DateAdapter()
    }

    fun setOnDatePickerListener(listener: OnDatePickListener) {
        this.listener = listener
    }

    fun setDateList(dateList: List<LiveDate>, focusDate: LiveDate) {
        dates.clear()
        dates.addAll(dateList)
        this.focusDate = focusDate
        adapter?.notifyDataSetChanged()
        // This fires synchronously, before the posted scroll below, so the listener hears of the
        // focus day before the list has moved.
        listener?.onFocusDateLoad(focusDate)
        post {
            scrollToFocusDatePosition()
            listener?.onInitScrollEnd()
        }
    }

    fun findFirstVisibleItemPosition(): Int = linearLayoutManager.findFirstVisibleItemPosition()

    fun findLastVisibleItemPosition(): Int = linearLayoutManager.findLastVisibleItemPosition()

    fun scrollToFocusDatePosition() {
        if (focusDate.isValid) {
            // A negative sectionPosition is clamped to 0; for example, -1 scrolls to the first
            // day. Offset 0 puts the focus day at the left edge. An invalid focusDate leaves the
            // scroll where it is.
            linearLayoutManager.scrollToPositionWithOffset(focusDate.sectionPosition.coerceAtLeast(0), 0)
        }
    }

    private inner class DateAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // 12 dp converted to pixels on every side; for example, a density of 3 gives 36
                // px.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val date = dates[position]
            (holder.itemView as TextView).apply {
                text = "${DateUtil.getDateString(date.date, "d")}\n${DateUtil.getDayOfWeek(date.date).take(1)}"
                // Selection follows each date's own isFocusDay flag, not the picker's focusDate
                // field.
                isSelected = date.isFocusDay
                // The listener is replaced on every bind, so a recycled row reports the date it
                // now shows.
                setOnClickListener { onDateClick?.invoke(date) }
            }
        }

        override fun getItemCount(): Int = dates.size
    }
}
