/*
 * Wraps one ReactiveApi so the brand-new screen can send its requests in two stages and watch
 * every reply through the single LiveData exposed by that ReactiveApi. A caller registers an
 * observer with observe. It then sends the category request under SendType.MAIN, and then the deal
 * and section requests under SendType.SECOND. Each send returns the CompositeDisposable from
 * ReactiveApi for the caller to hold. The query methods pass a send type through to ask about the
 * progress or errors of that stage.
 */
package com.veltevik.home.brandnew.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.api.rxjava.ReactiveApi.SendType
import com.veltevik.common.api.rxjava.ReactiveApi.Sequence
import com.veltevik.home.brandnew.api.GetBrandNewBrandNewApi
import com.veltevik.home.brandnew.api.GetBrandNewDealListApi
import com.veltevik.home.brandnew.api.GetBrandNewPopularApi
import com.veltevik.home.brandnew.api.GetBrandNewRecommendApi
import com.veltevik.home.brandnew.api.GetHomeBrandNewCategoryApi
import com.veltevik.mytmon.data.Resource
import io.reactivex.disposables.CompositeDisposable

class BrandNewRepository {
    /**
     * Shared by every method here, so observers, sends, status queries and resetData all act on
     * the same ReactiveApi state.
     */
    private val reactiveApi = ReactiveApi()

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    /*
    * 서브탭 개별 요청시 1차 호출
    * */
    fun sendBrandNewCategoryApi() : CompositeDisposable {
        return reactiveApi.setApi(GetHomeBrandNewCategoryApi()
            .setFlterType("NEW"))
            .sendApi(SendType.MAIN)
    }

    /*
     * 서브탭 개별 호출시 2차 호출
     * - 카테고리가 선택되어 있으면 딜 목록만 요청
     * */
    fun sendSecondApis(catNo: Long): CompositeDisposable {
        val apiArray: Array<GetApi<*>>
        // A positive catNo means a category is already chosen, so only its deal list is requested.
        // Zero or a negative value also adds the brand-new, popular and recommend requests, so
        // catNo 0 sends four requests.
        if(catNo > 0) {
            apiArray = arrayOf(
                GetBrandNewDealListApi(catNo)
            )
        } else {
            apiArray = arrayOf(
                    GetBrandNewDealListApi(catNo),
                    GetBrandNewBrandNewApi(),
                    GetBrandNewPopularApi(),
                    GetBrandNewRecommendApi()
            )
        }
        // The array is spread into setApi's vararg parameter, and the whole batch goes out as
        // SendType.SECOND.
        return reactiveApi.setApi(*apiArray).sendApi(SendType.SECOND)
    }

    /*
    * api 취소
    * */
    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    fun isRoundTripCompleted(sendType : SendType): Boolean {
        return reactiveApi.isRoundTripCompleted(sendType)
    }

    fun isResponseAllError(sendType: SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun isUntil(sendType: SendType, status: Sequence): Boolean {
        return reactiveApi.isSentSequenceUntil(sendType, status)
    }
}
