/*
 * Changes the member's nickname with a PUT to the gateway over HTTPS and maps the whole body to
 * MemberNickname.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.PutApi
import com.veltevik.type.MemberNickname

/**
 * 닉네임 변경: the answer's data is the nickname now saved.
 */
class PutMemberNicknameApi(nickname: String) : PutApi<MemberNickname>(ApiType.GATEWAY) {
    init {
        addParams("nickname", nickname)
    }

    override fun getApiScope(): String {
        return "memberapi/api/members/nickname"
    }

    override fun getProtocol() = Api.Protocol.HTTPS

    override fun getResponse(response: String?, mapper: ObjectMapper?): MemberNickname? {
        // A null mapper gives null; otherwise the body is read whole, not through Parser's data
        // field.
        return mapper?.readValue(response, MemberNickname::class.java)
    }
}
