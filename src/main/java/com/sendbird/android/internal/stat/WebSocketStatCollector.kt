/*
 * Times WebSocket connection attempts and reports each result to the shared stat collector.
 * onWebSocketConnectionStarted records the host and start time, and the next onLogiReceived turns
 * them into a WebSocketConnectionStat. All methods synchronize on the instance.
 */
package com.sendbird.android.internal.stat

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.StatCollectorHolder

internal class WebSocketStatCollector {
    // time the current connection attempt started, 0 when none is pending
    private var connectStartedAt: Long = 0L
    private var customHostUrl: String? = null

    @Synchronized
    private fun reportConnectionStat(e: SendBirdException?) {
        val latency = if (connectStartedAt == 0L) {
            // -1 is unknown latency
            -1L
        } else {
            System.currentTimeMillis() - connectStartedAt
        }
        // customHostUrl is kept across attempts; when it is null, the host is built from the
        // application id.
        StatCollectorHolder.getStatCollector().append(
            WebSocketConnectionStat(
                hostUrl = customHostUrl ?: "wss://ws-${SendBird.getApplicationId()}.sendbird.com",
                isSucceeded = e == null,
                latency = latency,
                errorCode = e?.code,
                errorDescription = e?.message
            )
        )
        // Clearing the start time means a later report with no new start, such as a repeated
        // onLogiReceived, gets latency -1.
        connectStartedAt = 0L
    }

    @Synchronized
    internal fun onLogiReceived(logiException: SendBirdException?) {
        reportConnectionStat(logiException)
    }

    @Synchronized
    internal fun onWebSocketConnectionStarted(customHostUrl: String?) {
        this.customHostUrl = customHostUrl
        connectStartedAt = System.currentTimeMillis()
    }
}
