/*
 * API request variant that removes the Session-Key header from every request builder it makes, and
 * rethrows each API exception from handleApiException instead of turning it into a JSON result.
 */
package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.okhttp3.OkHttpClient
import com.sendbird.android.shadow.okhttp3.Request

internal class SessionAPIRequest(client: OkHttpClient?, customHeader: Map<String, String>?) :
    BaseApiRequest(client, customHeader, false) {

    override fun handleApiException(apiException: SendBirdException, request: Request): JsonElement {
        throw apiException
    }

    override fun makeRequestBuilder(path: String): Request.Builder {
        return super.makeRequestBuilder(path).apply { removeHeader("Session-Key") }
    }
}
