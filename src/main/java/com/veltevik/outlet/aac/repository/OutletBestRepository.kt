/*
 * Wraps a single ReactiveApi so the outlet best screen can request its category list and deal list
 * and follow both through one LiveData stream. Each request is set on the shared instance and sent
 * with its own SendType: categories go as MAIN and deals as OPTION. The status checks read that
 * same instance, and callers attach their observer through observe.
 */
package com.veltevik.outlet.aac.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.best.view.BestSubTabView
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.api.OutletBestCategoryApi
import com.veltevik.outlet.api.OutletBestDealListApi
import io.reactivex.disposables.CompositeDisposable

class OutletBestRepository {
    /**
     * One instance per repository; every send, observer and status query in this class goes
     * through it.
     */
    private val reactiveApi = ReactiveApi()
    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    /**
     * Takes no SendType, unlike isResponseAllError, so it cannot single out the MAIN or OPTION
     * request.
     */
    fun isAllRoundTripCompleted(): Boolean {
        return reactiveApi.isAllRoundTripCompleted()
    }

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    /**
     * 베스트 카테고리 리스트 조회 API
     */
    fun sendBestCategoryApi(): CompositeDisposable {
        val reactiveApis = reactiveApi
            .setApi(OutletBestCategoryApi())
            .sendApi(ReactiveApi.SendType.MAIN)

        return reactiveApis
    }

    /**
     * 베스트 딜 리스트 조회 API
     */
    fun sendBestDealListApi(bestCatNo: Long, bestSubType: BestSubTabView.TabName): CompositeDisposable {
        val reactiveApis = reactiveApi
            .setApi(OutletBestDealListApi(bestCatNo, bestSubType))
            .sendApi(ReactiveApi.SendType.OPTION)

        return reactiveApis
    }

}
