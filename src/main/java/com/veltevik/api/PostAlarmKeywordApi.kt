package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.tmoncommon.types.AlarmKeywordList

/**
 * The member's alarm keywords of the mobile API ("request" page), or the hot keywords to choose
 * from when the member has none.
 */
class PostAlarmKeywordApi : PostApi<AlarmKeywordList>(ApiType.PHP) {
    override fun getApiScope(): String = "malarm/alimiKeywordList"

    override fun getResponse(response: String?, mapper: ObjectMapper?): AlarmKeywordList? =
        response?.let { mapper?.readValue(it, AlarmKeywordList::class.java) }
}
