/*
 * Describes one banner read from JSON, with unknown fields ignored, and exposes it through
 * IBannerMoverInfo so banner code can read its id, target, title and type. Both the id and the
 * target come from target, which may be a string URL or a number. Content id, params and video
 * param are fixed empty strings, and launch type is null.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

@JsonIgnoreProperties(ignoreUnknown = true)
data class OutletBannerDetailData(

        @JsonProperty("title")
        val title: String?,
        @JsonProperty("imageUrl")
        val imageUrl: String?,
        @JsonProperty("imageAlt")
        val imageAlt: String?,
        /**
         * 랜딩 URL이나 딜번호
         */
        @JsonProperty("target")
        val target: Any?,
        @JsonProperty("landingType")
        val landingType: String?,
        @JsonProperty("landingInfo")
        val landingInfo: Map<String, Any>?,
        @JsonProperty("startDate")
        val startDate: String?,
        @JsonProperty("endDate")
        val endDate: String?,
        @JsonProperty("order")
        val order: Int?,
        @JsonProperty("additionalInfo")
        val additionalInfo: AdditionalInfo?


) : IBannerMoverInfo {
        /**
         * A string target is returned as is; any other value goes through toString, so a numeric
         * deal number 12345 yields "12345" and a missing target yields "null".
         */
        override fun getMoverBannerId(): String {
                return if(target is String) target else target.toString()
        }

        override fun getMoverBannerContentId(): String {
                return ""
        }

        override fun getMoverBannerLaunchType(): DealLaunchType? {
                return null
        }

        override fun getMoverBannerParams(): String {
                return ""
        }

        override fun getMoverBannerTarget(): String {
                return if(target is String) target else target.toString()
        }

        /**
         * Because title is nullable, an absent title becomes the text "null" rather than an empty
         * string.
         */
        override fun getMoverBannerTitle(): String {
                return title.toString()
        }

        /**
         * Passes the raw landingType, possibly null, to BannerType.getType to choose the banner
         * type.
         */
        override fun getMoverBannerType(): BannerType {
                return BannerType.getType(landingType)
        }

        override fun getMoverBannerVideoParam(): String {
                return ""
        }
}
