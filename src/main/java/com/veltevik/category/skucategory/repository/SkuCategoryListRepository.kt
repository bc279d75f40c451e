/*
 * Wraps one ReactiveApi so callers can send either the category's deal-list request or its main
 * startup requests. The results of both arrive through a single LiveData stream of Resource
 * values. Observers are attached with observe and detached with remove for a given LifecycleOwner.
 * Each send call returns the CompositeDisposable from sendApi so the caller can track it, and
 * cancelAllApi resets the shared ReactiveApi's data.
 */
package com.veltevik.category.skucategory.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.api.GetCategorySingle
import com.veltevik.category.tpin.api.GetStrategyDealListApi
import com.veltevik.category.tpin.api.GetStrategyFilterListApi
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.mytmon.data.Resource
import io.reactivex.disposables.CompositeDisposable

class SkuCategoryListRepository {

    private val reactiveApi = ReactiveApi()

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) =
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)

    fun remove(lifecycleOwner: LifecycleOwner) =
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)

    fun sendDealApi(categorySrl: Long, page: Int, sortType: SortType, selectedFilters: String): CompositeDisposable =
        reactiveApi
            .setApi(createDealListApi(categorySrl, page, sortType, selectedFilters))
            .sendApi(ReactiveApi.SendType.DEMANDED)

    /**
     * Sent with the MAIN send type. The array holds one API, or two when needToRequestCategoryData
     * is true.
     */
    fun sendMainApis(categorySrl: Long, needToRequestCategoryData: Boolean): CompositeDisposable =
        reactiveApi
            .setApi(*createMainApis(categorySrl, needToRequestCategoryData))
            .sendApi(ReactiveApi.SendType.MAIN)

    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    /**
     * Chains the page, sort type and comma-joined filter numbers onto a new GetStrategyDealListApi
     * for this category.
     */
    private fun createDealListApi(categorySrl: Long, page: Int, sortType: SortType, selectedFilters: String): AbsApi<*> =
        GetStrategyDealListApi(categorySrl)
            .setPage(page)
            .setSortingType(sortType)
            .setStrategyFilterNo(selectedFilters)

    private fun createMainApis(categorySrl: Long, needToRequestCategoryData: Boolean)
    : Array<AbsApi<*>> {
        val apiList = ArrayList<AbsApi<*>>()
        // When the flag is set, the category request is added first, so the order is category and
        // then filter list.
        if (needToRequestCategoryData) apiList.add(GetCategorySingle(categorySrl))

        apiList.run {
            add(GetStrategyFilterListApi(categorySrl)) // filter
        }
        return apiList.toTypedArray()
    }
}
