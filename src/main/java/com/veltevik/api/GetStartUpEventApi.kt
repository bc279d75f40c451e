package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.StartUpEvent

/**
 * The start-up event: whether the service is working, and the page to show when it is not.
 */
class GetStartUpEventApi : GetApi<StartUpEvent>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "dataapi/api/app/startup-event"

    override fun getResponse(response: String?, mapper: ObjectMapper?): StartUpEvent? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, StartUpEvent::class.java) }
}
