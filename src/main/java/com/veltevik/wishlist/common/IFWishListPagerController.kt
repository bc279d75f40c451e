/*
 * Notifies a controller of a pager index change with extra info.
 */
package com.veltevik.wishlist.common

interface IFWishListPagerController {

    fun onPagerChange(pagerIndex: Int, additionalInfo: Any)
}
