/*
 * Jackson-mapped article payload that pairs the actived flag with a page of articles.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticleData(
        @JsonProperty("actived")
        val actived: Boolean,
        @JsonProperty("articles")
        val articles: ArticleList
)
