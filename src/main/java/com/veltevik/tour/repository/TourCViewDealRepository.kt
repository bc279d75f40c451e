package com.veltevik.tour.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.api.media.GetLiveDealApi
import com.veltevik.api.media.GetLiveDealCheckApi
import com.veltevik.api.media.GetLivePlanAlarmApi
import com.veltevik.api.media.PostLiveAlarmApi
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.tour.api.GetTourCViewDealApi
import com.veltevik.tour.api.GetTourCViewDealMetaApi
import com.veltevik.tour.api.PostTourCViewRentCarDealApi
import com.veltevik.tour.api.TourBandBannersApi
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourSubHomeBodySearchMeta
import com.veltevik.type.ReferrerInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * The C-View deal screen's loads (the deal, a meta-hotel deal, a rent car deal, the belt banners
 * and the live broadcast of the deal), all through one ReactiveApi, so one observer gets every
 * result tagged with the send type it was sent as.
 */
class TourCViewDealRepository {

    private val reactiveApi = ReactiveApi()

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

    fun isResponseAllError(sendType: ReactiveApi.SendType) = reactiveApi.isResponseAllError(sendType)

    fun isAllRoundTripCompleted() = reactiveApi.isAllRoundTripCompleted()

    fun sendBandBannerApi(refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(TourBandBannersApi(), refInfo, sendType)
    }

    fun sendCViewDealApi(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        val api = GetTourCViewDealApi().apply { setDealSrl(dealSrl) }
        return send(api, refInfo, sendType)
    }

    fun sendCViewDealMetaApi(body: TourSubHomeBodySearchMeta, sendType: ReactiveApi.SendType): CompositeDisposable {
        val api = GetTourCViewDealMetaApi().apply { setParams(body) }
        return send(api, null, sendType)
    }

    fun sendCViewDealRentcarApi(body: TourRentCarBody, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(PostTourCViewRentCarDealApi(body), refInfo, sendType)
    }

    fun sendLiveDealCheckApi(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(GetLiveDealCheckApi(dealSrl), refInfo, sendType)
    }

    fun sendLiveDealApi(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(GetLiveDealApi(dealSrl), refInfo, sendType)
    }

    /** Sets (alarmYn "Y") or clears ("N") the alarm of a planned live broadcast. */
    fun sendLivePlanAlarmApi(liveSeqNo: Int, alarmYn: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(PostLiveAlarmApi(liveSeqNo, alarmYn), refInfo, sendType)
    }

    /** Reads whether the alarm of a planned live broadcast is set. */
    fun sendLivePlanAlarmApi(liveSeqNo: Int, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        return send(GetLivePlanAlarmApi(liveSeqNo), refInfo, sendType)
    }

    fun cancelAllApi() {
        reactiveApi.resetData()
    }

    /** The referrer, when given, goes with the request as its sales-log parameters. */
    private fun send(api: AbsApi<*>, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType): CompositeDisposable {
        refInfo?.let {
            val params = HashMap<String, Any>()
            it.setReferrerInfoObj(params)
            params.forEach { (key, value) -> api.addParams(key, value) }
        }
        return reactiveApi.setApi<Any?>(api).sendApi(sendType)
    }
}
