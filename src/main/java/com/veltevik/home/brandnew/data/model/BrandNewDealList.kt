package com.veltevik.home.brandnew.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/**
 * The new-arrival deals of a category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BrandNewDealList(@JsonProperty("data") var data: MutableList<DealItem>? = null) : HttpRespDTO()
