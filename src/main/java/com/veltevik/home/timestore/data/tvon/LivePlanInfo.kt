/*
 * Carries one planned live broadcast read from JSON: its schedule, title and description, push
 * notification text, and a nullable nested ResourceInfo value bound through the same annotations.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored; startDt and endDt arrive as strings while planDateTimestamp is a
 * Long, so callers choose whichever form suits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LivePlanInfo(
    @JsonProperty("alarmYn") var alarmYn: String?,
    @JsonProperty("creator") var creator: String?,
    @JsonProperty("endDt") var endDt: String?,
    @JsonProperty("livePlanLabel") var livePlanLabel: String?,
    @JsonProperty("livePlanSeqno") var livePlanSeqno: Int,
    @JsonProperty("mediaSeqno") var mediaSeqno: Int,
    @JsonProperty("planDateTimestamp") var planDateTimestamp: Long,
    @JsonProperty("planDesc") var planDesc: String?,
    @JsonProperty("planTitle") var planTitle: String?,
    @JsonProperty("pushContent") var pushContent: String?,
    @JsonProperty("pushTitle") var pushTitle: String?,
    @JsonProperty("resourceInfo") var resourceInfo: ResourceInfo?,
    @JsonProperty("startDt") var startDt: String?,
    @JsonProperty("updater") var updater: String?,
    @JsonProperty("useYn") var useYn: String?
)
