package com.veltevik.adapter.common

/**
 * Told when a category of a category filter is tapped, in the list or in its sticky copy.
 */
interface IOnClickCategoryItem<T> {
    fun onClickCategoryItem(category: T?, isStickyView: Boolean)

    /** A sub category chosen in the 2-depth row under the strip; screens without that row ignore it. */
    fun onClick2DepthCategoryItem(category: T?) {}
}
