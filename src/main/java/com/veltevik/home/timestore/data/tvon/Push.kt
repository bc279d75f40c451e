/*
 * Push keeps Popup's optionType, use and useYn fields but has none of its popup-specific strings.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are dropped when this class is bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Push(
	@JsonProperty("optionType")
	var optionType: String?,
	@JsonProperty("use")
	var use: Boolean,
	@JsonProperty("useYn")
	var useYn: String?,
)
