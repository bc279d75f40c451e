/*
 * Popup holds one popup setting read from JSON: optionType, popupType and popupOption strings,
 * plus both a Boolean use and a string useYn.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and use is the only non-nullable property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Popup(
	@JsonProperty("optionType")
	var optionType: String?,
	@JsonProperty("popupOption")
	var popupOption: String?,
	@JsonProperty("popupType")
	var popupType: String?,
	@JsonProperty("use")
	var use: Boolean,
	@JsonProperty("useYn")
	var useYn: String?,
)
