/*
 * Extends TmonViewPager so that a failed measure is logged instead of thrown, and adds methods
 * that set or clear its inherited disable flag.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics

class HomeTabViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TmonViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the superclass measure is sent to crash logging, and
            // the adapter is notified of a data change instead of the exception propagating.
            TmonCrashlytics.logException(e);
            adapter?.notifyDataSetChanged()
        }
    }

    fun disableViewPager() {
        this.mIsDisableViewPager = true
    }

    fun enableViewPager() {
        this.mIsDisableViewPager = false
    }
}
