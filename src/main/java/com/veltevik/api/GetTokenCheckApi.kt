/*
 * Checks the stored login token against the gateway and reads a TokenCheckResponse from the
 * answer's data part.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.preferences.UserPreference
import com.veltevik.type.TokenCheckResponse

/**
 * Asks whether the stored login token of the member is still valid.
 */
class GetTokenCheckApi : GetApi<TokenCheckResponse>(ApiType.GATEWAY) {
    init {
        // The member number and token are read from UserPreference at construction, so a request
        // keeps those values even if they change later.
        addParams("memberNo", UserPreference.getUserNo())
        // A missing token is sent as an empty header.
        addHeader("token", UserPreference.getAccessToken() ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/auth/token-check"

    override fun getResponse(response: String?, mapper: ObjectMapper?): TokenCheckResponse? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, TokenCheckResponse::class.java) }
}
