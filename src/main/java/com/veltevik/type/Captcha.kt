package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A login captcha: the key its answer is sent with, and the address of its picture or sound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Captcha {
    @JsonProperty("key")
    var key: String? = null

    @JsonProperty("url")
    var url: String? = null
}
