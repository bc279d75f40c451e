/*
 * Holds the list of review recommendation entries read from JSON under the "data" key, which stays
 * null when that key is absent.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonProperty

class PhotoReviewReviewInfo
{
    @JsonProperty("data")
    var data:List<ReviewInfo>?=null
    // Each entry ties a review number to its recommend count and its recommend, invalid and
    // reported flags.
    data class ReviewInfo(

            @JsonProperty("reviewNo")
            var reviewNo:Int,
            @JsonProperty("recommendCount")
            var recommendCount:Int,
            @JsonProperty("recommend")
            var recommend:Boolean,
            @JsonProperty("invalid")
            var invalid:Boolean,
            @JsonProperty("reported")
            var reported:Boolean
    )
}
