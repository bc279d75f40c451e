package com.veltevik.analytics.analyst.crashlytics

import java.util.ArrayDeque

/**
 * The trail of screens the user went through ("[IN] MainActivity", "[OUT] ..."), the last
 * MAX_TRACES of them, for the reports of unusual starts and crashes.
 */
object FirebaseExperienceHelper {
    private const val MAX_TRACES = 30
    private val traces = ArrayDeque<String>()

    fun enqueueActivity(trace: String) {
        synchronized(traces) {
            if (traces.size >= MAX_TRACES) traces.removeFirst()
            traces.addLast(trace)
        }
        TmonCrashlytics.log(trace)
    }

    /** The trail, one entry a line, oldest first. */
    @JvmStatic
    fun getExperienceTraceLog(): String = synchronized(traces) { traces.joinToString("\n") }

    @JvmStatic
    fun clear() = synchronized(traces) { traces.clear() }
}
