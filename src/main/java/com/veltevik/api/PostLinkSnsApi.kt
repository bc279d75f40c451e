/*
 * Links a social account, taken from a finished social sign-in result, to the signed-in member:
 * the stored token and member number name the member, and the result's type, id, name and email
 * describe the account.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.preferences.UserPreference
import com.veltevik.type.LinkSnsResponse

/**
 * Links the account of a social service to the signed-in member.
 */
class PostLinkSnsApi(snsResult: SnsResult<*>) : PostApi<LinkSnsResponse>(ApiType.GATEWAY) {
    init {
        addHeader("token", UserPreference.getAccessToken() ?: "")
        addParams("memberNo", UserPreference.getUserNo())
        // Each missing field of the result is sent as an empty string, not left out.
        addParams("snsType", snsResult.type ?: "")
        addParams("snsId", snsResult.id ?: "")
        addParams("name", snsResult.name ?: "")
        addParams("email", snsResult.email ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/sns/link"

    override fun getResponse(response: String?, mapper: ObjectMapper?): LinkSnsResponse? =
        response?.let { mapper?.readValue(it, LinkSnsResponse::class.java) }
}
