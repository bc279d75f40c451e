package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's orders by delivery step (deliveryStatusCount), how many of them are delayed, the
 * tickets still to use and the cancels/returns under way; the MyTmon order delivery row shows
 * them and a delay opens the delayed-delivery dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonDeliveryData(
    @JsonProperty("deliveryStatusCount")
    var deliveryStatusCount: DeliveryStatusCount = DeliveryStatusCount(),
    @JsonProperty("delayedCount")
    var delayedCount: Int = 0,
    @JsonProperty("ticketCount")
    var ticketCount: Int = 0,
    @JsonProperty("claimCount")
    var claimCount: Int = 0
)
