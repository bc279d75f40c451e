package com.veltevik.adapter.common

/**
 * Told when a category of a category filter is tapped, in the list or in its sticky copy.
 */
interface IOnClickCategoryItem<T> {
    fun onClickCategoryItem(category: T?, isStickyView: Boolean)
}
