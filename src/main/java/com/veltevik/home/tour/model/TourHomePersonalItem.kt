/*
 * Jackson target for the personalization reply, shaped like the home reply, with "data" mapped to
 * a TourHomeData.
 */
package com.veltevik.home.tour.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.tour.type.TourHomeData

@Keep
data class TourHomePersonalItem(
    @JsonProperty("data")
    val data: TourHomeData? = null
) : HttpRespDTO()
