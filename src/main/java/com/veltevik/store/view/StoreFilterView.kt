/*
 * Keeps the latest filters, holder parameter and send listener from updateData, and builds the
 * category area from them only when updateView is called. Until updateData has run, updateView
 * does nothing. Breadcrumb updates and clearing pass straight through to the category area, which
 * is added once as the row's full-width child.
 */
package com.veltevik.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.holder.StoreFilterHolder
import com.veltevik.store.interfaces.IFilterDataSendListener

/**
 * The seller store's filter row: the category filter area (its first filter) with the category path.
 */
class StoreFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val categoryArea = StoreCategoryDetailAreaView(context)
    private var filters: List<OutletStoreFilterArrayData> = emptyList()
    private var parameter: StoreFilterHolder.Parameter? = null
    private var dataSendListener: IFilterDataSendListener? = null

    init {
        orientation = VERTICAL
        addView(categoryArea, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun updateData(filters: List<OutletStoreFilterArrayData>, parameter: StoreFilterHolder.Parameter, listener: IFilterDataSendListener) {
        this.filters = filters
        this.parameter = parameter
        this.dataSendListener = listener
    }

    fun updateView() {
        val parameter = parameter ?: return
        // Only the first filter reaches the area, and it is null when the list is empty.
        categoryArea.initChildDates(filters.firstOrNull(), parameter.showBrandFilter, dataSendListener, parameter.filterUpdateListener)
        categoryArea.updateBreadCrumbsView()
    }

    fun clearBreadCrumbsData() {
        categoryArea.clearBreadCrumbsSaveData()
    }

    /**
     * Always false, so listeners that ask through this view see no brand tab chosen.
     */
    fun isBrandTabSelected(): Boolean = false

    fun updateCategoryBreadCrumbs(
        data: OutletStoreFilterValuesArrayData,
        dataList: List<OutletStoreFilterValuesArrayData>,
        deleteType: StoreCategoryBreadCrumbsView.DeleteType
    ) {
        categoryArea.updateBreadCrumbsData(data, dataList, deleteType)
    }
}
