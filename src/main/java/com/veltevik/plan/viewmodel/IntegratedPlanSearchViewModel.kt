/*
 * Holds the paging state for a search of a plan's deals and merges two repository LiveData streams
 * into one. Observers of integratedPlanLiveData see the latest value from either the plan info or
 * the deal list source. Callers set maxPage from a response with calculateMaxPage, call
 * increasePage before asking for the next page, and call resetPage to start a new search.
 */
package com.veltevik.plan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.veltevik.mytmon.data.Resource
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.dataset.IntegratedPlanSearchDataSet
import com.veltevik.plan.repository.IntegratedPlanSearchRepository

class IntegratedPlanSearchViewModel : ViewModel() {

    companion object {
        const val REQ_COUNT = 10
    }

    val repository = IntegratedPlanSearchRepository()
    val dataSet = IntegratedPlanSearchDataSet()
    val integratedPlanLiveData = MediatorLiveData<Resource<*>>()

    private var currentPage = 1
    private var maxPage = 1

    init {
        integratedPlanLiveData.apply {
            // Both sources write to the same LiveData, so an observer cannot tell them apart by
            // source. It can only tell them apart by the content of the Resource.
            addSource(repository.planInfoLiveData) {
                integratedPlanLiveData.value = it
            }
            addSource(repository.searchDealListLiveData) {
                integratedPlanLiveData.value = it
            }
        }
    }

    fun hasNextPage(): Boolean = currentPage < maxPage

    fun isFirstPage(): Boolean = currentPage == 1

    fun resetPage() {
        currentPage = 1
    }

    fun calculateMaxPage(planItgDeal: PlanItgDeal) {
        val totalCount = planItgDeal.totalCount ?: 0
        // Example: 25 items gives 3 pages, 20 items gives 2, and 0 items gives 1.
        maxPage = maxOf(1, (totalCount + REQ_COUNT - 1) / REQ_COUNT)
    }

    fun increasePage(): Boolean {
        // The page count grows even when it passes maxPage. For example, with maxPage 3 and
        // currentPage 3 it becomes 4 and returns false. It stays at 4 until resetPage.
        return (++currentPage <= maxPage)
    }

    fun loadPlanDealList(planId: String, searchKeyword: String) {
        // Requests whichever page currentPage holds, with REQ_COUNT items per page.
        repository.loadSearchDealList(planId, searchKeyword, currentPage, REQ_COUNT)
    }

    fun loadPlanInfo(planId: String) {
        repository.loadPlanInfo(planId)
    }

    fun clearDataSet() {
        dataSet.clear()
    }
}
