/*
 * Shows one page of filter values as a list and turns taps on them into filter-change calls on two
 * listeners that are set from outside. Binding stamps each value with the adapter's parentId,
 * which the tap handler uses to treat the categories group apart from every other group. A tap is
 * ignored while the update listener asks for that, and is rejected with a dialog when a new
 * selection would reach the limit of 50. Otherwise it is forwarded: categories go through the
 * category-specific calls, and other values go through onSendAllKindFilterData followed by a full
 * redraw.
 */
package com.veltevik.store.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.holder.OutletStoreFilterParentHolder
import com.veltevik.store.holder.StoreBrandViewHolder
import com.veltevik.store.interfaces.IFilterDataSendListener
import com.veltevik.store.interfaces.IFilterUpdateListener
import com.veltevik.store.view.StoreCategoryBreadCrumbsView

/**
 * 브랜드 필터
 */
class StoreBrandFilterAdapter(
    var childData: List<OutletStoreFilterValuesArrayData>,
    var parentId: String) : RecyclerView.Adapter<OutletStoreFilterParentHolder<StoreBrandViewHolder.Parameter>>() {

    private var filterDataSendListener: IFilterDataSendListener? = null
    private var filterUpdateListener: IFilterUpdateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletStoreFilterParentHolder<StoreBrandViewHolder.Parameter> {
        val itemHolder = StoreBrandViewHolder<StoreBrandViewHolder.Parameter>(LayoutInflater.from(parent.context)
                .inflate(R.layout.store_filter_item_layout,null))

        return itemHolder
    }

    override fun getItemCount(): Int {
        return childData.size
    }

    override fun onBindViewHolder(holder: OutletStoreFilterParentHolder<StoreBrandViewHolder.Parameter>, position: Int) {
        // getOrNull skips a position past the end of the list. parentId is written into the item
        // itself, so the same object carries it to onItemClick.
        childData.getOrNull(position)?.let {
            it.parentId = parentId
            holder.setData(StoreBrandViewHolder.Parameter().also { parameter ->
                parameter.data = it
                parameter.itemClicked = View.OnClickListener {
                    onItemClick(it)
                }
            })
        }
    }

    fun onItemClick(view: View){
        // The clicked view's tag must hold the value; a null tag makes the tap do nothing.
        val filterData = view.tag as OutletStoreFilterValuesArrayData?
        filterData?.let {
            // A true answer from the update listener drops the tap entirely.
            if (filterUpdateListener?.onRequestFilterList() == true)
                return@let

            val selectedFilters = filterDataSendListener?.onSelectedFilterValues()

            // Counts the values already selected, as reported by the listener, split into
            // categories and everything else; a null list leaves both counts at zero.
            var categoryCount = 0
            var etcCount = 0

            selectedFilters?.forEach {
                if(it.parentId == "categories") {
                    categoryCount++
                } else {
                    etcCount++
                }
            }

            // The limit applies only when selecting, so deselecting is always allowed. A category
            // is checked against the non-category count alone, and any other value against the
            // total. With 30 categories and 20 others selected, a new brand is refused (50 >= 50)
            // while a new category passes (20 < 50).
            if (!it.isClicked) {
                if (it.parentId == "categories") {
                    if (etcCount >= SELECTED_FILTER_MAX_COUNT) {
                        filterUpdateListener?.showFilterMaxCountDialog()
                        return@let
                    }
                } else {
                    if (categoryCount + etcCount >= SELECTED_FILTER_MAX_COUNT) {
                        filterUpdateListener?.showFilterMaxCountDialog()
                        return@let
                    }
                }
            }

            // 카테고리 필터는 별도로 처리
            if(it.parentId == "categories") {
                // Selecting a category sends it three times: against the sibling list with
                // DELETE_SELECTED, on its own, and as a selected filter. Deselecting only removes
                // the current one. This branch returns without redrawing the list.
                if(!it.isClicked) {
                    filterDataSendListener?.onSendCategoryFilterData(it, childData, StoreCategoryBreadCrumbsView.DeleteType.DELETE_SELECTED)

                    filterDataSendListener?.onSendCategoryFilterData(it)

                    filterDataSendListener?.onSendAllKindFilterData(it, true)
                } else {
                    filterDataSendListener?.onSendCategoryFilterData(it, deleteType = StoreCategoryBreadCrumbsView.DeleteType.DELETE_CURRENT)
                }
                return@let
            }

            // For other values, a selected item is flagged for deletion and unselected here before
            // it is sent. An unselected item goes out with isDelete false and isClicked still
            // false.
            it.isDelete = it.isClicked

            if (it.isClicked) {
                it.isClicked = false
            }

            // 일반적인 필터
            filterDataSendListener?.onSendAllKindFilterData(it, false)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    fun setChangedData(childData: List<OutletStoreFilterValuesArrayData>) {
        this.childData = childData
        notifyDataSetChanged()
    }

    fun setFilterDataSendListener(dataSendListener: IFilterDataSendListener?) {
        filterDataSendListener = dataSendListener
    }

    fun setFilterUpdateListener(updateListener: IFilterUpdateListener?) {
        filterUpdateListener = updateListener
    }

    companion object {
        /**
         * Upper bound on selected filter values, checked in onItemClick.
         */
        const val SELECTED_FILTER_MAX_COUNT = 50
    }
}
