package com.veltevik.wishlist.common

/**
 * Answers whether the category filter may move its selection to the given type.
 */
interface IFWishCategorySelectListener {
    fun onCategorySelect(type: String): Boolean
}
