package com.veltevik.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * View helpers: the activity behind a view's context, and a fresh view id.
 */
object TmonViewUtils {

    /**
     * The activity that context is or wraps, or null when there is none.
     */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}
