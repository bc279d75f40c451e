/*
 * Jackson binds a JSON options object onto OptionInfo, with one nested section for each uppercase
 * key.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys other than CHAT, POPUP, PUSH and SHARE are skipped, and each section is nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OptionInfo(
	@JsonProperty("CHAT")
	var chat: Chat?,
	@JsonProperty("POPUP")
	var popup: Popup?,
	@JsonProperty("PUSH")
	var push: Push?,
	@JsonProperty("SHARE")
	var share: Share?
)
