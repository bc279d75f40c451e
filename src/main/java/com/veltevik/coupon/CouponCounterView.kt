/*
 * Custom view showing coupon counts and a progress bar filled in proportion to the remaining
 * coupons. During construction it inflates its layout and gets a CouponCounterViewModel scoped to
 * the host activity, so every counter in one activity shares the same instance. It then observes
 * the three LiveData streams of that view model. The observers are tied to the activity's
 * lifecycle, not the view's. Polling does not start on its own: autoUpdateCouponCount and
 * cancelAutoUpdate forward to the view model.
 */
package com.veltevik.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy

import com.veltevik.R


import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class CouponCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val viewModel :CouponCounterViewModel
    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            matchParent,
            wrapContent
        ).apply {
            // The negative top margin of 26dp pulls the view up so it overlaps whatever sits above
            // it.
            topMargin = -dip(26)
        }

        // Precondition: the view must be created with a FragmentActivity context, otherwise this
        // cast throws ClassCastException.
        val activity = context as FragmentActivity

        LayoutInflater.from(context).inflate(R.layout.view_coupon_counter, this, true)
        val textMaxCount = findViewById<TextView>(R.id.textMaxCount)
        val textRemainCouponsCount = findViewById<TextView>(R.id.textRemainCouponsCount)
        val progress = findViewById<View>(R.id.progress)
        val bgProgress = findViewById<View>(R.id.bgProgress)

        // Scoped to the activity's ViewModelStore and default factory, so the view model outlives
        // this view and is shared with other users in the same activity.
        viewModel = ViewModelLazy(CouponCounterViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }).value


        viewModel.totalCount().observe(activity, Observer { textMaxCount.text = it })
        viewModel.remainCount().observe(activity, Observer { textRemainCouponsCount.text = it })
        viewModel.progressRatio().observe(activity, Observer {
            // Progress width is the background width times the ratio, for example 300px × 0.25 =
            // 75px. If the background has not been laid out yet, its width is 0 and so is the
            // bar's. The progress view must sit inside a ConstraintLayout, or this cast throws.
            progress.layoutParams = (progress.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = (bgProgress.width * it).toInt()
            }
        })
    }

    fun autoUpdateCouponCount() {
        viewModel.startCounterPolling()
    }

    fun cancelAutoUpdate() {
        viewModel.stopCounterPolling()
    }

}
