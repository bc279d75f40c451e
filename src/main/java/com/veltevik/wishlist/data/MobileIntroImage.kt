/*
 * Holds an image type, its content string and an optional AlertImage, keyed for Jackson.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * imageContent and alertImage are vars, so they can change after parsing.
 */
data class MobileIntroImage(
        @JsonProperty("imageType") val imageType: String? = null,
        @JsonProperty("imageContent") var imageContent: String? = null,
        @JsonProperty("alertImage") var alertImage: AlertImage? = null
)
