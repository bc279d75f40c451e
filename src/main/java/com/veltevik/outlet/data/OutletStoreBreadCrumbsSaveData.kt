/*
 * Holds two nullable breadcrumb lists, titles and filter values, that clearData empties in place.
 */
package com.veltevik.outlet.data

@Deprecated("Not use this class")
class OutletStoreBreadCrumbsSaveData {
    var breadCrumbsChildTitleArray : ArrayList<String>? = null
    var breadCrumbsDataArray : ArrayList<OutletStoreFilterValuesArrayData>? = null

    /**
     * Lists still null are left null, not created.
     */
    fun clearData() {
        breadCrumbsChildTitleArray?.clear()
        breadCrumbsDataArray?.clear()
    }
}
