/*
 * Holds one saved alarm keyword and its creation date. Every field has a default, so it can be
 * built with no arguments.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

data class AlarmKeyword(@JsonProperty("alarmKeywordNo") val alarmKeywordNo: Int = 0,
                        @JsonProperty("keyword") val keyword: String? = "",
                        @JsonProperty("createDate") val createDate: String? = ""): HttpRespDTO()
