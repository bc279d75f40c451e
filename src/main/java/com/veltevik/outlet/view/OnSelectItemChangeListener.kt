package com.veltevik.outlet.view

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * Told by BrandSelectBreadCrumbsView when a crumb is removed (unselectedItem), when all are
 * reset (clear), and when the crumb row hides or shows (onHiddenView).
 */
interface OnSelectItemChangeListener {
    fun unselectedItem(data: OutletStoreFilterValuesArrayData)

    fun clear()

    fun onHiddenView(isHidden: Boolean)
}
