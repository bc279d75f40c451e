package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A page of the plan list and whether another follows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlanCarouselListData {
    var planningList: List<PlanCarouselInfo>? = null
    var hasNext: Boolean = false
}
