package com.veltevik.common.api.applicationlog

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics

/**
 * A report of something that went wrong in the app (an invalid response, ...), built with
 * Builder and handed to the crash-report log by send().
 */
class ApplicationLog private constructor(
    val logType: LogType,
    val message: String?,
    val detailMessage: String?
) {
    fun send() {
        TmonCrashlytics.log("[$logType] $message\n$detailMessage")
    }

    class Builder {
        private var logType = LogType.INFO
        private var message: String? = null
        private var detailMessage: String? = null

        fun addLogType(type: LogType) = apply { logType = type }

        fun addMessage(message: String?) = apply { this.message = message }

        fun addDetailMessage(detail: String?) = apply { detailMessage = detail }

        fun build() = ApplicationLog(logType, message, detailMessage)
    }
}
