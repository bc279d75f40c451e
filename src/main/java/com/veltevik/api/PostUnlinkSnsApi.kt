/*
 * Unlinks one social service, named by snsType, from the signed-in member through the gateway,
 * naming the member by the stored token header and member number; the body is read as
 * UnlinkSnsResponse.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.preferences.UserPreference
import com.veltevik.type.UnlinkSnsResponse

/**
 * Unlinks the social service of snsType from the signed-in member.
 */
class PostUnlinkSnsApi(snsType: String?) : PostApi<UnlinkSnsResponse>(ApiType.GATEWAY) {
    init {
        addHeader("token", UserPreference.getAccessToken() ?: "")
        addParams("memberNo", UserPreference.getUserNo())
        // A null snsType is sent as an empty string.
        addParams("snsType", snsType ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/sns/unlink"

    override fun getResponse(response: String?, mapper: ObjectMapper?): UnlinkSnsResponse? =
        response?.let { mapper?.readValue(it, UnlinkSnsResponse::class.java) }
}
