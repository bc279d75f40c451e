package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A shopping tip shown between a category's deals: title, text, image, a sticker word and the
 * screen it opens (a Mover launch type and id).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinHoneyTip {
    @JvmField
    @JsonProperty("title")
    var title: String? = null

    @JvmField
    @JsonProperty("description")
    var description: String? = null

    @JvmField
    @JsonProperty("imageUrl")
    var imageUrl: String? = null

    @JvmField
    @JsonProperty("sticker")
    var sticker: String? = null

    @JvmField
    @JsonProperty("launchType")
    var launchType: String? = null

    @JvmField
    @JsonProperty("launchId")
    var launchId: String? = null
}
