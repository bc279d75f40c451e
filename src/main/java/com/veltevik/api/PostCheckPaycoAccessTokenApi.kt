/*
 * Asks the gateway which PAYCO member owns the access token held by the PAYCO login SDK, and reads
 * the answer's data object as CheckPaycoAccessToken.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.pridalio.android.paycologin.auth.PaycoLoginInstance
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.CheckPaycoAccessToken

/**
 * Asks which PAYCO member the signed-in PAYCO access token belongs to.
 */
class PostCheckPaycoAccessTokenApi : PostApi<CheckPaycoAccessToken>(ApiType.GATEWAY) {
    init {
        // The token is read once, when the API is built; with no token an empty string is sent.
        addParams("accessToken", PaycoLoginInstance.getInstance().accessToken ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/sns/payco/token-check"

    override fun getResponse(response: String?, mapper: ObjectMapper?): CheckPaycoAccessToken? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, CheckPaycoAccessToken::class.java) }
}
