/*
 * One page of articles, where hasNext tells whether another page follows.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticleList(
        @JsonProperty("hasNext")
        val hasNext: Boolean,
        @JsonProperty("elements")
        val elements: List<Article>
)
