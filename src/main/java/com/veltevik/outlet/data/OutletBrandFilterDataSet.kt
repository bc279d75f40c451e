/*
 * Builds the rows of a brand filter list by appending brand entries, spacer items and a
 * no-search-result row to the inherited mItems. It also keeps a separate list of keyword data that
 * lives beside those rows. optionClear empties the rows and can also empty the keyword list, and
 * isEmptyFilterData reports whether any brand row is left.
 */
package com.veltevik.outlet.data

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder

class OutletBrandFilterDataSet : SubItemDataSetImpl() {
    private val keywordDataList: ArrayList<InitalKeywordData> = arrayListOf()

    fun addBrand(param: OutletBrandFilterItemHolder.Parameter) {
        mItems.add(SubItem(SubItemKinds.ID.OUTLET_BRAND_FILTER_ITEM, param))
    }

    fun makeKeywordMap(keywordData: InitalKeywordData) {
        keywordDataList.add(keywordData)
    }

    /**
     * Passing false clears only the rows, so keyword data gathered earlier is kept for the next
     * fill.
     */
    fun optionClear(isMapClear: Boolean) {
        if (isMapClear) {
            clear()
            keywordDataList.clear()
        } else {
            clear()
        }
    }

    fun addDummyItem(height: Int) {
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, height))
    }

    fun addEmptySearchResultItem() {
        mItems.add(SubItem(SubItemKinds.ID.OUTLET_NO_SEARCH_RESULT_ITEM))
    }

    /**
     * Returns the backing list itself, so changes made by a caller also change this data set.
     */
    fun getKeywordMap(): ArrayList<InitalKeywordData> {
        return keywordDataList
    }

    fun isEmptyFilterData(): Boolean {
        val id = SubItemKinds.ID.OUTLET_BRAND_FILTER_ITEM
        // A position of -1 from getPositionByType means no brand row is present.
        return getPositionByType(id) == -1
    }
}
