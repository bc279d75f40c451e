package com.veltevik.outlet.listener

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * Told when a value of an outlet store filter (a brand or a category) is tapped.
 */
interface IOnFilterItemClickListener {
    fun onFilterItemClick(data: OutletStoreFilterValuesArrayData)
}
