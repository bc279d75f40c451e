/*
 * A two-option filter, OPEN and END, drawn as one clickable label per option over a Lottie
 * foreground and a background view. The chosen option is held in selectedFilter. Label clicks go
 * through applyFilter with notification, select applies without it, and setSelectState resets
 * everything without animation. Moving from one filter to another fades the old pair out and
 * pulses the new one, while the first selection just shows its pair. isLoading disables the labels
 * and plays or fades the selected option's Lottie view.
 */
package com.veltevik.live.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.veltevik.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ProfileFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val readyForeground: LottieAnimationView
    private val readyBackground: View

    private val expiredForeground: LottieAnimationView
    private val expiredBackground: View

    private val openViews: Array<View>
    private val endViews: Array<View>
    private val allViews: Array<View>

    private val readyLabel: TextView
    private val expiredLabel: TextView

    /**
     * Null until the first selection; applyFilter uses that to choose between showing the views
     * and animating them.
     */
    private var selectedFilter: Filter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_profile_filter, this)
        readyForeground = findViewById(R.id.filter_ready_foreground)
        readyBackground = findViewById(R.id.filter_ready_background)

        expiredForeground = findViewById(R.id.filter_expired_foreground)
        expiredBackground = findViewById(R.id.filter_expired_background)

        readyLabel = findViewById(R.id.filter_ready_label)
        expiredLabel = findViewById(R.id.filter_expired_label)


        openViews = arrayOf(readyForeground, readyBackground)
        endViews = arrayOf(expiredForeground, expiredBackground)
        allViews = openViews + endViews

        // Starts with no label selected and every view transparent at scale 1, so nothing is
        // highlighted until a filter is chosen.
        deselectLabels()
        resetViews()

        readyLabel.setOnClickListener(this::onOpenClick)
        expiredLabel.setOnClickListener(this::onEndClick)
    }

    enum class Filter {
        OPEN, END
    }

    class EventRelay {
        private val _onTypeSelected = PublishSubject.create<Filter>()
        private val _onLoadingChanged = BehaviorSubject.create<Boolean>()

        /**
         * Backed by a BehaviorSubject, so a new subscriber first receives the latest loading
         * value, if one was sent.
         */
        val onLoadingChanged: Observable<Boolean> = _onLoadingChanged

        var currentType: Filter = Filter.OPEN
            private set

        val onTypeSelected: Observable<Filter>
            get() = _onTypeSelected.hide()

        fun selectType(type: Filter) {
            // The event is emitted before currentType is updated, so a subscriber that reads
            // currentType inside onNext still sees the previous type.
            _onTypeSelected.onNext(type)
            currentType = type
        }

        fun setLoading(isLoading: Boolean) {
            _onLoadingChanged.onNext(isLoading)
        }
    }

    var onSelect: ((Filter) -> Unit)? = null
    private fun onOpenClick(view: View) {
        applyFilter(Filter.OPEN, true)
    }

    private fun onEndClick(view: View) {
        applyFilter(Filter.END, true)
    }

    fun select(filter: Filter) {
        applyFilter(filter)
    }

    /**
     * Example: with OPEN selected, a tap on the end label deselects the ready label, shrinks the
     * OPEN pair to half scale while fading it out, selects the end label and pulses the END pair.
     * A repeated tap on END changes nothing visually but still notifies.
     */
    private fun applyFilter(filter: Filter, notify: Boolean = false) {
        val prev = selectedFilter

        if (prev != filter) {
            if (prev != null) {
                deselectLabel(prev)
                fadeOutViews(prev)

                selectLabel(filter)
                pulseViews(filter)
            } else {
                selectLabel(filter)
                showViews(filter)
            }

            selectedFilter = filter
        }

        // Only label clicks pass notify as true, so select() never invokes onSelect.
        if (notify) onSelect?.invoke(filter)
    }

    override fun setEnabled(enabled: Boolean) {
        // Forwarding the flag to the labels is what blocks their clicks; disabling only this
        // layout would leave its children clickable.
        super.setEnabled(enabled)
        readyLabel.isEnabled = enabled
        expiredLabel.isEnabled = enabled
    }

    var isLoading: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
            selectedFilter?.let { currentFilter ->
                if (value) {
                    // Cancelling stops a pending fade-out from an earlier false.
                    // ViewPropertyAnimator runs withEndAction only when the animation ends
                    // normally, so that fade's hide-and-pause step does not run.
                    getLottieView(currentFilter).animate().cancel()
                    getLottieView(currentFilter).alpha = 1f
                    getLottieView(currentFilter).visibility = View.VISIBLE
                    getLottieView(currentFilter).playAnimation()
                } else {
                    // Fades over 300 ms and only then hides and pauses, so the animation stays
                    // playing while it fades.
                    getLottieView(currentFilter)
                            .animate()
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction { hideAndPause(currentFilter) }
                            .start()
                }
            }

        }

    private fun hideAndPause(currentFilter: Filter) {
        getLottieView(currentFilter).visibility = View.INVISIBLE
        getLottieView(currentFilter).pauseAnimation()
    }

    private fun getLottieView(currentFilter: Filter) = when (currentFilter) {
        Filter.OPEN -> readyForeground
        Filter.END -> expiredForeground
    }

    private fun deselectLabels() {
        readyLabel.isSelected = false
        expiredLabel.isSelected = false
    }

    fun setSelectState(filter: Filter) {
        deselectLabels()
        // A hard reset: clears both labels and all views, then shows the chosen pair at full
        // alpha, with no animation and no call to onSelect.
        resetViews()

        selectLabel(filter)
        showViews(filter)

        selectedFilter = filter
    }

    private fun selectLabel(filter: Filter) {
        when (filter) {
            Filter.OPEN -> readyLabel.isSelected = true
            Filter.END -> expiredLabel.isSelected = true
        }
    }

    private fun deselectLabel(filter: Filter) {
        when (filter) {
            Filter.OPEN -> readyLabel.isSelected = false
            Filter.END -> expiredLabel.isSelected = false
        }
    }


    private fun resetViews() {
        openViews.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
            it.alpha = 0f
        }
        endViews.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
            it.alpha = 0f
        }
    }

    private fun showViews(filter: Filter) {
        val views = when (filter) {
            Filter.OPEN -> openViews
            Filter.END -> endViews
        }

        views.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
            it.alpha = 1f
        }
    }

    private fun pulseViews(filter: Filter) {
        val views = when (filter) {
            Filter.OPEN -> openViews
            Filter.END -> endViews
        }

        views.forEach(::pulse)
    }

    /**
     * Scale goes 1, 1.1, 1 over 200 ms. The alpha holder stays at 1 throughout, so a pair that was
     * transparent becomes visible immediately.
     */
    private fun pulse(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(ALPHA, 1f, 1f),
        )
        animator.apply {
            duration = 200
            start()
        }
    }

    private fun fadeOutViews(filter: Filter) {
        val views = when (filter) {
            Filter.OPEN -> openViews
            Filter.END -> endViews
        }

        views.forEach(::fadeOut)
    }

    /**
     * Ends at scale 0.5 and alpha 0. That scale remains until showViews, resetViews or pulse sets
     * it back to 1.
     */
    private fun fadeOut(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.5f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.5f),
            PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f)
        )
        animator.apply {
            duration = 200
            start()
        }
    }
}
