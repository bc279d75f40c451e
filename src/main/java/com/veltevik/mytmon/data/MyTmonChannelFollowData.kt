/*
 * Describes a JSON response about followed channels for Jackson to bind into objects. The outer
 * envelope holds a status code and status text. Its data part holds the follow list, a count and a
 * limit flag.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MyTmonChannelFollowData(
     @JsonProperty("data")
     val data: MyTmonChannelFollowDataItem?,
     @JsonProperty("httpCode")
     val httpCode: Int?,
     @JsonProperty("httpStatus")
     val httpStatus: String?
) {
     /**
      * followCnt is bound as its own field rather than computed from chnlMyTmonFollows, so nothing
      * here keeps it equal to the list size.
      */
     data class MyTmonChannelFollowDataItem(
          @JsonProperty("chnlMyTmonFollows")
          val chnlMyTmonFollows: List<ChnlMyTmonFollow>?,
          @JsonProperty("followCnt")
          val followCnt: Int?,
          @JsonProperty("limitOverYn")
          val limitOverYn: String?
     ) {
          /**
           * Every property is nullable with no default, so a key missing from the JSON binds as
           * null. The Yn fields stay strings and are not turned into booleans.
           */
          data class ChnlMyTmonFollow(
               @JsonProperty("certYn")
               val certYn: String?,
               @JsonProperty("chnlDesc")
               val chnlDesc: String?,
               @JsonProperty("chnlEn")
               val chnlEn: String?,
               @JsonProperty("chnlIconImg")
               val chnlIconImg: String?,
               @JsonProperty("chnlNm")
               val chnlNm: String?,
               @JsonProperty("chnlNo")
               val chnlNo: Long?,
               @JsonProperty("chnlTitle")
               val chnlTitle: String?,
               @JsonProperty("chnlVw")
               val chnlVw: String?,
               @JsonProperty("useYn")
               val useYn: String?,
               @JsonProperty("followYn")
               val followYn: String?,
               @JsonProperty("mno")
               val mno: Long?,

          )
     }
}
