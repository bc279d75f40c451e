/*
 * Callbacks for a more-button click and for asking whether an item counts as expanded.
 */
package com.veltevik.wishlist.common

interface IFForYouMoreButtonListener {
    fun onMoreButtonClick(isExpand: Boolean, viewType: String?, recycleViewCount: Int, rootIndex: Int)
    fun checkExpand(viewType: String?, index: Int) : Boolean
}
