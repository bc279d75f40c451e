/*
 * Holds one chat configuration record that Jackson reads from JSON, binding each constructor
 * parameter to the JSON key named in its JsonProperty annotation.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization; only optionDelay and use are
 * non-nullable, while every String field may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Chat(
    @JsonProperty("channelUrl") var channelUrl: String?,
    @JsonProperty("chatPlatformType") var chatPlatformType: String?,
    @JsonProperty("optionDelay") var optionDelay: Int,
    @JsonProperty("optionMessage") var optionMessage: String?,
    @JsonProperty("optionName") var optionName: String?,
    @JsonProperty("optionType") var optionType: String?,
    @JsonProperty("popupChannelUrl") var popupChannelUrl: String?,
    @JsonProperty("reactChannelUrl") var reactChannelUrl: String?,
    @JsonProperty("use") var use: Boolean,
    @JsonProperty("useYn") var useYn: String?,
    @JsonProperty("welcomeMsg") var welcomeMsg: String?
)
