package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** A discount label: name "30" with unit "%" reads as 30%. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedPriceDiscountName(
    var name: String = "",
    var unit: String? = null
) : Serializable
