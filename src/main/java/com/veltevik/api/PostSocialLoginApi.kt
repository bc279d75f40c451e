/*
 * Signs a member in with a social account's type, id and access token through the gateway; the
 * answer's data object, when present, is read as LoginResponse.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.login.data.LoginResponse
import com.veltevik.login.sns.callback.SnsResult

/**
 * Signs a member in with the account of a social service (Kakao, Facebook, Payco ...).
 */
class PostSocialLoginApi(snsResult: SnsResult<*>, isAutoLogin: Boolean) : PostApi<LoginResponse>(ApiType.GATEWAY) {
    init {
        addParams("snsType", snsResult.type ?: "")
        addParams("snsId", snsResult.id ?: "")
        addParams("accessToken", snsResult.accessToken ?: "")
        addParams("autoLogin", isAutoLogin)
    }

    override fun getApiScope(): String = "memberapi/api/auth/sns-login"

    /**
     * An answer with no data gives null, unlike PostLoginApi, which then reads the whole body for
     * the refusal's code.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): LoginResponse? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, LoginResponse::class.java) }
}
