/*
 * Adds an alarm keyword, sent as the keyword parameter, and returns the AlarmKeyword parsed from
 * the data field of the response.
 */
package com.veltevik.api.pushalarm

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class PostAddAlarmKeyword(keyword: String) : PostApi<AlarmKeyword?>(ApiType.GATEWAY) {

    init {
        addParams("keyword", keyword)
    }


    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): AlarmKeyword? {
        var data = Parser.parseJsonObject(response).data

        // Unlike the list call, this has no fallback to the whole body: missing data or a null
        // mapper gives null.
        return if (data != null && mapper != null) mapper.readValue(data, AlarmKeyword::class.java) else null

    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/keyword"
    }
}
