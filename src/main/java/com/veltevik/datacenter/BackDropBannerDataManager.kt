/*
 * Keeps the last fetched list of backdrop banners and publishes to subscribers the part that is
 * live or opening within three hours, with one banner per target and ongoing banners first.
 * updateBackDropData fetches the list, and BannerListConsumer caches it in allBackDropBannerList,
 * publishes it and restarts a ten-minute timer. Each timer tick re-filters that cached list
 * without fetching again. Filtering needs server time from DealTimeChecker, so until that time is
 * known, publishing waits on a listener or fails with an error. Subscribers read through
 * rxObservable, whose BehaviorSubject hands late subscribers the latest list.
 */
package com.veltevik.datacenter

import com.android.volley.VolleyError
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.GetBackDropBannersApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.type.BackDropBanner
import com.veltevik.util.timer.DealTimeChecker
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

object BackDropBannerDataManager {
    private val tag = javaClass.simpleName
    /**
     * Same object as dataPublisher, exposed read-only through rxObservable.
     */
    private var dataObservable: Observable<List<BackDropBanner>>? = null
    private var dataPublisher: BehaviorSubject<List<BackDropBanner>>? = null
    /**
     * Unfiltered response from the last successful fetch; every publish re-filters this list.
     */
    private var allBackDropBannerList = listOf<BackDropBanner>()
    /**
     * Held so a new fetch can cancel the previous one.
     */
    private var apiDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null

    fun filterAndPublish() {
        // Zero or less means server time is not known yet, so time-based filtering cannot run.
        if (DealTimeChecker.getCurrentMillis() > 0) {
            val activatedDataList: MutableList<BackDropBanner> = mutableListOf()
            val allList = allBackDropBannerList
            for (backDropBanner in allList) {
                if (isActive(backDropBanner)) {
                    activatedDataList.add(backDropBanner)
                }
            }
            val result: List<BackDropBanner> = distinctByTarget(activatedDataList)
            val orderedOngoingFirst: List<BackDropBanner> = orderOngoingFirst(result)
            dataPublisher?.onNext(orderedOngoingFirst)
        } else {
            // The time request has already finished without a usable time, so waiting for it would
            // never end.
            if (DealTimeChecker.hasApiResult) {
                dataPublisher?.onError(VolleyError("DealTimeChecker Api Error"))
                return
            } else {
                DealTimeChecker.addOnSetServerTimeListener(
                    tag,
                    object : DealTimeChecker.OnSetServerTimeListener {
                        override fun onSetServerTimeMillis(millis: Long) {
                            // Ignores non-positive times and keeps listening; a positive time
                            // makes it remove itself first, so it fires only once.
                            if (millis > 0) {
                                DealTimeChecker.removeOnSetServerTimeListener(tag, this)
                                filterAndPublish()
                            }
                        }

                        override fun onSetServerTimeFailed() {
                            dataPublisher?.onError(VolleyError("DealTimeChecker Api Error"))
                            DealTimeChecker.removeOnSetServerTimeListener(tag, this)
                        }
                    })
            }
        }
    }

    fun isActive(backDropBanner: BackDropBanner): Boolean {
        return try {
            val current: Long = DealTimeChecker.getCurrentMillis()
            val start = DealTimeChecker.parseMillis(backDropBanner.startDateTime)
            val end = DealTimeChecker.parseMillis(backDropBanner.endDateTime)
            // A banner counts from three hours (10,800,000 ms) before its start until its end,
            // inclusive; with a start of 20,000,000 ms, a current time of 9,200,000 already
            // qualifies. A date that fails to parse makes the banner inactive.
            current <= end && current >= start - (3 * 60 * 60 * 1000)
        } catch (e: Exception) {
            false
        }
    }

    fun orderOngoingFirst(list: List<BackDropBanner>): List<BackDropBanner> {
        val openSoonList: MutableList<BackDropBanner> = mutableListOf()
        val ongoingList: MutableList<BackDropBanner> = mutableListOf()

        for (backDropBanner in list) {
            val current: Long = DealTimeChecker.getCurrentMillis()
            // Anything not ONGOING, including CLOSESOON and OPENSOON, goes to the second group;
            // each group keeps its input order.
            if (checkBannerStatus(backDropBanner, current).first === BackDropBanner.BannerStatus.ONGOING) {
                ongoingList.add(backDropBanner)
            } else {
                openSoonList.add(backDropBanner)
            }
        }
        ongoingList.addAll(openSoonList)
        return ongoingList
    }

    fun distinctByTarget(list: List<BackDropBanner>): List<BackDropBanner> {
        val map = HashMap<String, BackDropBanner>()
        for (banner in list) {
            val target = banner.moverBannerTarget
            // Banners without a target are dropped.
            if (target.isEmpty()) continue
            val end = banner.endMillis
            if (map.containsKey(target)) {
                val existingEnd = map.get(target)!!.endMillis
                // Keeps the banner that ends first: if two banners share a target and end at 1000
                // and 500, the one ending at 500 stays.
                if (existingEnd > end) {
                    map.put(target, banner)
                }
            } else {
                map.put(target, banner)
            }

        }
        val resultList = ArrayList(map.values)
        // HashMap order is arbitrary, so the result is sorted by order, ascending.
        resultList.sortBy { it.order }
        return resultList
    }

    fun checkBannerStatus(
        backDropBanner: BackDropBanner,
        currentMillis: Long
    ): Pair<BackDropBanner.BannerStatus, Long> {
        val start = backDropBanner.startMillis
        val end = backDropBanner.endMillis

        // The second value is milliseconds until the start for OPENSOON, or until the end
        // otherwise; 240,000 ms left gives CLOSESOON and 600,000 ms gives ONGOING.
        return when {
            currentMillis < start ->
                BackDropBanner.BannerStatus.OPENSOON to (start - currentMillis)

            currentMillis < end -> {
                val remain = end - currentMillis
                if (remain <= 5 * 60 * 1000) // 5 min
                    BackDropBanner.BannerStatus.CLOSESOON to remain
                else
                    BackDropBanner.BannerStatus.ONGOING to remain
            }

            else ->
                BackDropBanner.BannerStatus.CLOSED to 0L
        }
    }

    fun fetchBanners(): Single<List<BackDropBanner>> {
        return Single.create { emitter ->
            GetBackDropBannersApi()
                .setOnResponseListener(object : OnResponseListener<List<BackDropBanner>> {
                    override fun onResponse(result: List<BackDropBanner>?) {
                        // A null or empty response becomes an empty list, which is then published
                        // as an empty list.
                        emitter.onSuccess(if (result.isNullOrEmpty()) emptyList() else result)
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        // tryOnError skips delivery if the subscriber has already disposed, which
                        // happens when updateBackDropData replaces the request.
                        emitter.tryOnError(
                            error ?: VolleyError("GetBackDropBannersApi VolleyError is Null")
                        )
                        TmonCrashlytics.logException(
                            error ?: Throwable(
                                "GetBackDropBannersApi VolleyError is Null"
                            )
                        )
                    }
                })
                .send(tag)
        }
            .subscribeOn(
                Schedulers.computation()
            )
    }

    fun init() {
        if (dataPublisher != null) {
            // Completes the old subject so its subscribers finish before the replacement is
            // created.
            dataPublisher!!.onComplete()
        }
        dataPublisher = BehaviorSubject.create<List<BackDropBanner>>()
        dataObservable = dataPublisher
    }

    fun startDataCheckTimer() {
        // The first tick comes after ten minutes, then one every ten; each tick only re-filters
        // cached data on the main thread.
        val timerObservable = Observable
            .interval(10, 10, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
        timerDisposable = timerObservable
            .subscribe(TickConsumer(), StackTracePrinter())
    }

    fun stopDataCheckTimer() {
        timerDisposable?.dispose()
    }

    fun updateBackDropData() {
        // Cancels any fetch still in flight so an older response cannot overwrite a newer one.
        apiDisposable?.dispose()
        apiDisposable = fetchBanners()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerListConsumer(), ErrorConsumer())
    }

    val rxObservable: Observable<List<BackDropBanner>>
        get() {
            // Created lazily, so subscribing before any fetch works; emissions arrive on the main
            // thread.
            if (dataPublisher == null || dataObservable == null) {
                init()
            }
            return dataObservable!!.observeOn(AndroidSchedulers.mainThread())
        }

    private class TickConsumer : Consumer<Long?> {
        override fun accept(aLong: Long?) {
            filterAndPublish()
        }
    }

    private class BannerListConsumer : Consumer<List<BackDropBanner>> {
        override fun accept(backDropBanners: List<BackDropBanner>) {
            allBackDropBannerList = backDropBanners
            filterAndPublish()
            // Stopping first means only one timer runs after each successful fetch.
            stopDataCheckTimer()
            startDataCheckTimer()
        }
    }

    private class ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // A fetch error terminates the subject for its current subscribers.
            dataPublisher?.onError(throwable)
        }
    }

    private class StackTracePrinter : Consumer<Throwable?> {
        override fun accept(throwable: Throwable?) {
            throwable!!.printStackTrace()
        }
    }
}
