package com.veltevik.live.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Runs a job on the main thread every period until stopped; starting again replaces the job. */
class JobRepeater {

    private var disposable: Disposable? = null

    fun start(initialDelay: Long = 0, period: Long, unit: TimeUnit, job: () -> Unit) {
        stop()
        disposable = Observable.interval(initialDelay, period, unit, AndroidSchedulers.mainThread())
            .subscribe({ job() }, Throwable::printStackTrace)
    }

    /** The same for Java callers: the first run after one period. */
    fun start(period: Long, unit: TimeUnit, job: Runnable) {
        start(period, period, unit) { job.run() }
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }
}
