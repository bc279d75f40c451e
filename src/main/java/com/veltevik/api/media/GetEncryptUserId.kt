/*
 * Requests the encrypted form of a member's identifier, with the member number placed in the path.
 * It maps the data part of the Parser-unwrapped body to EncryptedMemberInfo.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.EncryptedMemberInfo

class GetEncryptUserId(val memberNo: Int): GetApi<EncryptedMemberInfo>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): EncryptedMemberInfo? {
        val resData = Parser.parseJsonObject(response)
        val dic = resData.data
        // Null comes back when either the data part or the mapper is missing.
        if (dic != null && mapper != null) {
            return mapper.readValue(dic, EncryptedMemberInfo::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/members/$memberNo/encrypt"
    }
}
