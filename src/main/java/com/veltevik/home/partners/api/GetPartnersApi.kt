/*
 * Fetches the partner groups from the gateway and maps the JSON body onto PartnersResponse, whose
 * data holds each group's title and partner list. Unknown JSON fields are ignored at every level
 * of this response.
 */
package com.veltevik.home.partners.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.home.partners.data.model.PartnerInfoData

/**
 * The partners tab: the partner groups, each with its title and its partners.
 */
class GetPartnersApi : GetApi<GetPartnersApi.PartnersResponse>(ApiType.GATEWAY) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PartnersResponse : HttpRespDTO() {
        @JsonProperty("data")
        var data: List<PartnerGroup>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PartnerGroup {
        @JsonProperty("title")
        var title: String? = null

        @JsonProperty("partners")
        var partners: List<PartnerInfoData>? = null
    }

    /**
     * Returns null when either the body or the mapper is null; otherwise Jackson reads the whole
     * body as a PartnersResponse.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): PartnersResponse? =
        response?.let { mapper?.readValue(it, PartnersResponse::class.java) }

    override fun getApiScope(): String = "tabapi/api/partners"
}
