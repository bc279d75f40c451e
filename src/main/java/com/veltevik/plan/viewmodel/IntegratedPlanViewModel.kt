/*
 * Holds the state of an integrated plan screen, forwards load requests to IntegratedPlanRepository
 * and merges the repository's LiveData streams into one MediatorLiveData for the screen to
 * observe. Deal numbers are paged in chunks of 50. loadPlanDealList stores the full number list
 * and requests the first chunk, loadNextPlanDealList requests each later chunk, and resetListPage
 * clears the paging state. Setting mPlanItgInfo also updates isSuperPricePlan, and building list
 * items is delegated to PlanItgDataSet.
 */
package com.veltevik.plan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.veltevik.adapter.common.DataSetChangedListener
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.cart.wish.WishRepository
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.home.automatedstore.data.AtStorePlanResponse
import com.veltevik.home.supermart.data.model.MartOption
import com.veltevik.mytmon.data.Resource
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.plan.dataset.PlanItgDataSet
import com.veltevik.plan.repository.IntegratedPlanRepository

import java.util.LinkedList

class IntegratedPlanViewModel : ViewModel() {
    var mPlanId: String? = null
    var mPlanItgInfo: PlanItgInfo? = null
        set(value) {
            field = value
            // Kept in step with every assignment of the plan info, so a null info or any
            // detailType other than "SUPER" gives false.
            isSuperPricePlan = value?.detailType == "SUPER"
        }
    var otherPlanList: AtStorePlanResponse? = null
    var isFromCategory = false
    var isSuperPricePlan = false
    val repository = IntegratedPlanRepository()
    val wishRepository = WishRepository(WishRepository.DibsType.PLAN)
    val dataSet = PlanItgDataSet()
    /**
     * Holds whichever repository result arrived last, so observers tell the results apart by the
     * value they receive, not by which source sent it.
     */
    val integratedPlanLiveData = MediatorLiveData<Resource<*>>()
    val mDeals: MutableList<PlanItgDeal.IPlanDealItem> = LinkedList()
    val mRelatedDeals: MutableList<PlanItgDeal.IPlanDealItem> = LinkedList()
    var dealPage = 0
    var dealTotalPage = 0
    var dealIsMartDeal = false
    var dealUnLimitDealNos = false
    var dealNumberNos = arrayListOf<String>()

    init {
        // Each source simply republishes its value, so a later emission from any source replaces
        // the earlier one.
        integratedPlanLiveData.addSource(repository.planInfoLiveData) {
            integratedPlanLiveData.value = it
        }
        integratedPlanLiveData.addSource(repository.superPriceTabInfoLiveData) {
            integratedPlanLiveData.value = it
        }
        integratedPlanLiveData.addSource(repository.planDealListLiveData) {
            integratedPlanLiveData.value = it
        }
        integratedPlanLiveData.addSource(repository.planDealNosSet) {
            integratedPlanLiveData.value = it
        }
        integratedPlanLiveData.addSource(repository.planListLiveData) {
            integratedPlanLiveData.value = it
        }
        integratedPlanLiveData.addSource(repository.otherPlanListLiveData) {
            integratedPlanLiveData.value = it
        }
    }

    fun loadIntegratedPlanInfo(isAttachedHomeTab: Boolean) {
        this.repository.getIntegratedPlanInfo(this.mPlanId, isAttachedHomeTab)
    }

    fun addDealItems(items: List<SubItem>) {
        dataSet.addDealItems(items)
    }

    fun loadCategoryDealNoSet(
        sortType: String,
        isRelativeDeal: Boolean,
        categoryNo: Long = 0,
        focusDealNo: Long = 0,
        filterCodeList: String = ""
    ) {
        this.repository.getCategoryDealNoSet(
            this.mPlanId,
            sortType,
            isRelativeDeal,
            categoryNo,
            focusDealNo,
            filterCodeList
        )
    }

    fun loadNextPlanDealList() {
        // In unlimited mode the first request already sent every number, so no further pages are
        // requested. Example: with dealPage 1 and dealTotalPage 3, indices 50 until 100 are sent
        // and dealPage becomes 2.
        if (!this.dealUnLimitDealNos && this.dealPage < this.dealTotalPage) {
            var i = this.dealPage * 50
            val list =
                this.dealNumberNos.subList(i, if (this.dealNumberNos.size <= i + 50) this.dealNumberNos.size else i + 50)
            this.dealPage++
            val planRepository = this.repository
            // Later pages are keyed by planningId from the plan info, while the first page uses
            // mPlanId. The !! throws if mPlanItgInfo or its planningId is null, so the info must
            // be set before paging.
            val str = this.mPlanItgInfo?.planningId!!
            planRepository.getPlanDealList(str, list, this.dealIsMartDeal, false)
        }
    }

    fun loadOtherPlanList(viewPlanningId: String) {
        this.repository.getOtherPlanList(viewPlanningId)
    }

    // Deal numbers are requested in pages of 50 unless the whole list is allowed at once
    fun loadPlanDealList(
        numberNos: List<String>,
        isMartDeal: Boolean = false,
        unLimitDealNos: Boolean = false
    ) {
        // The numbers are copied into dealNumberNos because loadNextPlanDealList slices this
        // stored list rather than the caller's list.
        this.dealNumberNos.clear()
        this.dealNumberNos.addAll(numberNos)
        this.dealIsMartDeal = isMartDeal
        this.dealUnLimitDealNos = unLimitDealNos
        this.dealPage = 0
        // This is ceiling division. For example, 120 numbers give 2 full pages plus a remainder of
        // 20, so dealTotalPage becomes 3.
        this.dealTotalPage = numberNos.size / 50
        if (numberNos.size % 50 > 0) {
            this.dealTotalPage++
        }
        // With an empty list in limited mode dealTotalPage is 0 and no request is made. In
        // unlimited mode the whole list is sent, even when it is empty.
        if (unLimitDealNos || this.dealPage < this.dealTotalPage) {
            val numberNos = if (unLimitDealNos) numberNos else {
                numberNos.subList(
                    this.dealPage * 50,
                    if (numberNos.size <= (this.dealPage * 50) + 50) numberNos.size else (this.dealPage * 50) + 50
                )
            }
            // After the first request dealPage is 1, which is what isFirstPage checks.
            this.dealPage++
            this.repository.getPlanDealList(this.mPlanId, numberNos, isMartDeal, false)
        }
    }

    fun loadSeparatorDealNoSet(
        sortType: String,
        isRelativeDeal: Boolean,
        separatorType: String = "FILTER",
        separatorId: Int = 0,
        focusDealNo: Long = 0,
        filterCodeList: String = ""
    ) {
        this.repository.getSeparatorDealNoSet(
            this.mPlanId,
            sortType,
            isRelativeDeal,
            separatorType,
            separatorId,
            focusDealNo,
            filterCodeList
        )
    }

    fun loadSuperPriceTabInfo(planId: String) {
        this.repository.getSuperPriceTabInfo(planId)
    }

    fun makeDealItems(
        deals: List<PlanItgDeal.IPlanDealItem>,
        listType: String,
        isSuperPriceType: Boolean,
        isResetIdx: Boolean
    ): List<SubItem> {
        return this.dataSet.makeDealItems(deals, listType, isSuperPriceType, isResetIdx)
    }

    fun makeMartDealItems(
        planTitle: String,
        deals: List<PlanItgDeal.IPlanDealItem>,
        listener: DataSetChangedListener<MartOption>,
        refreshable: Refreshable
    ): List<SubItem> {
        return this.dataSet.makeMartDealItems(
            this.mPlanId,
            planTitle,
            deals,
            listener,
            refreshable,
            this.isFromCategory
        )
    }

    /**
     * Resets the paging state that loadPlanDealList sets, so hasPlanDealNextPage returns false
     * until a new list is loaded.
     */
    fun resetListPage() {
        this.dealNumberNos.clear()
        this.dealPage = 0
        this.dealTotalPage = 0
        this.dealIsMartDeal = false
        this.dealUnLimitDealNos = false
    }

    /**
     * A plan whose separatorType is "BOOKMARK" (in any letter case) never reports a next page,
     * whatever the page counters say.
     */
    fun hasPlanDealNextPage() = this.dealPage < this.dealTotalPage && !isBookmarkType()

    fun isBookmarkType() = "BOOKMARK".equals(this.mPlanItgInfo?.separatorType, ignoreCase = true)

    /**
     * This is true right after loadPlanDealList has sent the first chunk and before any
     * loadNextPlanDealList call. It is never true for bookmark plans.
     */
    fun isFirstPage() = this.dealPage == 1 && !isBookmarkType()

    fun loadBestPlanList() {
        this.repository.getBestPlanList()
    }
}
