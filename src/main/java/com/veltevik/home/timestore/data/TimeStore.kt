package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The time store's day: its timeline of sections (plans, TV-on lives, coupons, best deals, banners)
 * and the title shown over the sections still to come.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStore(
    @JsonProperty("timeLineList") var timeLineList: List<TimeStoreItemData>? = null,
    @JsonProperty("previewTitle") var previewTitle: String? = null
)
