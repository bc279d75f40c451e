/*
 * Wraps one shared ReactiveApi so the home store screens can fire their store, plan, banner,
 * category, filter and deal-list requests through a single object. Each request method builds an
 * API object, hands it to setApi and sends it under a ReactiveApi.SendType, returning the
 * CompositeDisposable the caller must keep. Responses from every request arrive on the same
 * liveDatas stream, which callers attach to with observe and detach from with remove. The status
 * queries ask the same instance about one SendType at a time.
 */
package com.veltevik.home.homefragment.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.category.tpin.api.GetStrategyDealListApi
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.automatedstore.api.GetAtStoreInfoApi
import com.veltevik.home.automatedstore.api.GetAtStorePlanApi
import com.veltevik.home.automatedstore.api.GetStartegySearchDealListApi
import com.veltevik.home.best.api.HomeBestCategoryApi
import com.veltevik.home.homefragment.api.GetBannerApi
import com.veltevik.home.specialprice.api.GetAtStoreDealListApi
import com.veltevik.home.specialprice.api.GetPlanItgDealApi
import com.veltevik.home.specialprice.api.GetSpecialFilterApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.plan.api.GetPlanItgDealNoSetApi
import io.reactivex.disposables.CompositeDisposable

class CommonStoreRepository {
    /**
     * A single instance per repository, so every request, status query and observer here works on
     * the same liveDatas and send state.
     */
    private val reactiveApi = ReactiveApi()

    /**
     * Status is tracked per SendType, so MAIN deal lists can be checked separately from FIRST
     * banners or THIRD store info.
     */
    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean = reactiveApi.isResponseAllError(sendType)
    fun isRoundTripCompleted(sendType: ReactiveApi.SendType): Boolean = reactiveApi.isRoundTripCompleted(sendType)
    fun isUntil(sendType: ReactiveApi.SendType, status: ReactiveApi.Sequence): Boolean = reactiveApi.isSentSequenceUntil(sendType, status)

    /**
     * All responses share one LiveData of Resource<*>, so the observer must tell the request kinds
     * apart itself.
     */
    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) = reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    fun remove(lifecycleOwner: LifecycleOwner) = reactiveApi.liveDatas.removeObservers(lifecycleOwner)

    fun requestAtStoreInfoApi(storeId: String?): CompositeDisposable {
        // Store info is the only request sent as THIRD.
        return reactiveApi.setApi(GetAtStoreInfoApi(storeId)).sendApi(ReactiveApi.SendType.THIRD)
    }

    fun requestAtStorePlanApi(planId: String?): CompositeDisposable {
        return reactiveApi.setApi(GetAtStorePlanApi(planId)).sendApi(ReactiveApi.SendType.OPTION)
    }

    fun requestSpecialDealApi(page: Int, sortType: SortType, id: String, linkType: String?, dealNoList: List<String>?): CompositeDisposable {
        val storeId = id
        // Any other linkType, including null, pages the store deal list with the given sort type,
        // for example page 3 of store "A" sorted by sortType.
        return when (linkType) {
            // Plan links fetch the deal number set first, then page through the given deal numbers
            "PLAN" ->
                if (dealNoList == null) reactiveApi.setApi(GetPlanItgDealNoSetApi(storeId, "", false)).sendApi(ReactiveApi.SendType.OPTION)
                else reactiveApi.setApi(GetPlanItgDealApi(storeId, page).setDealNoList(dealNoList)).sendApi(ReactiveApi.SendType.MAIN)
            else -> reactiveApi.setApi(GetAtStoreDealListApi().setPage(page).setSortingType(sortType).setStoreId(storeId)).sendApi(ReactiveApi.SendType.MAIN)
        }
    }

    fun requestSpecialFilterApi(): CompositeDisposable {
        // Shares the SECOND send type with sendCategoryApi.
        return reactiveApi.setApi(GetSpecialFilterApi()).sendApi(ReactiveApi.SendType.SECOND)
    }

    fun sendBannerApi(storeType: String?): CompositeDisposable {
        return reactiveApi.setApi(GetBannerApi(storeType)).sendApi(ReactiveApi.SendType.FIRST)
    }

    fun sendCategoryApi(categoryFilterType: String?): CompositeDisposable {
        return reactiveApi.setApi(HomeBestCategoryApi().setFilterType(categoryFilterType)).sendApi(ReactiveApi.SendType.SECOND)
    }

    /**
     * Category deal lists use MAIN, the same send type as special deal pages and search results,
     * so isRoundTripCompleted(MAIN) covers whichever of these was sent.
     */
    fun sendDealApis(catNo: Long, page: Int, filterType: String, sortType: SortType, storeId: String?, separatorNo: Int?): CompositeDisposable {
        return reactiveApi.setApi(
            GetStrategyDealListApi(catNo).setPage(page)
                .setFlterType(filterType)
                .setSortingType(sortType)
                .setStoreId(storeId)
                .setSeparatorNo(separatorNo)
        ).sendApi(ReactiveApi.SendType.MAIN)
    }

    fun sendSearchDealApis(page: Int, filterType: String, storeId: String?, keyword: String?): CompositeDisposable {
        return reactiveApi.setApi(
            GetStartegySearchDealListApi().setPage(page)
                .setFlterType(filterType)
                .setStoreId(storeId)
                .setKeyword(keyword)
        ).sendApi(ReactiveApi.SendType.MAIN)
    }

    /**
     * The view model calls this before each info, category or search request and when it is
     * cleared.
     */
    fun cancelAllApi() = reactiveApi.resetData()
}
