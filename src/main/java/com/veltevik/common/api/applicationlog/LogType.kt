package com.veltevik.common.api.applicationlog

/**
 * Severity of an application log.
 */
enum class LogType {
    INFO, WARNING, ERROR
}
