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

    /** The captcha list's image and voice captchas, each with the key its answer is sent with. */
    @JsonProperty("captchaImageKey")
    var captchaImageKey: String? = null

    @JsonProperty("captchaImageUrl")
    var captchaImageUrl: String? = null

    @JsonProperty("captchaVoiceKey")
    var captchaVoiceKey: String? = null

    @JsonProperty("captchaVoiceUrl")
    var captchaVoiceUrl: String? = null
}
