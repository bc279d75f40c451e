/*
 * Requests more photo-review thumbnails for a deal, with the deal's main number in the path and
 * its review serial as a parameter.
 */
package com.veltevik.api.photoreview

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.ReviewThumbnailMoreInfo
import kotlin.properties.Delegates

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class PhotoReviewThumbnailMoreApi(deal: DealItem) : GetApi<ReviewThumbnailMoreInfo>(ApiType.GATEWAY) {
    val SCOPE = "categorylistapi/api/photoreview/"
    /**
     * Reading this before it is set throws IllegalStateException, and it is set only for a
     * positive main deal number, so getApiScope throws for other deals.
     */
    var mainDealNo : Long by Delegates.notNull()

    init {
        if (deal.getMainDealNo() > 0) {
            mainDealNo = deal.getMainDealNo()
            // A deal with a positive main number must have photo review info, or this !! throws.
            addParams("reviewSrl", deal.getPhotoReviewInfo()!!.reviewSrl)
        }
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): ReviewThumbnailMoreInfo {
        return mapper.readValue(response, ReviewThumbnailMoreInfo::class.java)
    }

    override fun getApiScope(): String {
        // For example, mainDealNo 123 gives categorylistapi/api/photoreview/123.
        return SCOPE + mainDealNo
    }
}
