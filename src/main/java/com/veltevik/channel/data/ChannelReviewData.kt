/*
 * Models a JSON response that wraps one page of channel reviews together with an HTTP code and a
 * status string. The data nests from page to review item to launch info.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelReviewData(
    @JsonProperty("data")
    val data: ChannelReviewDataItem,
    @JsonProperty("httpCode")
    val httpCode: Int,
    @JsonProperty("httpStatus")
    val httpStatus: String
) {
    /**
     * Holds one page of reviews; the review list and the nextPage flag are both nullable.
     */
    data class ChannelReviewDataItem(
        @JsonProperty("chnlReviewItems")
        val chnlReviewItems: List<ChnlReviewItem>?,
        @JsonProperty("nextPage")
        val nextPage: Boolean?
    ) {
        /**
         * Every field is nullable: the main deal's image, number and title, the average rating,
         * the review text and the review count.
         */
        data class ChnlReviewItem(
            @JsonProperty("launchInfo")
            val launchInfo: LaunchInfo?,
            @JsonProperty("mainDealImage")
            val mainDealImage: String?,
            @JsonProperty("mainDealNo")
            val mainDealNo: Long?,
            @JsonProperty("mainDealTitle")
            val mainDealTitle: String?,
            @JsonProperty("reviewAverage")
            val reviewAverage: Float?,
            @JsonProperty("reviewContents")
            val reviewContents: String?,
            @JsonProperty("reviewCount")
            val reviewCount: Int?
        ) {
            data class LaunchInfo(
                @JsonProperty("type")
                val type: String?,
                @JsonProperty("url")
                val url: String?
            )
        }
    }
}
