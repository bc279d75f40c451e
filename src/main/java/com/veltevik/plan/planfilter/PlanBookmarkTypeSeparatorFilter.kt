/*
 * Tracks paging of deal numbers grouped under bookmark separators and builds a flat display list
 * from them. Each separator starts with one page of up to COUNT_CHUNK numbers.
 * firstAllSeparator20DealNos and nextPageDealNos hand out numbers to fetch, updateDealInfo stores
 * the fetched deals, and getAllDetailInfoCombinedItems joins both into headers, deals and a more
 * marker. pageCounts is the state shared by the paging and list-building methods.
 */
package com.veltevik.plan.planfilter

import com.veltevik.plan.data.PlanItgDeal.IPlanDealItem
import com.veltevik.plan.data.PlanItgDealNumberSet
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.plan.data.PlanItgMoreDeal

class PlanBookmarkTypeSeparatorFilter(private val planInfo:PlanItgInfo, private val separatorData:PlanItgDealNumberSet.Bookmark) {

    companion object {
        const val COUNT_CHUNK = 20
        const val PAGE_FIRST = 1
    }

    /**
     * Pages shown per separator number, keyed with 0 when the number is null; init seeds each one
     * to 1 and nextPageDealNos raises it.
     */
    private var pageCounts: MutableMap<Long, Int> = LinkedHashMap()
    private var deals = ArrayList<IPlanDealItem>()

    init {
        separatorData.itemList?.run {
            pageCounts = this.associate { (it.separatorNo?:0L) to 1 }.toMutableMap()
        }
    }

    /**
     * Returns the first chunk of up to 20 numbers from each separator, in separator order, or null
     * when there are no separators; a separator without deal numbers adds nothing.
     */
    fun firstAllSeparator20DealNos() : List<String>? {
        separatorData.itemList ?: return null

        val ret = mutableListOf<String>()
        return ret.apply {
            separatorData.itemList!!.forEach { separatorAndDeals ->
                val list = separatorAndDeals.planningDealListContainer?.itemList?.chunked(COUNT_CHUNK)?.firstOrNull()?.map { it.toString() }?: listOf()
                addAll(list)
            }
        }
    }

    fun getAllDetailInfoCombinedItems():List<Any>? {
        separatorData.itemList ?: return null

        val ret = mutableListOf<Any>()
        return ret.apply {
            separatorData.itemList!!.forEach { separatorAndDeals ->
                val separator = planInfo.separatorList.firstOrNull { it.planningSeparatorSeqNo == separatorAndDeals.separatorNo?.toInt() }

                val pageCount = pageCounts[separatorAndDeals.separatorNo ?: 0L]

                val list = if (separatorAndDeals.planningDealListContainer?.itemList == null) {
                    emptyList<Any>()
                } else {
                    // Numbers whose deal has not yet been passed to updateDealInfo are dropped, so
                    // the list may be shorter than pageCount * COUNT_CHUNK.
                    val tmpDataList = separatorAndDeals.planningDealListContainer?.itemList!!
                        .asSequence()
                        .chunked(COUNT_CHUNK)
                        .take(pageCount ?: 0)
                        .flatten()
                        .mapNotNull { mainDealNo ->
                            deals.firstOrNull { it.getMainDealNo() == mainDealNo }
                        }
                        .toMutableList<Any>()
                    tmpDataList.apply {
                        separator?.run {
                            add(0, this)
                        }
                        // Example: with 45 deal numbers and pageCount 2, 40 numbers are looked up
                        // and, since 45 > 40, a more marker is appended; at pageCount 3 the marker
                        // is left out.
                        if (separatorAndDeals.planningDealListContainer?.itemList!!.size > (pageCount ?: 0) * COUNT_CHUNK)
                            add(PlanItgMoreDeal(separator?.separatorName))
                    }
                    tmpDataList
                }
                addAll(list)
            }
        }
    }

    fun nextPageDealNos(separatorId: Long):List<String>? {
        val separatorData = separatorData.itemList?.find{ it.separatorNo == separatorId } ?: return null

        return separatorData.let {
            val result = it.planningDealListContainer?.itemList?.chunked(COUNT_CHUNK)
            if(result == null) {
                null
            } else {
                // The index equals the current page count, which is the next unseen chunk; an
                // unknown separator gives index Int.MAX_VALUE - 1, which returns null without
                // changing pageCounts.
                val retList = result.getOrNull(
                    (pageCounts.get(separatorId)?.plus(1) ?: Int.MAX_VALUE) - 1
                ) ?: return null
                val ret = retList.map { it.toString() }
                pageCounts[separatorId] = (pageCounts[separatorId]?.plus(1) ?: Int.MAX_VALUE)
                ret
            }
        }
    }

    fun updateDealInfo(deals: List<IPlanDealItem>) {
        this.deals.addAll(deals)
        val ids = HashSet<Long?>()
        this.deals.filter {
            ids.add(it.getMainDealNo())
        }
    }
}
