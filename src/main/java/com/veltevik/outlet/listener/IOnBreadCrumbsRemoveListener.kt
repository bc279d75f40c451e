package com.veltevik.outlet.listener

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * Told when a chosen filter value is removed from the breadcrumbs, when the breadcrumbs show or
 * hide, and when "all categories" changes state.
 */
interface IOnBreadCrumbsRemoveListener {
    fun onBreadCrumbsItemRemove(data: OutletStoreFilterValuesArrayData, selectedSize: Int, isCancelButtonClick: Boolean)

    fun breadCrumbsViewVisibleCheck(state: Int)

    fun onClickStateChangeAllCategoryData()
}
