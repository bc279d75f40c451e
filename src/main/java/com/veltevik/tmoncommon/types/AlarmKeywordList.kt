/*
 * Wraps one page of alarm keywords together with the page_flag that the answer sends with it.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlarmKeywordList(
    @JvmField
    @JsonProperty("page_flag")
    var pageFlag: String? = null,
    @JvmField
    @JsonProperty("keyword_list")
    var keywordList: List<AlarmKeyword>? = null
    ) {
    /**
     * True both when keyword_list is missing and when it is empty.
     */
    fun isEmpty(): Boolean = keywordList == null || keywordList!!.isEmpty()
}
