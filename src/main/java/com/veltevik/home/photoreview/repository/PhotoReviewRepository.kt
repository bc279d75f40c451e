/*
 * Wraps a single ReactiveApi so callers can start the category request and the review-list request
 * under separate send types, check their progress by send type, and watch results through that
 * instance's liveDatas. Every method goes through the same api object, so both kinds of request
 * share its state, and cancelAllApi resets that one shared instance.
 */
package com.veltevik.home.photoreview.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.photoreview.api.GetPhotoReviewCategoryApi
import com.veltevik.home.photoreview.api.GetPhotoReviewListApi
import com.veltevik.mytmon.data.Resource

import io.reactivex.disposables.CompositeDisposable

class PhotoReviewRepository {
    private val api = ReactiveApi()

    /**
     * Category requests are tagged FIRST and list requests SECOND. This lets isResponseAllError,
     * isRoundTripCompleted and isUntil ask about each kind separately.
     */
    fun sendPhotoReviewCategoryApi(): CompositeDisposable {
        return api.setApi(GetPhotoReviewCategoryApi()).sendApi(ReactiveApi.SendType.FIRST)
    }

    fun sendSecondApis(catNo:Long, orderType:String, page:Int, isBest:Boolean = false): CompositeDisposable {
        return api.setApi(GetPhotoReviewListApi(catNo, orderType, page, isBest)).sendApi(ReactiveApi.SendType.SECOND)
    }

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return api.isResponseAllError(sendType)
    }

    fun isRoundTripCompleted(sendType: ReactiveApi.SendType): Boolean {
        return api.isRoundTripCompleted(sendType)
    }

    fun isUntil(sendType: ReactiveApi.SendType, status: ReactiveApi.Sequence): Boolean {
        return api.isSentSequenceUntil(sendType, status)
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        api.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        api.liveDatas.removeObservers(lifecycleOwner)
    }

    fun cancelAllApi() {
        api.resetData()
    }
}
