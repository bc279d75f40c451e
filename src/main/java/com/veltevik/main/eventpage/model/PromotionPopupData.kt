package com.veltevik.main.eventpage.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

/**
 * The promotion popup's pages (planapi promotionPopup), as the popup pager receives them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PromotionPopupData(
    @JsonProperty("promotions") @SerializedName("promotions") val promotions: List<Promotion>? = null
)
