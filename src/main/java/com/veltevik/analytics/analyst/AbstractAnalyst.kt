package com.veltevik.analytics.analyst

import android.content.Context
import com.veltevik.analytics.AnalyticsData

/**
 * One analytics backend: set up once with the app's context, then handed records to track.
 */
abstract class AbstractAnalyst {
    val TAG = "TMON_Analytics"

    abstract fun initialize(context: Context)

    abstract fun track(data: AnalyticsData)
}
