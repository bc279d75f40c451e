/*
 * Models one page of a subscription-list JSON response, with Jackson binding each field by its
 * @JsonProperty name. An outer wrapper holds an HTTP code, a status and a data block, and that
 * block holds a nextPage flag and a list of entries.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionListPagingData(
   @JsonProperty("data") val `data`: SubscriptionListPagingInfo,
   @JsonProperty("httpCode") val httpCode: Int,
   @JsonProperty("httpStatus") val httpStatus: String
) {
   /**
    * The page carries no number or cursor, only the nextPage Boolean.
    */
   data class SubscriptionListPagingInfo(
      @JsonProperty("nextPage") val nextPage: Boolean,
      @JsonProperty("subsListDtoList") val subsListDtoList: List<SubsListDto>
   ) {
      /**
       * All entry fields are nullable, so readers must handle null for each one; subsNo is a Long
       * and the other numeric fields are Int.
       */
      data class SubsListDto(
         @JsonProperty("discFee") val discFee: Int?,
         @JsonProperty("discRate") val discRate: Int?,
         @JsonProperty("mainImg") val mainImg: String?,
         @JsonProperty("pridFee") val pridFee: Int?,
         @JsonProperty("status") val status: String?,
         @JsonProperty("adTerm") val adTerm: String?,
         @JsonProperty("subsNm") val subsNm: String?,
         @JsonProperty("subsNo") val subsNo: Long?,
         @JsonProperty("subsPrid") val subsPrid: Int?,
         @JsonProperty("tbnlLongImg") val tbnlLongImg: String?,
         @JsonProperty("tbnlShrtImg") val tbnlShrtImg: String?,
         @JsonProperty("onlyPridFeeVwYn") val onlyPridFeeVwYn: String?,
         @JsonProperty("statusUse") val statusUse: String?
      )
   }
}
