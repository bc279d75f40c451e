/*
 * Jackson-mapped brand listing whose active flag comes from the JSON key "actived".
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class BrandList(
    @JsonProperty("actived")
    val active: Boolean,
    @JsonProperty("categories")
    val categoryData: List<BrandCategoryData>,
    @JsonProperty("brands")
    val brands: BrandData
)
