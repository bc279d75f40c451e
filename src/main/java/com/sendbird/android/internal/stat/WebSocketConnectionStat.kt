/*
 * Records one WebSocket connection attempt as a stat, with host URL, success flag, latency and
 * optional error fields nested under "data".
 */
package com.sendbird.android.internal.stat

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.utils.addIfNonNull

internal data class WebSocketConnectionStat(
    val hostUrl: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int? = null,
    val errorDescription: String? = null
) : BaseStat(type = StatType.WS_CONNECT) {

    override fun toJson(): JsonObject {
        val dataJson = JsonObject()
        dataJson.addProperty("host_url", hostUrl)
        dataJson.addProperty("success", isSucceeded)
        dataJson.addProperty("latency", latency)
        dataJson.addIfNonNull("error_code", errorCode)
        dataJson.addIfNonNull("error_description", errorDescription)

        // super.toJson() supplies stat_type and ts, and the data object is attached to that same
        // object.
        return super.toJson().apply { add("data", dataJson) }
    }
}
