package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Subclasses add their payload here. These fields describe a failure and stay null, or 0 for
 * httpCode, when the response carries none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class HttpCommonHeader {

    /**
     * 예외처리 시 예외 class name
     * - MalformedRequestException
     */
    @JsonProperty("exception")
    var exception: String? = null

    /**
     * 예외처리 시 예외 code
     * - MALFORMED_REQUEST
     */
    @JsonProperty("code")
    var exceptionCode: String? = null

    /**
     * <pre>
     * 예외처리 시 예외 메시지
     * - 요청이 잘못되었습니다.
     */
    @JsonProperty("message")
    var exceptionMessage: String? = null

    /** 예외처리 시 http status code
     * - 400
     */
    @JsonProperty("httpCode")
    var httpCode: Int = 0

    /**
     * 예외처리 시 http status message
     * - BAD_REQUEST
     */
    @JsonProperty("httpStatus")
    var httpStatus: String? = null
}
