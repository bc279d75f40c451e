/*
 * Turns a list of brand items into main-brand rows, one per item, each holding the item, its index
 * in the list, the span size and the optional click handler.
 */
package com.veltevik.offlinepay.dataset

import android.content.Context
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.offlinepay.data.BrandItem
import com.veltevik.offlinepay.holderset.BrandItemHolder

class BrandDataSet(val context: Context, data: List<BrandItem>, spanSize: Int, itemClick: ((BrandItem) -> Unit)?) : SubItemDataSetImpl() {
    init {
        data.forEachIndexed { i, brandItem ->
            mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_BRAND_MAIN, BrandItemHolder.Param(brandItem, i, spanSize, itemClick as ((BrandItem?) -> Unit)?)))
        }
    }
}
