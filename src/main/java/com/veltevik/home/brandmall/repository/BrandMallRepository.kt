/*
 * Wraps one ReactiveApi instance so the brand mall screen can send its two tab requests and watch
 * their results through a single LiveData stream of Resource values. Callers register with
 * observe, send with sendBrandMallMainApi or sendBrandMallOptionApi, and can ask the same instance
 * about round-trip completion or all-error state for a SendType.
 */
package com.veltevik.home.brandmall.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.brandmall.api.GetBrandMallHomeTabNewApi
import com.veltevik.home.brandmall.api.GetBrandMallHomeTabRecommendApi
import com.veltevik.mytmon.data.Resource
import io.reactivex.disposables.CompositeDisposable

class BrandMallRepository {
    /**
     * One instance per repository: both send methods, the observer calls and the state queries all
     * go to it.
     */
    private val reactiveApi = ReactiveApi()

    fun isAllRoundTripCompleted(): Boolean = reactiveApi.isAllRoundTripCompleted()

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean = reactiveApi.isResponseAllError(sendType)

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    // 추천
    fun sendBrandMallMainApi(): CompositeDisposable =
        reactiveApi.setApi(GetBrandMallHomeTabRecommendApi())
            .sendApi(ReactiveApi.SendType.MAIN)

    // 신상품순
    fun sendBrandMallOptionApi(): CompositeDisposable =
        reactiveApi.setApi(GetBrandMallHomeTabNewApi())
            .sendApi(ReactiveApi.SendType.OPTION)
}
