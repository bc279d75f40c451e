package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The plan (event page) a live points to. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LivePlanningInfo : Serializable {
    var planNo: Long = 0
    var planTitle: String? = null
    var imageUrl: String? = null
}
