package com.veltevik.outlet.listener

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * Told when a filter value is picked or dropped, so the page keeps its chosen values.
 */
interface IOnFilterAllClickListener {
    fun onChangeClickedData(data: OutletStoreFilterValuesArrayData)
}
