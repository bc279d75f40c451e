package com.veltevik.wishlist.common

/**
 * A row that adds views of its own and drops them all when the list is rebuilt.
 */
interface IFForYouCustomViewRemover {
    fun forceRemoveAllCustomViews()
}
