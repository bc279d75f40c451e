/*
 * Holds one store page's state: store info, plan carousels, deal numbers, a banner and a deal list
 * that grows as pages are appended, with its total count and page index.
 */
package com.veltevik.home.automatedstore.data

import com.veltevik.common.data.DealItem
import com.veltevik.home.homefragment.data.CommonStoreBannerData

class AtStoreData {
    var storeInfo : AtStoreInfo? = null
    var carousels : List<AtStorePlanData>? = null
    var dealNoList : List<String>? = null
    var blackBannerData: CommonStoreBannerData? = null
    var totalCount: Int? = 0
    var dealList: MutableList<DealItem>? = ArrayList()
    var currentPageIndex = 0

    fun addDealList(dealItems: List<DealItem>) {
        dealList?.addAll(dealItems)
    }

    /**
     * Only the deal list is reset here; the other fields keep their values.
     */
    fun init() {
        if (hasDealList()) {
            dealList?.clear()
        }
    }

    fun clearDealList() {
        dealList?.clear()
    }

    fun hasDealList(): Boolean = dealList?.isNotEmpty() ?: false

    /**
     * Only deals count, so a page with info or carousels but no deals reads as empty.
     */
    fun isAllEmptyData(): Boolean = !hasDealList()
}
