/*
 * Repository for TPIN category screens, built on one shared ReactiveApi. Each send method builds
 * one or more API objects, sets them on the ReactiveApi and sends them with a SendType. MAIN
 * carries the initial batch, DEMANDED the deal list and OPTION the best deals and band banners.
 * Each call returns the CompositeDisposable of that send. Results from every call arrive through
 * the same liveDatas, which callers attach to with observe and detach from with remove.
 */
package com.veltevik.category.base.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.category.categorylist.api.GetBannerTourApi
import com.veltevik.category.tpin.api.GetCategoryBandBannersApi
import com.veltevik.category.tpin.api.GetCategoryBannersApi
import com.veltevik.category.tpin.api.GetStrategyDealListApi
import com.veltevik.category.tpin.api.GetStrategyFilterListApi
import com.veltevik.category.tpin.api.GetTpinRankedDealListApi
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.api.rxjava.ReactiveApi.SendType
import com.veltevik.home.best.api.HomeBestDealListApi
import com.veltevik.home.best.view.BestSubTabView
import com.veltevik.mytmon.data.Resource
import com.veltevik.type.Category
import io.reactivex.disposables.CompositeDisposable

/**
 * TPIN 카테고리를 위한 리포지토리
 */
class TpinCategoryListRepository {
    /**
     * One instance serves every send method, so all results share one liveDatas stream.
     */
    private val reactiveApi = ReactiveApi()

    fun sendMainApis(category: Category , isLotte : Boolean): CompositeDisposable  = reactiveApi
            .setApi(*createMainApis(category, isLotte)).sendApi(SendType.MAIN)

    fun sendDealApi(category: Category, page: Int, sortType: SortType,selectedFilters: String ,photoReview : Boolean): CompositeDisposable  = reactiveApi
            .setApi(createDealApi(category, page, sortType, selectedFilters, photoReview))
            .sendApi(SendType.DEMANDED)

    fun sendBestDealApi(category: Category):   CompositeDisposable {
        // Requests the BEST_100 tab of the best deal list for this category, limited to 5 items.
        val api = HomeBestDealListApi(category.srl.toLong(), BestSubTabView.TabName.BEST_100).setSize(5)
        return reactiveApi.setApi(api).sendApi(SendType.OPTION)
    }

    fun sendBandBannerApi(category: Category) : CompositeDisposable {
        val api = GetCategoryBandBannersApi(category.srl.toLong())
        return reactiveApi.setApi(api).sendApi(SendType.OPTION)
    }

    private fun createDealApi(category: Category, page: Int, sortType: SortType, selectedFilters: String, photoReview: Boolean): AbsApi<*> {
        // A dealListType of exactly "CR" (case-sensitive) selects the ranked list, which takes
        // only the category serial. Page, sort, filters and photoReview are then ignored.
        return if ("CR" == category.dealListType) {
            // 랭킹형
            GetTpinRankedDealListApi(category.srl.toLong())
        } else {
            GetStrategyDealListApi(category.srl.toLong())
                .setPage(page)
                .setSortingType(sortType)
                .setStrategyFilterNo(selectedFilters)
                .setPhotoReview(photoReview)
        }
    }

    private fun createMainApis(category: Category, isLotte: Boolean): Array<AbsApi<*>> {
        val apis = mutableListOf<AbsApi<*>>()
        // Banners are always requested; the filter list is skipped for Lotte; banner tour is added
        // when listViewType equals "DT" ignoring case. For example, isLotte true with "dt" gives
        // [banners, banner tour].
        apis.add(GetCategoryBannersApi(category.srl.toLong()))
        if (!isLotte) {
            apis.add(GetStrategyFilterListApi(category.srl.toLong()))
        }
        if ("DT".equals(category.listViewType, true)) {
            apis.add(GetBannerTourApi(category.srl.toLong()))
        }
        return apis.toTypedArray()
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        // The observer sees results of every send type, not only the main batch.
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    fun cancelAllApi() {
        // Cancels by resetting the ReactiveApi's data.
        reactiveApi.resetData()
    }
}
