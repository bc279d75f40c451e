/*
 * Fetches the social accounts linked to the signed-in member from the gateway, naming the member
 * by the stored token header and member number, and reads the whole body as SnsListResponse.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.preferences.UserPreference
import com.veltevik.type.SnsListResponse

/**
 * The social accounts linked to the signed-in member.
 */
class PostGetSnsLinkApi : PostApi<SnsListResponse?>(ApiType.GATEWAY) {
    init {
        // Without a stored token the header is sent empty.
        addHeader("token", UserPreference.getAccessToken() ?: "")
        addParams("memberNo", UserPreference.getUserNo())
    }

    override fun getApiScope(): String = "memberapi/api/sns/links"

    override fun getResponse(response: String?, mapper: ObjectMapper?): SnsListResponse? =
        response?.let { mapper?.readValue(it, SnsListResponse::class.java) }
}
