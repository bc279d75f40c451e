package com.veltevik.wishlist.common

/**
 * Told when a wish of a row was added or cancelled.
 */
interface IFWishDibsResultListener {
    fun onDibsAdded()
    fun onDibsCancelled()
}
