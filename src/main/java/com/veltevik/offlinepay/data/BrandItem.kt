/*
 * Jackson-mapped brand entry holding a number, a name and an image URL, all of them nullable.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class BrandItem(
        @JsonProperty("no")
        val no: Long?,
        @JsonProperty("name")
        val name: String?,
        @JsonProperty("imageUrl")
        val imageUrl: String?
)
