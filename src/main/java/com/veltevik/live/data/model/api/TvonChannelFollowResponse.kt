/*
 * Models the JSON reply to a channel follow or unfollow request. Jackson maps the "data" object
 * into FollowData, and toString renders that object's three fields as text.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonChannelFollowResponse(
        @JsonProperty("data")
        val followData:FollowData
) : HttpRespDTO(){
        /**
         * followYn is kept as the raw string from the server and is not converted to a Boolean.
         */
        data class FollowData(
                @JsonProperty("ownerSeqNo")
                val ownerSeqNo:Long,
                @JsonProperty("followYn")
                val followYn:String,
                @JsonProperty("followerCount")
                val followerCount:Int
        )

        /**
         * Only followData is printed, not anything inherited from HttpRespDTO, and each value is
         * wrapped in single quotes even when it is numeric.
         */
        override fun toString(): String {
                return "FollowResponse{" +
                        "data{ownerSeqNo='" + followData.ownerSeqNo + '\'' +
                        "followYn='" + followData.followYn + '\'' +
                        "followerCount='" + followData.followerCount + '\'' +
                        "}}";
        }
}
