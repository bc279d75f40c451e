package com.veltevik.common.interfaces

/**
 * Dims the screen behind a category filter while the filter is expanded.
 */
interface IBackgroundDimmed {
    fun setBackgroundDimmed(isExpanded: Boolean)
}
