/*
 * Fills a mutable SelfInquireStep.DealPreview from one of three sources: a product with an
 * optional cart item, a placed order deal, or a mart cart item. Each overload of from assigns the
 * receiver's fields and returns the receiver itself. Every input may be null, which leaves the
 * matching fields null or at a fixed default. The order overload also builds a
 * ChatEnvironment.LaunchBundleModel.Order through a private converter.
 */
package com.veltevik.chat.refac.ui.inquire.model

import com.google.gson.Gson
import com.veltevik.chat.listitems.CartItem
import com.veltevik.chat.listitems.TmonOrder
import com.veltevik.chat.listitems.TmonProduct
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import java.text.SimpleDateFormat
import java.util.Locale

fun SelfInquireStep.DealPreview.from(
    product: TmonProduct?,
    cartItem: CartItem?
) = run {
    title = product?.title
    // Cart deal options, one per line, take precedence over the product's options; the product
    // value is used only when cartItem or its deals are null.
    option = cartItem?.deals?.joinToString("\n") { it.optionsString } ?: product?.optionsString
    imageUrl = product?.imageUrl
    // A post type of "lastseen" becomes "recent-view"; other values pass through unchanged.
    type = product?.postType?.replace("lastseen", "recent-view")
    // Cart products report their main deal number instead of dealNo.
    dealNo = if (product is CartItem.CartProduct)
        product.mainDealSrl
    else product?.dealNo
    price = product?.price
    jsonPreselectDeal = product?.let { Gson().toJson(it) } ?: "{}"
    this
}

/**
 * Returns null for a null deal; otherwise copies the deal into a bundle order whose type is always
 * "delivery".
 */
private fun TmonOrder.Deal?.tmonOrderToBundleOrder(): ChatEnvironment.LaunchBundleModel.Order? =
    this?.let { order ->
        val title = order.title
        val number = order.dealNo.toString()
        val imageUrl = order.imageUrl
        val orderNum = order.orderId.toString()
        val claimStatus = order.claimStatus
        val claimType = order.claimType
        val buyState = order.statusType
        // A null order date is formatted as 0, the epoch; any exception from formatting leaves the
        // date null instead of failing the conversion.
        val orderDate = runCatching {
            SimpleDateFormat("yyyy.MM.dd (HH:mm:ss)", Locale.getDefault()).format(order.orderDate ?: 0)
        }.getOrNull()
        val orderType = order.dealType
        val avStatus = order.avStatus.toString()
        val deliveryState = order.deliveryState
        val options = order.options?.toList() ?: emptyList()
        ChatEnvironment.LaunchBundleModel.Order(
            type = "delivery",
            title = title,
            dealNo = number,
            thumbnail = imageUrl,
            deliveryNo = orderNum,
            claimStatus = claimStatus,
            claimType = claimType,
            statusType = buyState,
            buyDate = orderDate,
            dealType = orderType,
            avStatus = avStatus,
            deliveryState = deliveryState,
            options = options,
        )
    }

fun SelfInquireStep.DealPreview.from(order: TmonOrder.Deal?) = run {
    title = order?.title
    option = order?.optionsString
    imageUrl = order?.imageUrl
    type = "buy"
    dealNo = order?.dealNo
    claimStatus = order?.orderState
    buyNo = order?.orderId
    orderDate = order?.orderDate
    envOrder = order.tmonOrderToBundleOrder()
    this
}

fun SelfInquireStep.DealPreview.from(cartItem: CartItem?) = run {
    title = cartItem?.title
    option = cartItem?.deals?.joinToString("\n") { it.optionsString }
    imageUrl = cartItem?.defaultImageUrl
    type = "mart-cart"
    dealNo = cartItem?.deals?.firstOrNull()?.mainDealSrl
    this.isSuperMartGroupDeal = cartItem?.isMartGroup ?: false
    // Set to true on every call, including when cartItem is null.
    this.isSuperMartGroupOrder = true
    jsonPreselectDeal = cartItem?.let { Gson().toJson(it) } ?: "{}"
    this
}
