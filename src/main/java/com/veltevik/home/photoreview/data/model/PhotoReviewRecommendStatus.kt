/*
 * Response for a recommend action: the JSON "data" value is the recommend count, and
 * isPreviousRecommendStatus is a local flag that JSON does not set.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewRecommendStatus(@JsonProperty("data") var recommendCount: Int = 0) : HttpRespDTO() {
    var isPreviousRecommendStatus = false
}
