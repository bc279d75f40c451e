/*
 * Connects a live-schedule view to its repository. Each fetch subscribes to a repository stream,
 * delivers results on the Android main thread and keeps the subscription in one shared
 * CompositeDisposable. release clears that container, disposing pending requests while leaving it
 * usable, so fetches can start again afterward.
 */
package com.veltevik.live

import com.veltevik.live.data.LiveScheduleRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LiveSchedulePresenter(
    private var mView: LiveScheduleView,
    private val mRepository: LiveScheduleRepository
) {
    companion object {
        val TAG: String = LiveSchedulePresenter::class.java.simpleName
    }

    /**
     * Created on first use, which means release also creates it if nothing was fetched before.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    fun getLiveScheduleFromRemote() {
        mView.showLoadingProgress()
        disposables.value.add(
                mRepository.getLiveSchedule()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mView.setLiveSchedule(it)
                            mView.hideLoadingProgress()
                            mView.hideError()
                        }, {
                            // A failure still hides the progress indicator, then switches the view
                            // to its error state.
                            it.printStackTrace()
                            mView.hideLoadingProgress()
                            mView.showError()
                        })
        )
    }

    /**
     * Runs without a progress indicator; errors are only printed and the view is not told.
     */
    fun getLiveScheduleForAlarmUpdate() {
        disposables.value.add(
                mRepository.getLiveScheduleForAlarmUpdate()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { mView.updateLiveScheduleAlarmStatus(it) },
                                Throwable::printStackTrace
                        )
        )
    }

    /**
     * Returned without subscribing or tracking, so the caller owns the subscription and its
     * threading.
     */
    fun onUpdateLiveAlarmState(liveSeqNo: Int, alarmYn: String): Single<String> {
        return mRepository.updateAlarmState(liveSeqNo, alarmYn)
    }

    fun release() {
        disposables.value.clear()
    }
}
