/*
 * Jackson-mapped member record that pairs a member number with plain and encrypted ID forms and a
 * nickname.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * memberNo is the only non-null field and defaults to 0; extra JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EncryptedMemberInfo(
    @JsonProperty("memberNo") val memberNo: Long = 0,
    @JsonProperty("memberId") val memberId: String? = null,
    @JsonProperty("encryptedMemberId") val encryptedMemberId: String? = null,
    @JsonProperty("nickname") val nickname: String? = null
)
