/*
 * Holds statistics read from JSON, mapping only mediaReadCnt; any other key is ignored.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StatisticsInfo (

        @JsonProperty("mediaReadCnt")   var mediaReadCnt: Int

)
