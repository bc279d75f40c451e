package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.login.data.LoginResponse

/**
 * Signs a member in with id and password; after failed tries the captcha the member answered goes
 * with it.
 */
class PostLoginApi(userId: String, password: CharArray) : PostApi<LoginResponse>(ApiType.GATEWAY) {
    var captchaType: String? = null
        set(value) {
            field = value
            addParams("captchaType", value ?: "")
        }
    var captchaKey: String? = null
        set(value) {
            field = value
            addParams("captchaKey", value ?: "")
        }
    var captchValue: String? = null
        set(value) {
            field = value
            addParams("captchaValue", value ?: "")
        }

    init {
        addParams("userId", userId)
        addParams("password", String(password))
    }

    override fun getApiScope(): String = "memberapi/api/auth/login"

    // An answer without data is read whole: its _result carries the refusal's code (captcha, dormancy...) the login screen acts on.
    override fun getResponse(response: String?, mapper: ObjectMapper?): LoginResponse? =
        (Parser.parseJsonObject(response).data ?: response)?.let { mapper?.readValue(it, LoginResponse::class.java) }
}
