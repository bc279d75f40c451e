package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A promotion of the plan list: its id, name, image and background colour, how it lands, and
 * the deals its carousel shows. position is its 0-based place in the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlanCarouselInfo {
    var planningId: String? = null
    var planningName: String? = null
    var imageUrl: String? = null
    var imageBackgroundColor: String? = null
    var landingType: String? = null
    var dealList: List<PlanDealItem>? = null

    @JsonIgnore
    var position: Int = 0
}
