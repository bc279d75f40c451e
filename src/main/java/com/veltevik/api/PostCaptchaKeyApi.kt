package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.Captcha

/**
 * A new login captcha, as a picture (IMAGE) or a sound (VOICE): its key and where to fetch it.
 */
class PostCaptchaKeyApi(captchaMode: String) : PostApi<Captcha?>(ApiType.GATEWAY) {
    init {
        addParams("captchaType", captchaMode)
    }

    override fun getApiScope(): String = "memberapi/api/auth/captcha"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Captcha? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, Captcha::class.java) }
}
