package com.veltevik.analytics.analyst

import com.veltevik.analytics.Analytics

abstract class AbstractAnalystHelper {
    /**
     * Runs the task on the shared analytics pool, never on the calling thread.
     */
    fun submitDirectly(runnable: Runnable) {
        Analytics.submitDirectly(runnable)
    }
}
