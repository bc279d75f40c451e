package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The image a wish list intro shows in its alert, with its alternative text.
 */
data class AlertImage(
    @JsonProperty("imageUrl") var imageUrl: String? = null,
    @JsonProperty("imageAlt") var imageAlt: String? = null
)
