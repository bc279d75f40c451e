/*
 * Checks a nickname against the gateway over HTTPS. It reads the whole answer, then fills result
 * and message from its data part.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.MemberNicknameCheck

/**
 * 닉네임 사용 가능 여부 확인: the envelope's data (result, message) is copied onto the response.
 */
class MemberNicknameCheckApi(nickname: String) : GetApi<MemberNicknameCheck>(ApiType.GATEWAY) {
    init {
        addParams("nickname", nickname)
    }

    override fun getApiScope(): String {
        return "memberapi/api/members/nickname/check"
    }

    /**
     * This overrides the default protocol, so the check always goes over HTTPS.
     */
    override fun getProtocol() = Api.Protocol.HTTPS

    override fun getResponse(response: String?, mapper: ObjectMapper?): MemberNicknameCheck? {
        // Without a mapper, nothing is parsed and the result is null.
        mapper ?: return null
        // The whole body is read first, so fields outside data are kept.
        val check = mapper.readValue(response, MemberNicknameCheck::class.java)
        // The values in data overwrite result and message. When there is no data, both stay as the
        // first read left them.
        Parser.parseJsonObject(response).data?.let {
            val data = mapper.readValue(it, MemberNicknameCheck.Data::class.java)
            check.result = data.result
            check.message = data.message
        }
        return check
    }
}
