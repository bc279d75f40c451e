package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.types.TmonType

/**
 * Sends the member's login token to the token check, whose answer sets the login cookies.
 */
class PostTokenCheckApi : PostApi<TmonType>(ApiType.GATEWAY) {
    init {
        addParams("memberNo", UserPreference.getUserNo())
        addHeader("token", UserPreference.getAccessToken() ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/auth/token-check"

    override fun getResponse(response: String?, mapper: ObjectMapper): TmonType =
        mapper.readValue(response, TmonType::class.java)
}
