/*
 * Defines a GET request of the gateway API type to the personalization path over HTTPS, sending
 * category, msrl and pid as parameters. The JSON reply is mapped to a TourHomePersonalItem. The
 * repository calls setParam before it hands the object to ReactiveApi.
 */
package com.veltevik.home.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.tour.model.TourHomePersonalItem

class GetHomeTourPersonalApi : GetApi<TourHomePersonalItem>(ApiType.GATEWAY) {

    val personalTourPath = "mbizcapi/api/2/tour/personalization"

    /**
     * Null arguments go straight to addParams, and addParams decides how a null value is treated.
     */
    fun setParam(category: String?, msrl: String?, pid: String?) {
        addParams("category", category)
        addParams("msrl", msrl)
        addParams("pid", pid)
    }

    override fun getResponse(response: String?, objectMapper: ObjectMapper?): TourHomePersonalItem? {
        // Returns null when either the body or the mapper is missing.
        return if (response != null && objectMapper != null) {
            objectMapper.readValue(response, TourHomePersonalItem::class.java)
        } else {
            null
        }
    }

    override fun getApiScope(): String {
        return personalTourPath
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }
}
