/*
 * Request that recommends a review or withdraws a recommendation, depending on isRecommendation,
 * against a path ending in the review number. Jackson parses the JSON reply into
 * RecommendationResponse.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.mytmon.myreview.api.response.RecommendationResponse

class ReviewRecommendationApi(
        private val isRecommendation: Boolean = true,
        private val reviewNo:Long
): PostApi<RecommendationResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/recommendation"

    /**
     * reviewNo is appended as a path segment, so review 42 targets the base path plus /42.
     */
    override fun getApiScope(): String = apiPath + "/" +reviewNo

    override fun getResponse(
            response: String,
            mapper: ObjectMapper
    ): RecommendationResponse = mapper.readValue(response, RecommendationResponse::class.java) as RecommendationResponse

    // Request method code: 1 when recommending, 3 when cancelling
    override fun getMethod(): Int {
        return if (isRecommendation) 1 else 3
    }
}
