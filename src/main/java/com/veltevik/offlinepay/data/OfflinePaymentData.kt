/*
 * Brand payment-code details that Jackson parses and java.io.Serializable lets travel as one
 * object.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown keys are ignored and each field has a default, so missing keys yield null or 0; payCode
 * reads the "paycode" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OfflinePaymentData(
    @JsonProperty("brandName")
    val brandName: String? = null,
    @JsonProperty("paycodType")
    val paycodType: String? = null,
    @JsonProperty("paycode")
    val payCode: String? = null,
    @JsonProperty("cardImageUrl")
    val cardImageUrl: String? = null,
    @JsonProperty("limited")
    val limited: Long = 0,
    @JsonProperty("notice")
    val notice: String? = null,
    @JsonProperty("disabledStores")
    val disabledStores: String? = null
): Serializable
