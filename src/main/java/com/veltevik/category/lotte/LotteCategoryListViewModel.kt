/*
 * Adapts the shared category list view model for this list: main API requests pass an extra true
 * flag, and ranked deals become the shown deal list with rank markers turned on. Best deals stay
 * hidden, and a "CR" list type forces the "popular" sort name.
 */
package com.veltevik.category.lotte

import com.veltevik.category.base.viewmodel.TpinCategoryListViewModel
import com.veltevik.category.tpin.data.model.data.TpinDealList

class LotteCategoryListViewModel : TpinCategoryListViewModel() {

    override fun sendMainApis() {
        val category = category ?: return
        addDisposable(repository.sendMainApis(category, true))
    }

    override fun transformRankedDealList(dealList: TpinDealList?) {
        val rankedDeals = dealList?.rankedDeals ?: return
        // An empty ranked list returns early and leaves the incoming deals and counts as they
        // were.
        if (rankedDeals.isEmpty()) return

        dealList.run {
            totalCount = rankedDeals.size
            itemCount = rankedDeals.size

            rankedDeals.forEach {
                it.viewType = category?.viewType
                it.rankPosition = it.rank
                it.showRank = true
                it.showRankDetail = true
                it.optionField = 0
            }
            deals = rankedDeals
        }
    }

    override fun isMultiPageList() = true

    override fun shouldShowBestDeals(): Boolean {
        return false
    }

    override fun getDealPan(): String? {
        return if ("CR" == category?.dealListType) "popular" else currentOrder.panName
    }
}
