/*
 * Wraps one ReactiveApi that both tour requests share. The home call is sent with the MAIN send
 * type and the personalization call with OPTION. Results from both reach callers through the one
 * liveDatas stream, which observe attaches to and remove detaches from. Each send returns a
 * CompositeDisposable that the caller can dispose.
 */
package com.veltevik.home.tour.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.tour.api.GetHomeTourApi
import com.veltevik.home.tour.api.GetHomeTourPersonalApi
import com.veltevik.mytmon.data.Resource
import io.reactivex.disposables.CompositeDisposable

class TourHomeRepository {

    val reactiveApi = ReactiveApi()

    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    fun sendTourHomeMainApi(): CompositeDisposable {
        return reactiveApi.setApi(GetHomeTourApi()).sendApi(ReactiveApi.SendType.MAIN)
    }

    fun sendTourHomePersonalApi(category: String?, msrl: String?, pid: String?): CompositeDisposable {
        // The parameters are set inside apply, so the request carries them before setApi receives
        // it.
        val api = GetHomeTourPersonalApi().apply {
            setParam(category, msrl, pid)
        }
        return reactiveApi.setApi(api).sendApi(ReactiveApi.SendType.OPTION)
    }

    fun isAllRoundTripCompleted(): Boolean {
        return reactiveApi.isAllRoundTripCompleted()
    }
}
