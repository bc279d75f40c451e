/*
 * Response wrapper whose data key decodes into a nullable TimeStore, extending HttpRespDTO.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

data class TimeStoreParentData(
    @JsonProperty("data")
    val data: TimeStore?
):HttpRespDTO()
