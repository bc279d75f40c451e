/*
 * Defines a GET request of the gateway API type that fetches the tour home payload over HTTPS. It
 * turns the JSON body into a TourHomeItemGroup with Jackson.
 */
package com.veltevik.home.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.tour.model.TourHomeItemGroup

class GetHomeTourApi : GetApi<TourHomeItemGroup>(ApiType.GATEWAY) {

    val homeTourPath = "mbizcapi/api/2/tour/home/tour"

    override fun getResponse(response: String?, objectMapper: ObjectMapper?): TourHomeItemGroup? {
        // A missing body or mapper yields null instead of an exception, but malformed JSON still
        // makes readValue throw.
        return if (response != null && objectMapper != null) {
            objectMapper.readValue(response, TourHomeItemGroup::class.java)
        } else {
            null
        }
    }

    override fun getApiScope(): String {
        return homeTourPath
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }
}
