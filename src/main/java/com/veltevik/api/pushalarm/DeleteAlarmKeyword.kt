/*
 * Deletes one alarm keyword by its number and returns the AlarmKeyword parsed from the data field
 * of the response.
 */
package com.veltevik.api.pushalarm

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword

/**
 * 개별 알림키워드 삭제 api
 */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DeleteAlarmKeyword(private val keywordNo: Int) : DeleteApi<AlarmKeyword>(ApiType.GATEWAY) {
    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): AlarmKeyword? {
        // Parser takes the data part out of the response; a missing data part or a null mapper
        // yields null instead of an exception.
        var data = Parser.parseJsonObject(response).data
        return if (data != null && mapper != null) mapper.readValue(data, AlarmKeyword::class.java) else null

    }

    override fun getApiScope(): String {
        // For example, keywordNo 5 gives dealsvcapi/api/keyword/5.
        return "dealsvcapi/api/keyword/${keywordNo}"
    }
}
