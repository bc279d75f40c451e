/*
 * Response to an SNS link request: common header plus a code, status and message block.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.tmoncommon.types.HttpCommonHeader

class LinkSnsResponse : HttpCommonHeader() {
    @JsonProperty("data")
    val data: Data? = null

    data class Data(
        @JsonProperty("code")
        val code: Int = 0,

        @JsonProperty("status")
        val status: String?,

        @JsonProperty("message")
        val message: String?
    )

    /**
     * True only when data exists and its status is exactly "success"; a null status gives false.
     */
    val isResultSuccess: Boolean
        get() = if (data == null) {
            false
        } else "success" == data!!.status
}
