/*
 * Sealed item variants (a string menu, one subscription's details, or an empty marker), so a when
 * over them needs no else branch.
 */
package com.veltevik.mytmon.subscription

sealed class MyViewTypeItem {

    class MySubscriptionMenu(val list: List<String>) : MyViewTypeItem()

    /**
     * Only subscriptionStatus is mutable, and changing it alters equals and hashCode.
     */
    data class MySubscriptionInfo(
        val id: String,
        val title: String,
        val imgUrl: String,
        val targetUrl: String,
        val periodByPay: String,
        val crrtRound: String,
        val paysStatus: String,
        val costPrice: String?,
        val period: String,
        val paymentDay: String,
        var subscriptionStatus: String,
    ) : MyViewTypeItem()

    object NoSubscription : MyViewTypeItem()
}
