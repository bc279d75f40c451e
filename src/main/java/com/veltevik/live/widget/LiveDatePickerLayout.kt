/*
 * Wraps a LiveDatePicker list in a frame that adds a floating focus button. The button slides in
 * from a screen edge when the focus date is scrolled out of view, and tapping it returns the list
 * to that date. The init block inflates the layout, then sets the button's starting pose and click
 * handler, then attaches the scroll and date listeners. The picker reports the focus date, which
 * fills the button's labels, and then signals the end of its first scroll; after that, scroll
 * events drive showFocusView and hideFocusView. These two share direction, focusTranslationX and
 * focusShown, so a hide returns the button toward the edge the last show started from.
 */
package com.veltevik.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.live.data.model.LiveDate
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.util.DIPManager

class LiveDatePickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val focusView by lazy { this.findViewById<View>(R.id.focus_item) }
    private val bgView by lazy { this.findViewById<View>(R.id.bg_view) as ImageView }
    private val dateView by lazy { this.findViewById<View>(R.id.date_view) as TextView }
    private val dayOfWeekView by lazy { this.findViewById<View>(R.id.dayOfWeek_view) as TextView }
    val datePicker by lazy { this.findViewById<View>(R.id.date_picker) as LiveDatePicker }

    /**
     * Each show or hide builds a fresh set, and the previous one is kept only so isRunning can
     * block a second start while it plays.
     */
    private var showAnimatorSet: AnimatorSet  = AnimatorSet()
    private var hideAnimatorSet: AnimatorSet  = AnimatorSet()


    /**
     * Off-screen x the button starts from when shown, and the x that a hide slides it back to.
     */
    private var focusTranslationX = 0f
    // 0: focus date lies to the left of the visible range, 1: to the right
    private var direction  = 0
    /**
     * Set as soon as an animation starts, not when it ends, so repeated scroll callbacks start it
     * only once.
     */
    private var focusShown = false
    /**
     * Stays false until the picker reports its first scroll finished, so scrolling done during
     * setup never shows the button.
     */
    private var initScrollEnded = false
    fun hideFocusView() {
        if (hideAnimatorSet.isRunning)
            return

        if (focusShown) {
            hideAnimatorSet = AnimatorSet()
            // Rotates back to ±180 while sliding to the saved edge, mirroring what showFocusView
            // did.
            val oa1 = ObjectAnimator.ofFloat(focusView, View.ROTATION, (if (direction == 0) -180 else 180).toFloat())
            val oa2 = ObjectAnimator.ofFloat(focusView, View.TRANSLATION_X, focusTranslationX)
            hideAnimatorSet.playTogether(oa1, oa2)
            hideAnimatorSet.duration = 200
            hideAnimatorSet.start()
            focusShown = false
        }
    }

    fun initListeners(){
        datePicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (initScrollEnded) {
                    if (datePicker.focusDate.isValid) {
                        val startPosition = datePicker.findFirstVisibleItemPosition()
                        val endPosition = datePicker.findLastVisibleItemPosition()
                        // A focus position below the first visible one means the date lies off to
                        // the left; one above the last visible means it lies to the right.
                        val focusPosition = datePicker.focusDate.sectionPosition
                        // show the focus button while the focus date is scrolled out of view
                        if (startPosition > focusPosition || endPosition < focusPosition) {
                            if (startPosition > focusPosition) {
                                // Left case: the button starts 80dp beyond the left edge, with
                                // direction 0.
                                showFocusView((0 - DIPManager.dp2px(80f)).toFloat(), 0)
                            } else if (endPosition < focusPosition) {
                                // Right case: the button starts at the display width, just past
                                // the right edge, with direction 1.
                                showFocusView(DisplayUtil.getDisPlayWidthPixel(context).toFloat(), 1)
                            }
                        } else {
                            hideFocusView()
                        }
                    }
                }
            }
        })
        datePicker.setOnDatePickerListener(object : LiveDatePicker.OnDatePickListener {
            override fun onFocusDateLoad(focusDate: LiveDate) {
                if (focusDate.isValid) {
                    dateView.text = DateUtil.getDateString(focusDate.date, "M.d")
                    dayOfWeekView.text =
                        if (focusDate.isToday) context.getString(R.string.live_date_today) else DateUtil.getDayOfWeek(
                            focusDate.date
                        )
                    // Spoken label: month and day, then the today or weekday text, then a button
                    // suffix.
                    focusView.contentDescription = "" + DateUtil.getDateString(
                        focusDate.date,
                        "M월 d일"
                    ) + (if (focusDate.isToday) context.getString(R.string.live_date_today) else DateUtil.getDayOfWeek(
                        focusDate.date
                    )) + "버튼"
                }
            }

            override fun onInitScrollEnd() {
                initScrollEnded = true
            }
        })
    }

    fun initViews(){
        // Starting pose matches the left-hidden state (−80dp, rotated 180), while focusShown stays
        // false.
        focusView.rotation = 180f
        focusView.translationX = (-DIPManager.dp2px(80f)).toFloat()
        bgView.setBackgroundResource(R.drawable.bg_live_date_picker_select_today)
        dateView.setTextColor(-0x1)
        dayOfWeekView.setTextColor(-0x1)
        focusView.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                // Scrolls the list back to the focus date; once that date is in view, the scroll
                // listener hides the button.
                datePicker.scrollToFocusDatePosition()
            }
        })
    }

    fun showFocusView(translationX: Float, direction: Int) {
        if (showAnimatorSet.isRunning)
            return

        if (!focusShown) {
            this.direction = direction
            this.focusTranslationX = translationX
            focusView.translationX = focusTranslationX
            focusView.rotation = (if (this.direction == 0) -180 else 180).toFloat()
            showAnimatorSet = AnimatorSet()
            // Slides 80dp inward from the start. For example, direction 0 goes from −80dp to 0;
            // direction 1 on a 1080px screen where 80dp is 240px goes from 1080 to 840.
            val chT: Float =
                if (this.direction == 0) translationX + DIPManager.dp2px(80f) else translationX - DIPManager.dp2px(80f)
            val oa1 = ObjectAnimator.ofFloat(focusView, View.ROTATION, 0F)
            val oa2 = ObjectAnimator.ofFloat(focusView, View.TRANSLATION_X, chT)
            showAnimatorSet.playTogether(oa1, oa2)
            showAnimatorSet.duration = 200
            showAnimatorSet.start()
            focusShown = true
        }
    }

    init {
        // Must run first, because initViews and initListeners resolve the lazy views by id inside
        // the inflated layout.
        inflate(context, R.layout.view_live_date_picker, this)
        initViews()
        initListeners()
    }

    companion object
}
