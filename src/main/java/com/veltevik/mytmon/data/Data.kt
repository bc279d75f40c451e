/*
 * Maps a JSON object with a user name, membership, delivery status counts, several counters,
 * remaining points, a last notice date and a customer service contact. Every property has a
 * default, so absent keys give empty strings, zero or default-built nested objects. The JSON key
 * "membership" fills the property memberShip.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Data(
    @JsonProperty("userName")
    val userName: String = "",
    @JsonProperty("membership")
    val memberShip: Membership = Membership(),
    @JsonProperty("deliveryStatusCount")
    val deliveryStatusCount: DeliveryStatusCount = DeliveryStatusCount(),
    @JsonProperty("ticketCount")
    val ticketCount: Int = 0,
    @JsonProperty("remainingPoint")
    val remainingPoint: Long = 0,
    @JsonProperty("unreadReplyCount")
    val unreadReplyCount: Int = 0,
    @JsonProperty("wishListCount")
    val wishListCount: Int = 0,
    @JsonProperty("recentlyViewedItemCount")
    val recentlyViewedItemCount: Int = 0,
    @JsonProperty("alimiCount")
    val alimiCount: Int = 0,
    @JsonProperty("lastNoticeDate")
    val lastNoticeDate: String = "",
    @JsonProperty("customerService")
    val customerService: CustomerService = CustomerService()
)
