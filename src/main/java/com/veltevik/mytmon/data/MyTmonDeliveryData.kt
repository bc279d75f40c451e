package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's orders by delivery step (deliveryStatusCount) and how many of them are delayed;
 * the MyTmon order delivery row shows the steps and a delay opens the delayed-delivery dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonDeliveryData(
    @JsonProperty("deliveryStatusCount")
    var deliveryStatusCount: DeliveryStatusCount = DeliveryStatusCount(),
    @JsonProperty("delayedCount")
    var delayedCount: Int = 0
)
