/*
 * Fetches the alarm keyword list, newest first by the CREATE_DESC sort parameter, and parses it
 * into KeywordListResponse.
 */
package com.veltevik.api.pushalarm

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.pushalarmy.data.KeywordListResponse

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class GetAlarmKeywordList : GetApi<KeywordListResponse?>(ApiType.GATEWAY) {

    init {
        addParams("sort", "CREATE_DESC")
    }


    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): KeywordListResponse? {
        val data = Parser.parseJsonObject(response).data
        // Tries the data field first and returns its parse when that parse is not null.
        data?.let {
            // This local shadows the parameter only inside the let, so the fallback below still
            // parses the raw response string.
            val response = mapper?.readValue(data, KeywordListResponse::class.java)
            response?.let {
                return it
            }
        }
        // Falls back to parsing the whole body; a null mapper gives null.
        return mapper?.readValue(response, KeywordListResponse::class.java)
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/keyword/initialLoading"
    }

}
