/*
 * Maps one review image entry: its image string plus width and height, which stay 0 when absent.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonProperty

class PhotoReviewImageData {
    @JsonProperty("reviewImage")
    lateinit var reviewImage: String

    @JsonProperty("width")
    var width: Int = 0

    @JsonProperty("height")
    var height: Int = 0
}
