package com.veltevik.api

import android.os.Bundle
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.login.data.LoginResponse

/**
 * Signs the member in again with the stored id and auto-login token.
 */
class GetAutoLoginApi(userId: String?, password: String?) : PostApi<LoginResponse>(ApiType.GATEWAY) {

    /** Told when an auto-login attempt has ended; the bundle is null on failure. */
    fun interface OnAutoLoginListener {
        fun onAutoLogin(bundle: Bundle?)
    }

    init {
        addParams("userId", userId ?: "")
        addParams("autoLoginToken", password ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/auth/auto-login"

    override fun getResponse(response: String?, mapper: ObjectMapper?): LoginResponse? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, LoginResponse::class.java) }
}
