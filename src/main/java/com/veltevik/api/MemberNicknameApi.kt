/*
 * Describes the gateway GET request for the member nickname, sent over HTTPS, and maps the whole
 * response body into one MemberNickname with Jackson; a null mapper yields null.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.type.MemberNickname

class MemberNicknameApi: GetApi<MemberNickname>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        return  "memberapi/api/members/nickname"
    }

    override fun getProtocol() = Api.Protocol.HTTPS

    override fun getResponse(response: String?, mapper: ObjectMapper?): MemberNickname? {
        return mapper?.readValue(response, MemberNickname::class.java)
    }
}
