/*
 * Holds the state for a tour deal screen and passes each data request on to a
 * TourCViewDealRepository. Every request method hands the repository's returned disposable to
 * addDisposable from DisposableViewModel. The three requestCView methods also set type, which the
 * deal getter reads to choose the model to expose. Screens receive responses by registering
 * through observeLiveData, which attaches to the repository rather than to this class. The public
 * fields are plain mutable holders that outside code fills and reads.
 */
package com.veltevik.tour.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData
import com.veltevik.live.data.model.api.LiveSchedule
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.mytmon.data.Resource
import com.veltevik.tour.data.dataset.TourDataSet
import com.veltevik.tour.repository.TourCViewDealRepository
import com.veltevik.tour.type.CViewDeal
import com.veltevik.tour.type.CViewMetaDealData
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.type.TourSubHomeBodySearchMeta
import com.veltevik.type.CommonBanner
import com.veltevik.type.ReferrerInfo

import kotlin.jvm.JvmField

class TourCViewDealViewModel : DisposableViewModel() {

    val repository: TourCViewDealRepository = TourCViewDealRepository()

    @JvmField var dealSrl: Long = 0
    /**
     * Only the three requestCView methods assign this, and deal checks isInitialized before
     * reading it.
     */
    lateinit var type: Type

    /* Contents Data */
    var metaDataModel = CViewMetaDealData()
    var dataModel = CViewDeal()
    var dataset = TourDataSet()
    @JvmField var bannerList : List<CommonBanner> ?= null

    /* Rentcar Data */
    @JvmField var rentCarDealId: Long = 0
    @JvmField var rentCarBody: TourRentCarBody ?= null

    /* Option Data */
    @JvmField var startDate : String ?= null
    @JvmField var endDate : String ?= null
    @JvmField var optionIds : String ?= null
    @JvmField var optionCount : ArrayList<Int> ?= null
    @JvmField var discountMax : Int = 0
    @JvmField var selectedOptionData : TourCustomOption ?= null

    /* Live Deal */
    @JvmField var isLiveDeal : Boolean = false
    @JvmField var gaCatId : String ?= null
    @JvmField var liveDeal : List<TimeStoreTvonData> ?= null

    /* LivePlan */
    @JvmField var livePlanSeqno: Int = 0
    @JvmField var alarmYn: String ? = null
    /**
     * Private mutable backing values for the read-only afterLogin, alarmFailed, alarmSuccess and
     * error properties below, so only this class can set them.
     */
    private val alarmSuccessLiveData = MutableLiveData<Pair<LiveScheduleInfo, LiveAlarmState>>()
    private val alarmFailedLiveData = MutableLiveData<Pair<Int, LiveAlarmState>>()
    private val afterLoginLiveData = MutableLiveData<Pair<List<LiveSchedule>, Int>>()
    private val errorLiveData = MutableLiveData<Throwable>()

    @JvmField var refInfo: ReferrerInfo?= null
    @JvmField var metaHotelBody: TourSubHomeBody ?= null

    /**
     * Returns null until a requestCView method has set type. DEAL and DEAL_CAR both give
     * dataModel, and DEAL_META gives the result held in metaDataModel. For example, after
     * requestCViewRentcarDealData this returns dataModel.
     */
    val deal: CViewDeal? get() {
        // Reading an unset lateinit throws UninitializedPropertyAccessException, so this guard
        // returns null instead.
        if(!this::type.isInitialized) return null

        return when (type) {
            Type.DEAL, Type.DEAL_CAR -> dataModel
            Type.DEAL_META -> metaDataModel.result
        }
    }

    /**
     * Clears only the dates, option ids and counts; discountMax and selectedOptionData keep their
     * values.
     */
    fun initOption() {
        startDate = null
        endDate = null
        optionIds = null
        optionCount = null
    }

    /**
     * The observer is registered on the repository, which is where responses of any Resource
     * payload arrive.
     */
    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    fun requestBandBanners(refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        addDisposable(repository.sendBandBannerApi(refInfo, sendType))
    }

    /**
     * Sets type before sending, so deal switches mode as soon as the request goes out, before any
     * response.
     */
    fun requestCViewDealData(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        type = Type.DEAL
        addDisposable(repository.sendCViewDealApi(dealSrl, refInfo, sendType))
    }

    fun requestCViewMetaDealData(body: TourSubHomeBodySearchMeta, sendType: ReactiveApi.SendType) {
        type = Type.DEAL_META
        addDisposable(repository.sendCViewDealMetaApi(body, sendType))
    }

    fun requestCViewRentcarDealData(body: TourRentCarBody, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        type = Type.DEAL_CAR
        addDisposable(repository.sendCViewDealRentcarApi(body, refInfo, sendType))
    }

    /**
     * The live deal and live plan requests below leave type unchanged.
     */
    fun requestLiveDealCheck(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        addDisposable(repository.sendLiveDealCheckApi(dealSrl, refInfo, sendType))
    }

    fun requestLiveDealData(dealSrl: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        addDisposable(repository.sendLiveDealApi(dealSrl, refInfo, sendType))
    }

    /**
     * Passes alarmYn to the repository; the overload below calls the same repository method name
     * without it.
     */
    fun requestLivePlanAlarm(liveSeqNo: Int, alarmYn: String, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        addDisposable(repository.sendLivePlanAlarmApi(liveSeqNo, alarmYn, refInfo, sendType))
    }

    fun requestLivePlanAlarmData(liveSeqNo: Int, refInfo: ReferrerInfo?, sendType: ReactiveApi.SendType) {
        addDisposable(repository.sendLivePlanAlarmApi(liveSeqNo, refInfo, sendType))
    }

    /**
     * Delegates entirely to the repository; no field of this view model is reset here.
     */
    fun cancelAllApi() {

        repository.cancelAllApi()
    }

    enum class Type {
        DEAL, DEAL_META, DEAL_CAR
    }

    val afterLogin: LiveData<Pair<List<LiveSchedule>, Int>>
        get() = afterLoginLiveData

    val alarmFailed: LiveData<Pair<Int, LiveAlarmState>>
        get() = alarmFailedLiveData

    val alarmSuccess: LiveData<Pair<LiveScheduleInfo, LiveAlarmState>>
        get() = alarmSuccessLiveData

    val error: LiveData<Throwable>
        get() = errorLiveData

    override fun onCleared() {
    }
}
