/*
 * Binds the store page's filter row: each bind marks filter values already present in the bottom
 * breadcrumbs as clicked, hands the filter data to StoreFilterView with this holder as its
 * IFilterDataSendListener, and shows the bottom area only while breadcrumbs hold values. The
 * filter view reports selections back through the listener methods, which route category changes
 * to the filter view's own breadcrumbs and other kinds to the bottom breadcrumbs. The refresh
 * button clears both breadcrumb sets and then notifies the Parameter's IFilterUpdateListener.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.StoreFragment
import com.veltevik.store.interfaces.IFilterDataSendListener
import com.veltevik.store.interfaces.IFilterUpdateListener
import com.veltevik.store.view.StoreBottomBreadCrumbsView
import com.veltevik.store.view.StoreCategoryBreadCrumbsView
import com.veltevik.store.view.StoreFilterView

class StoreFilterHolder(itemView : View) : ItemViewHolder(itemView), IFilterDataSendListener {
    /**
     * Each view is looked up only on first access and then reused on every later bind of this
     * holder.
     */
    private val filterViewLazy = lazy {
        itemView.findViewById<StoreFilterView>(R.id.store_filter_layout)
    }
    private val bottomAreaLazy = lazy {
        itemView.findViewById<View>(R.id.bottom_area_layout)
    }
    private val refreshButtonLazy = lazy {
        itemView.findViewById<ImageButton>(R.id.breadcrumbs_refresh)
    }
    private val breadcrumbsViewLazy = lazy {
        itemView.findViewById<StoreBottomBreadCrumbsView>(R.id.breadcrumbs)
    }
    private val filterView: StoreFilterView
        get() = filterViewLazy.value
    private val bottomArea: View
        get() = bottomAreaLazy.value
    private val refreshButton: ImageButton
        get() = refreshButtonLazy.value
    private val breadcrumbs: StoreBottomBreadCrumbsView
        get() = breadcrumbsViewLazy.value
    /**
     * Set from the bound Parameter at the end of each setData.
     */
    private var storeFragment : StoreFragment? = null
    /**
     * Passes the list, null included, straight to the bottom breadcrumbs.
     */
    fun replaceBrandList(brandList : ArrayList<OutletStoreFilterValuesArrayData>?) {
        breadcrumbs.replaceBrandList(brandList)
    }
    // Marks every filter value that is already shown in the breadcrumbs as clicked
    fun markSelectedValues(breadArrayData : List<OutletStoreFilterArrayData>) {
        // Matching is by the value field alone, and flags are only ever set to true, never
        // cleared; for example, if the breadcrumbs hold one value that appears in two filter
        // groups, both entries are marked.
        val breadCrumbValues : ArrayList<OutletStoreFilterValuesArrayData> = breadcrumbs.getDataArray()
        for(breadCrumbValuesArrayData in breadCrumbValues) {
            for(arrayData in breadArrayData) {
                for(values in arrayData.values) {
                    if(breadCrumbValuesArrayData.value == values.value) {
                        values.isClicked = true
                    }
                }
            }
        }
    }
    override fun setData(item : Item<*>) {
        // A hard cast, so binding an Item whose data is not a Parameter throws ClassCastException.
        val parameter = item.data as Parameter
        // Runs only when data, its inner data and filter are all non-null; otherwise the filter
        // view keeps its previous content while the breadcrumbs and bottom area below are still
        // updated.
        parameter.data?.data?.filter?.let {
            // Marking must come before updateData so the filter view receives the clicked flags.
            markSelectedValues(it)
            filterView.updateData(it, parameter, this)
            filterView.updateView()
            // Resets the one-shot click request so that a later rebind does not repeat it.
            parameter.clickedItemPosition = -1
            parameter.performClick = false
        }
        breadcrumbs.setFilterListener(parameter.filterUpdateListener, this)
        // Bottom area is VISIBLE with at least one breadcrumb value and GONE with none.
        if(!breadcrumbs.getDataArray().isEmpty()) {
            bottomArea.setVisibility(View.VISIBLE)
        }else {
            bottomArea.setVisibility(View.GONE)
        }
        // Clearing order is hide the area, remove breadcrumb child views, clear the filter view's
        // breadcrumb data, then notify the listener.
        refreshButton.setOnClickListener {
            bottomArea.setVisibility(View.GONE)
            breadcrumbs.clearChildView()
            filterView.clearBreadCrumbsData()
            parameter.filterUpdateListener?.onClearAllFilterData()
        }
        storeFragment = parameter.storeFragment
    }

    /**
     * Category selections go back into the filter view rather than the bottom breadcrumbs.
     */
    override fun onSendCategoryFilterData(data : OutletStoreFilterValuesArrayData, dataList : List<OutletStoreFilterValuesArrayData>, deleteType : StoreCategoryBreadCrumbsView.DeleteType) {
        filterView.updateCategoryBreadCrumbs(data, dataList, deleteType)
    }

    override fun onSendAllKindFilterData(data : OutletStoreFilterValuesArrayData, brandTabForceUpdate : Boolean) {
        breadcrumbs.updateData(data, brandTabForceUpdate)
    }

    override fun isBrandTabSelected(): Boolean {
        return filterView.isBrandTabSelected()
    }

    /**
     * The bottom breadcrumbs' array is the source of truth for the currently selected values.
     */
    override fun onSelectedFilterValues(): ArrayList<OutletStoreFilterValuesArrayData> {
        return breadcrumbs.getDataArray()
    }

    class Creator : HolderCreator {
        val layoutId = R.layout.store_filter_layout_holder
        override fun newInstance(inflater : LayoutInflater, parent : ViewGroup) : StoreFilterHolder {
            return StoreFilterHolder(inflater.inflate(layoutId, parent, false))
        }
    }

    /**
     * Per-row state built by the list owner; clickedItemPosition and performClick are consumed and
     * reset on each bind that carries filter data.
     */
    class Parameter {
        var data: OutletStoreFilterData? = null
        var filterList: ArrayList<OutletStoreFilterValuesArrayData>? = null
        var showBrandFilter = false
        var showAllBrandFilter = false
        var brandForceUpdate = true
        var clickedItemPosition = -1
        var performClick = false
        var filterUpdateListener : IFilterUpdateListener? = null
        var storeFragment : StoreFragment? = null
    }
}
