/*
 * Records the outcome of one API call as a stat, with endpoint, method, success flag, latency and
 * optional error fields nested under "data".
 */
package com.sendbird.android.internal.stat

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.utils.addIfNonNull

internal data class ApiResultStat(
    val endpoint: String,
    val httpMethod: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int? = null,
    val errorDescription: String? = null
) : BaseStat(type = StatType.API_RESULT) {
    override fun toJson(): JsonObject {
        val dataJson = JsonObject()
        dataJson.addProperty("endpoint", endpoint)
        dataJson.addProperty("success", isSucceeded)
        dataJson.addProperty("latency", latency)
        dataJson.addProperty("method", httpMethod)
        dataJson.addIfNonNull("error_code", errorCode)
        dataJson.addIfNonNull("error_description", errorDescription)

        // The base object already holds stat_type and ts, so "data" sits beside them in the same
        // JSON object.
        return super.toJson().apply { add("data", dataJson) }
    }
}
