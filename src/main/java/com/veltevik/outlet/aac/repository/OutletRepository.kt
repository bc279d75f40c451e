/*
 * Drives the outlet shop screen through one ReactiveApi. The older layout sends four APIs together
 * as DEMANDED, and the newer layout sends a banner and a category filter as MAIN. Deal pages,
 * filter info and new-deal pages go out separately as FIRST, SECOND and THIRD. Because every
 * request shares the instance and its liveDatas, a single observer receives all responses, and the
 * SendType is the handle for asking per group whether the round trip finished or every response
 * failed. cancelAllApi resets that shared instance for all groups at once.
 */
package com.veltevik.outlet.aac.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.homefragment.api.GetBannerApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.api.OutletCategoryFilterApi
import com.veltevik.outlet.api.OutletDealInfoApi
import com.veltevik.outlet.api.OutletIntegratedDealInfoApi
import com.veltevik.outlet.api.OutletNewDealInfoApi
import com.veltevik.outlet.api.OutletShortCutBannerApi
import com.veltevik.outlet.api.OutletStoreFilterInfoApi
import com.veltevik.outlet.data.OutletDataSet
import com.veltevik.outlet.utils.Utils
import com.veltevik.type.SelectedFilterData
import io.reactivex.disposables.CompositeDisposable

class OutletRepository {
    private val reactiveApi = ReactiveApi()

    fun observe(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in Resource<*>>
    ) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun isRoundTripCompleted(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isRoundTripCompleted(sendType)
    }

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    /**
     * 기존의 샵 view api
     */
    fun sendOldOutletApi(): CompositeDisposable {
        // All four APIs are set in one call and sent under a single DEMANDED type, so their status
        // is queried as one group.
        val reactiveApis = reactiveApi.setApi(
            GetBannerApi("OUTLET"),
            OutletShortCutBannerApi(),
            OutletStoreFilterInfoApi().apply { isOutlet = true },
            OutletIntegratedDealInfoApi()
        ).sendApi(ReactiveApi.SendType.DEMANDED)

        return reactiveApis
    }

    fun sendNewOutletApi(): CompositeDisposable {
        val reactiveApis = reactiveApi.setApi(
            GetBannerApi("OUTLET"),
            OutletCategoryFilterApi().setFlterType("OUTLET")
        ).sendApi(ReactiveApi.SendType.MAIN)

        return reactiveApis
    }

    fun sendDealApi(dataSet: OutletDataSet): CompositeDisposable {
        // Values are copied from dataSet while the API object is built, so callers must update
        // pageIndex and the other fields before calling.
        val api = OutletDealInfoApi().apply {
            isOutlet = true
            dealType = dataSet.dealType
            // The sort order is force-unwrapped: if sortOrderParam or its mOrder is null, this
            // throws a NullPointerException before anything is sent, so a sort order must be set
            // first.
            addParameters(
                dataSet.pageIndex,
                dataSet.sortOrderParam?.mOrder!!
            )
            // Filter selections are rebuilt from the breadcrumb data on each call, so the request
            // reflects whatever breadcrumbs the data set holds at that moment.
            selectedFilterData = Utils.convertSelectedFilterData(dataSet.breadCrumbsData)
        }

        val reactiveApis = reactiveApi.setApi(api).sendApi(ReactiveApi.SendType.FIRST)

        return reactiveApis
    }

    fun sendFilterInfoApi(selectedFilterData: SelectedFilterData): CompositeDisposable {
        val api = OutletStoreFilterInfoApi().apply {
            isOutlet = true
            this.selectedFilterData = selectedFilterData
        }

        val reactiveApis = reactiveApi.setApi(api).sendApi(ReactiveApi.SendType.SECOND)

        return reactiveApis
    }

    fun sendNewDealApi(dataSet: OutletDataSet): CompositeDisposable {
        val api = OutletNewDealInfoApi().apply {
            addParams(
                catNo = dataSet.categoryNo,
                pageNo = dataSet.pageIndex
            )
        }

        val reactiveApis = reactiveApi.setApi(api).sendApi(ReactiveApi.SendType.THIRD)

        return reactiveApis
    }
}
