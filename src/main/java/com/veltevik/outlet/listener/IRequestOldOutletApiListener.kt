package com.veltevik.outlet.listener

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * The old shop view's request: the deals (and the filter) for the chosen filter values. The flags
 * tell a category tap, a return from the filter screen and a reset of all filters.
 */
interface IRequestOldOutletApiListener : IRequestOutletApiListener {
    fun requestFromArrayData(
        filterData: ArrayList<OutletStoreFilterValuesArrayData>,
        isCategoryClick: Boolean,
        isFromActivityResult: Boolean,
        isReset: Boolean
    )
}
