/*
 * Builds brand list rows in the order the calls arrive: brand cells, a more button, separators and
 * a search result row. clearMoreView trims the rows after the brand cells, so the next
 * addBrandList call appends right after the last brand cell.
 */
package com.veltevik.offlinepay.dataset

import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.offlinepay.data.BrandItem
import com.veltevik.offlinepay.holderset.BrandItemHolder
import com.veltevik.offlinepay.holderset.BrandMoreItemHolder
import com.veltevik.tablet.utils.TabletUtils

class BrandListDataSet : SubItemDataSetImpl() {
    fun addBrandList(brandItems: List<BrandItem>, itemClick: ((BrandItem) -> Unit)?){
        // The index i restarts at zero on each call, so it counts positions within this batch, not
        // within the whole list.
        brandItems.forEachIndexed { i, brandItem ->
            mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_BRAND_LIST, BrandItemHolder.Param(brandItem, i, spanSize, itemClick as ((BrandItem?) -> Unit)?)))
        }
    }

    fun addMoreView(moreBtnClick: (() -> Unit)?){
        mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_BRAND_MORE, BrandMoreItemHolder.Param(moreBtnClick)))
    }

    fun addSeparatorItem(colorCode: Int, heightInDp: Int){
        val parameters = CommonSeparatorHolder.Parameters(colorCode, heightInDp)
        mItems.add(SubItem(SubItemKinds.ID.SEPARATOR, parameters))
    }

    // Removes every item after the last brand list item.
    fun clearMoreView(){
        var i = mItems.size - 1
        // Example: rows [LIST, LIST, MORE, SEPARATOR] lose SEPARATOR, then MORE. With no LIST row
        // at all, the loop empties every row.
        while(-1 < i){
            if(mItems[i].kind != SubItemKinds.ID.OFFLINE_PAY_BRAND_LIST){
                mItems.removeAt(i)
                i--
            } else {
                break
            }
        }
    }

    fun addSearchResultView(){
        mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_BRAND_SEARCH_RESULT))
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used: 5 on a tablet, otherwise 3.
         */
        val spanSize = (if(TabletUtils.isTablet(TmonApp.getApp().applicationContext)) 5 else 3)
    }
}
