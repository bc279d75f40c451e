package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The promotions a promotion page shows as its carousel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlanCarouselData {
    var data: PlanCarouselListData? = null
}
