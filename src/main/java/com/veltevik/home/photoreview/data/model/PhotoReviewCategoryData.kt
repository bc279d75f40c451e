/*
 * Response wrapper that maps the JSON "data" array to BrandNewCategory objects used as photo
 * review categories; reading the list before it is set throws.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.brandnew.data.model.BrandNewCategory

@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewCategoryData {
    @JsonProperty("data")
    lateinit var photoReviewCategories: List<BrandNewCategory>
}
