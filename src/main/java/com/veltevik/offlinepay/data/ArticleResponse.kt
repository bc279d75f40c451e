/*
 * Wraps the article payload found under the JSON data field.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticleResponse(
        @JsonProperty("data")
        val data: ArticleData
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy leave it out, and copy resets
     * it to 1.
     */
    var page: Int = 1
}
