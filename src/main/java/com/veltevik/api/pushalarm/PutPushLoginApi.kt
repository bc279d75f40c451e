/*
 * Tells the push server that the current user has logged in. It sends a JSON body with the stored
 * push token, a fixed platform value and the app version, and it ignores the response.
 */
package com.veltevik.api.pushalarm

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PutApi
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class PutPushLoginApi : PutApi<Void?>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        // The user number is read each time the scope is built; for example, user 42 gives
        // pushapi/api/v1/push/users/42/login.
        return String.format("pushapi/api/v1/push/users/%s/login", UserPreference.getUserNo())
    }

    override fun getApiVersion(): String? {
        return null
    }

    override fun getBodyContentType(): Int {
        return 1
    }

    override fun getBody(): ByteArray? {
        val map: MutableMap<String, Any?> = HashMap()
        map["token"] = PushPreference.getPushKey()
        map["platform"] = "ad"
        // Read from config on each call, so the body always carries the current app version.
        val appVersion: String = config.appVersion
        map["version"] = appVersion
        // If serialization fails, the stack trace is printed only when Log.DEBUG is set, and the
        // body becomes null.
        try {
            return Tmon.getJsonMapper().writeValueAsBytes(map)
        } catch (e: Exception) {
            if (Log.DEBUG) e.printStackTrace()
        }
        return null
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): Void? {
        // Nothing is parsed, so callers get null whatever the server sends.
        return null
    }

}
