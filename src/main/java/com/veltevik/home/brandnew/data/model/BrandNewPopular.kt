package com.veltevik.home.brandnew.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/**
 * Today's popular new-arrival deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BrandNewPopular(@JsonProperty("data") var data: MutableList<DealItem>? = null) : HttpRespDTO()
