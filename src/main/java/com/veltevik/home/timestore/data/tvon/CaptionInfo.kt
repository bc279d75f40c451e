/*
 * Holds title and desc text, plus separate live variants, each as a nullable string mapped by
 * Jackson. Unknown JSON keys are ignored.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CaptionInfo(
    @JsonProperty("desc") var desc: String?,
    @JsonProperty("liveDesc") var liveDesc: String?,
    @JsonProperty("liveTitle") var liveTitle: String?,
    @JsonProperty("title") var title: String?,
)
