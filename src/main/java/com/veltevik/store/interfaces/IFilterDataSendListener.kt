package com.veltevik.store.interfaces

import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.view.StoreCategoryBreadCrumbsView

/**
 * What the seller store's filter views tell the filter row: a category chosen or dropped (with its
 * siblings), a value of any filter toggled, and which values are chosen.
 */
interface IFilterDataSendListener {
    fun onSendCategoryFilterData(
        data: OutletStoreFilterValuesArrayData,
        dataList: List<OutletStoreFilterValuesArrayData> = emptyList(),
        deleteType: StoreCategoryBreadCrumbsView.DeleteType = StoreCategoryBreadCrumbsView.DeleteType.DELETE_SELECTED
    )

    fun onSendAllKindFilterData(data: OutletStoreFilterValuesArrayData, brandTabForceUpdate: Boolean)

    fun isBrandTabSelected(): Boolean

    fun onSelectedFilterValues(): ArrayList<OutletStoreFilterValuesArrayData>
}
