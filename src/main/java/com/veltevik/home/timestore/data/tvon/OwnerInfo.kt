/*
 * Jackson maps an owner JSON record onto OwnerInfo, nesting AuditInfo and ProfileInfo objects
 * beside plain string fields and a numeric ownerSeqno.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and ownerSeqno is the only property declared non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OwnerInfo(
	@JsonProperty("auditInfo")
	var auditInfo: AuditInfo?,
	@JsonProperty("name")
	var name: String?,
	@JsonProperty("nickname")
	var nickname: String?,
	@JsonProperty("ownerSeqno")
	var ownerSeqno: Int,
	@JsonProperty("ownerType")
	var ownerType: String?,
	@JsonProperty("profileInfo")
	var profileInfo: ProfileInfo?,
	@JsonProperty("useYn")
	var useYn: String?,
)
