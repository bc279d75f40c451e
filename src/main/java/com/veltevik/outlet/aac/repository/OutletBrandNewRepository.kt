/*
 * Wraps one ReactiveApi for the brand-new screen: the category request goes out as FIRST and each
 * deal-list page as SECOND, and both report through the same liveDatas stream. Callers check
 * progress per SendType with isUntil, isRoundTripCompleted and isResponseAllError. cancelAllApi
 * resets the shared instance, which serves requests of both types.
 */
package com.veltevik.outlet.aac.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.api.OutletBrandNewCategoryApi
import com.veltevik.outlet.api.OutletBrandNewDealListApi
import io.reactivex.disposables.CompositeDisposable

class OutletBrandNewRepository {
    private val reactiveApi: ReactiveApi = ReactiveApi()

    fun isUntil(sendType: ReactiveApi.SendType, status: ReactiveApi.Sequence): Boolean {
        return reactiveApi.isSentSequenceUntil(sendType, status)
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun isRoundTripCompleted(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isRoundTripCompleted(sendType)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    /**
     * pageIndex is passed through unchanged, so the view model must advance it before calling; the
     * page sent is exactly the one it has already counted.
     */
    fun sendSecondApis(catNo: Long, pageIndex: Int): CompositeDisposable {

        val reactiveApis = reactiveApi
            .setApi(
                OutletBrandNewDealListApi(catNo, pageIndex)
            )
            .sendApi(ReactiveApi.SendType.SECOND)

        return reactiveApis
    }

    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    fun sendBrandNewCategoryApi(): CompositeDisposable {

        val reactiveApis = reactiveApi
            .setApi(OutletBrandNewCategoryApi())
            .sendApi(ReactiveApi.SendType.FIRST)

        return reactiveApis
    }
}
