/*
 * Holds the category list found under the JSON data field. Each BrandCategory's no is passed to
 * BrandListFragment.newInstance by the brand pager. Both the list and the names may be null.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class BrandCategoryData(
        @JsonProperty("data")
        val data: List<BrandCategory>?
) {
    data class BrandCategory(
            @JsonProperty("no")
            val no: Long,
            @JsonProperty("name")
            val name: String?
    )
}
