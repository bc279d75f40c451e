/*
 * Pairs an image resource and label with a type, which defaults to empty rather than NONE.
 */
package com.veltevik.chat.refac.ui.inquire.model

data class OpenSelectDealModel(
    val imageResId : Int,
    val text : String,
    val type : String = "",
) {
    companion object {
        const val BUY = "buy"
        const val CART = "cart"
        const val MART_CART = "mart-cart"
        const val RECENT_VIEW = "recent-view"
        const val NONE = "none"
    }
}
