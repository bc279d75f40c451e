/*
 * Single-method callback receiving the filter-values data of a clicked breadcrumb item.
 */
package com.veltevik.outlet.listener

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

interface IOnBreadCrumbsItemClickListener {
    fun onBreadCrumbsItemClick(data: OutletStoreFilterValuesArrayData)
}
