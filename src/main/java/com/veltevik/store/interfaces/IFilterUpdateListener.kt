package com.veltevik.store.interfaces

/**
 * The store page behind the filter views: it loads the filter list, warns when too many values
 * are chosen and clears the chosen ones.
 */
interface IFilterUpdateListener {
    fun onRequestFilterList(): Boolean

    fun showFilterMaxCountDialog()

    fun onClearAllFilterData()
}
