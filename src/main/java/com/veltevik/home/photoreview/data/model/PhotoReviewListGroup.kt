/*
 * Response envelope extending HttpRespDTO whose "data" holds one page of photo reviews, defaulting
 * to an empty page object when the key is absent.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewListGroup : HttpRespDTO() {
    @JsonProperty("data")
    var data: PhotoReviewRenewalListData = PhotoReviewRenewalListData()
}
