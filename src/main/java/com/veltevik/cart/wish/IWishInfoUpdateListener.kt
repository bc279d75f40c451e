package com.veltevik.cart.wish

/**
 * A view or row that shows a wish state and count, handed the new WishInfo after a wish is set or
 * unset (null when there is none to show).
 */
interface IWishInfoUpdateListener {
    fun updateWishInfo(wishInfo: WishInfo?)
}
