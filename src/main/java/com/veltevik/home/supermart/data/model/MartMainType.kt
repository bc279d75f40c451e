/*
 * Holds a section's type, title and subtitle from same-named JSON keys, each null when absent.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonProperty

data class MartMainType (
    @field:JsonProperty("type") val type: String?=null,
    @field:JsonProperty("title") val title: String?=null,
    @field:JsonProperty("subTitle") val subTitle: String?=null
)
