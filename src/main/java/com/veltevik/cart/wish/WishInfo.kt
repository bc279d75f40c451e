package com.veltevik.cart.wish

/**
 * The answer to a wish set or unset: whether it went through, whether the item is now wished,
 * and its wish count (formatCount as shown).
 */
data class WishInfo(
    var result: Boolean = false,
    var alreadyDibsItem: Boolean = false,
    var count: Int = 0,
    var formatCount: String = "",
    /** Whether the toggle plays its animation on showing the new state. */
    var isPlayAnimation: Boolean = false
)
