package com.veltevik.home.brandnew.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner

/**
 * The new-arrival tab's brand-new banners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BrandNewBrandNew(@JsonProperty("data") var data: MutableList<CommonBanner>? = null) : HttpRespDTO()
