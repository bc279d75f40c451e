/*
 * Describes a gateway GET request to a fixed scope whose response body maps directly onto
 * PromotionPopupData.
 */
package com.veltevik.main.eventpage.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.main.eventpage.model.PromotionPopupData

class GetPromotionPopupApi : GetApi<PromotionPopupData>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        return "planapi/api/app/plan/promotionPopup"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): PromotionPopupData? {
        // A malformed or mismatched body makes Jackson throw the declared JsonProcessingException
        // instead of returning a value.
        return mapper.readValue(response, PromotionPopupData::class.java)
    }
}
