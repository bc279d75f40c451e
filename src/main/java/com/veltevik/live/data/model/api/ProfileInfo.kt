/*
 * Jackson reads a profile JSON object into ProfileInfo and its nested statistics, permission and
 * social-link types. Every field has a default, so keys missing from the payload become null, or 0
 * for ownerSeqno and false for onAir. Only followYn and followerCount, plus the nested
 * followerCount, are var and can be changed after parsing.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileInfo(
    @JsonProperty("ownerSeqno")
    val ownerSeqno: Int = 0,
    @JsonProperty("profileId")
    val profileId: String? = null,
    @JsonProperty("profileName")
    val profileName: String? = null,
    @JsonProperty("profileImageUrl")
    val profileImageUrl: String? = null,
    @JsonProperty("profileDesc")
    val profileDesc: String? = null,
    @JsonProperty("sendbirdId")
    val sendbirdId: String? = null,
    @JsonProperty("snsList")
    val snsList: List<Sns>? = null,
    @JsonProperty("permissionInfo")
    val permissionInfo: PermissionInfo? = null,
    @JsonProperty("profileStatisticsInfo")
    val statisticsInfo: StatisticsInfo? = null,
    @JsonProperty("followYn")
    var followYn: String? = null,
    @JsonProperty("followerCount")
    var followerCount: Long? = null,
    @JsonProperty("use")
    val use: Boolean? = null,
    @JsonProperty("useYn")
    val useYn: String? = null,
    @JsonProperty("onAir")
    val onAir: Boolean? = false,
): Serializable {
    val serialVersionUID = 1L

    /**
     * This is filled from the "profileStatisticsInfo" key. Its followerCount is stored apart from
     * the top-level followerCount, so updating one leaves the other unchanged.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Suppress("PropertyName")
    data class StatisticsInfo(
        @JsonProperty("followerCount")
        var followerCount: Long? = null,
        @JsonProperty("liveCount")
        val liveCount: Long? = null
    ): Serializable {
        val serialVersionUID = 1L
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PermissionInfo(
        @JsonProperty("usingTestLive")
        val usingTestLive: Boolean? = null
    ): Serializable{
        val serialVersionUID = 1L
    }

    /**
     * Each snsList entry pairs a code with a URL, and either one may be null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Sns(
        @JsonProperty("snsCode")
        val snsCode: String? = null,
        @JsonProperty("snsUrl")
        val snsUrl: String? = null
    ): Serializable {
        val serialVersionUID = 1L
    }
}
