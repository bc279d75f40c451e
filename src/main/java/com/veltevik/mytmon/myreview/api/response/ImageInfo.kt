/*
 * Holds the image part of a review read from JSON: an image list, a thumbnail, width and height,
 * each nullable.
 */
package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageInfo(
    @JsonProperty("image") val mImages: List<String>?,
    @JsonProperty("thumbnail") val mThumbnail: String?,
    @JsonProperty("width") val mWidth: Int?,
    @JsonProperty("height") val mHeight: Int?,
)
