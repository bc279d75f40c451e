/*
 * Models the keyword-list reply: the user's saved AlarmKeyword entries, limited keyword strings,
 * popular keywords and the validation limits, all as required non-null constructor values.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.type.PopularSearchKeywordItem

data class KeywordListResponse(@JsonProperty("alarmKeywords") val alarmKeywordList: List<AlarmKeyword>,
                               @JsonProperty("limitedKeywords") val limitedKeywordList: List<String>,
                               @JsonProperty("popularKeywords") val popularKeywords:List<PopularSearchKeywordItem>,
                               @JsonProperty("validationConstants") val validationConstants: ValidationConstants) {
    /**
     * keywordMaxCount is 0 when built in Kotlin without a count.
     */
    class ValidationConstants(@JsonProperty("keywordMaxCount") val keywordMaxCount: Int = 0)
}
