package com.veltevik.analytics

import com.veltevik.api.config.ApiConfiguration
import com.veltevik.preferences.Preferences
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The analytics pool and the user values that every log record carries, read when a record is made.
 */
object Analytics {
    private val availableProcessors = Runtime.getRuntime().availableProcessors()
    private val executor = ThreadPoolExecutor(
        Math.max(1, Math.min(availableProcessors - 1, 3)), availableProcessors * 2 + 1,
        5L, TimeUnit.SECONDS, LinkedBlockingQueue(128)
    )

    const val platForm = "ad"
    val userNo: Int get() = Preferences.getUserNo()
    val permanentId: String get() = Preferences.getPermanentId() ?: ""
    val adId: String get() = ApiConfiguration.getInstance().advertisingId ?: ""

    fun submitDirectly(runnable: Runnable) {
        executor.submit(runnable)
    }
}
