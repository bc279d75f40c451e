/*
 * Jackson-mapped article with its number, title and contents, each read from the JSON field of the
 * same name.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Article(
        @JsonProperty("no")
        val no: Int,
        @JsonProperty("title")
        val title: String,
        @JsonProperty("contents")
        val contents: String
)
