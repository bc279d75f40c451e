package com.veltevik.util.impression

import com.veltevik.tmoncommon.util.Log

/**
 * The impression log: which rows of which page came on screen. The server turns it on or off at
 * start-up; rows count only for the current page; post() hands the counted rows on and starts a new count.
 */
object UserImpressionLogger {

    private const val TAG = "UserImpressionLogger"

    @Volatile
    private var enabled = false

    internal var currentPage: String? = null

    private val counted = LinkedHashMap<String, MutableSet<Int>>()

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            synchronized(counted) { counted.clear() }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun log(): JobLog = JobLog(this)

    @JvmStatic
    fun post(): JobLog = JobLog(this).sendCounted()

    internal fun count(page: String, position: Int) {
        // A list of a page that is no longer shown counts nothing.
        if (!enabled || page != currentPage) {
            return
        }
        synchronized(counted) { counted.getOrPut(page) { LinkedHashSet() }.add(position) }
    }

    internal fun flush() {
        val sent = synchronized(counted) {
            val copy = counted.mapValues { it.value.toList() }
            counted.clear()
            copy
        }
        sent.forEach { (page, rows) -> Log.d(TAG, "$page: ${rows.joinToString(",")}") }
    }
}
