/*
 * ProfileInfo holds three nullable profile strings read from JSON: a description, an id and a URL.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored, so added fields do not break binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileInfo(
	@JsonProperty("profileDesc")
	var profileDesc: String?,
	@JsonProperty("profileId")
	var profileId: String?,
	@JsonProperty("profileUrl")
	var profileUrl: String?,
)
