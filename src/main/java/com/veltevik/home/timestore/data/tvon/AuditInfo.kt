/*
 * Carries the createDt, creator, updateDt and updater values as nullable strings mapped by
 * Jackson. Unknown keys are ignored, so extra fields do not fail parsing.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AuditInfo(
    @JsonProperty("createDt") var createDt: String?,
    @JsonProperty("creator") var creator: String?,
    @JsonProperty("updateDt") var updateDt: String?,
    @JsonProperty("updater") var updater: String?,
)
