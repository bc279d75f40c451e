/*
 * Routes every time store request through one ReactiveApi instance. Each send method builds the
 * request object, hands it to setApi and sends it at once under a SendType slot: MAIN for the time
 * store list, FIRST for both alarm kinds and SECOND for coupons. Responses from all slots reach
 * callers through the single liveDatas stream registered with observe. The slot-keyed query
 * methods let callers tell which request finished or failed, and each send returns the
 * CompositeDisposable from sendApi for the caller to hold.
 */
package com.veltevik.home.timestore.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.api.rxjava.ReactiveApi.SendType
import com.veltevik.common.api.rxjava.ReactiveApi.Sequence
import com.veltevik.home.timestore.api.DeleteTimeStoreAlarmApi
import com.veltevik.home.timestore.api.DeleteTvonLiveAlarmApi
import com.veltevik.home.timestore.api.GetTimeStoreApi
import com.veltevik.home.timestore.api.PostTimeStoreAlarmApi
import com.veltevik.home.timestore.api.PostTimeStoreCouponApi
import com.veltevik.home.timestore.api.PostTvonLiveAlarmApi
import com.veltevik.mytmon.data.Resource
import io.reactivex.disposables.CompositeDisposable

class TimeStoreRepository {

    /**
     * Shared by every method, so observers, status queries and cancelAllApi all see the same
     * requests.
     */
    private val reactiveApi = ReactiveApi()

    fun isResponseAllError(sendType: SendType) = reactiveApi.isResponseAllError(sendType)

    fun isRoundTripCompleted(sendType: SendType) = reactiveApi.isRoundTripCompleted(sendType)

    fun isUntil(sendType: SendType, status: Sequence) = reactiveApi.isSentSequenceUntil(sendType, status)

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    /**
     * isOn selects between posting and deleting the alarm, and both go out under FIRST, so status
     * queries for FIRST cannot tell them apart.
     */
    fun sendAlarmApi(isOn: Boolean, viewDate: String?, viewTime: String?, contentId: String?): CompositeDisposable {
        val postApi =
            if (isOn) PostTimeStoreAlarmApi(viewDate, viewTime, contentId)
            else DeleteTimeStoreAlarmApi(viewDate, viewTime, contentId)

        return reactiveApi.setApi(postApi).sendApi(SendType.FIRST)
    }

    fun sendCouponApi(couponSrl: Long): CompositeDisposable {
        return reactiveApi.setApi(PostTimeStoreCouponApi(couponSrl)).sendApi(SendType.SECOND)
    }

    fun sendTimeStoreApi(apiTime: String? = null): CompositeDisposable {
        return reactiveApi.setApi(GetTimeStoreApi(apiTime)).sendApi(SendType.MAIN)
    }

    fun sendTvOnAlarmApi(isOn: Boolean, mediaNo: Int): CompositeDisposable {
        val postApi = if (isOn) PostTvonLiveAlarmApi(mediaNo) else DeleteTvonLiveAlarmApi(mediaNo)
        return reactiveApi.setApi(postApi).sendApi(SendType.FIRST)
    }

    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    fun isAllRoundTripCompleted() = reactiveApi.isAllRoundTripCompleted()
}
