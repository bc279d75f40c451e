package com.veltevik.wishlist.common

/**
 * Removes the recent views of one day (its full date) from the given category tab.
 */
interface IFWishListCloseDayofWeekListener {
    fun onCloseDayOfWeek(date: String, categoryTab: String)
}
