/*
 * Connects chat-manager streams and repository requests to a nullable view and delivers every
 * result on the Android main thread. subscribeMessages starts the long-lived subscriptions, and
 * updateLiveDeal and updateLiveRewardView add one-shot requests. All of them share one
 * CompositeDisposable. disposeMessages clears that container, and release drops the view
 * reference, so any later emission reaches no view.
 */
package com.veltevik.live

import com.veltevik.live.chat.LiveChatManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

class LiveExtraPresenter(
    private var mView: LiveExtraView?,
    private val mRepository: LiveRepository,
    private val mChatManager: LiveChatManager,
    private val mApiParams: MediaApiParam?,
) {

    companion object {
        const val REACTION_COUNT_REFRESH_INTERVAL_SEC = 10
    }

    /**
     * Clearing this container disposes every subscription it holds but leaves it usable, so later
     * add calls still work.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Null events are skipped. The returned Disposable is added by subscribeMessages.
     */
    private fun subscribeCashEvent() =
        mChatManager.cashEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it?.let { mView?.setCashEvent(it) } },
                Throwable::printStackTrace
            )

    /**
     * Each call adds a new set of subscriptions, so calling it twice without disposeMessages
     * between the calls delivers each event twice.
     */
    fun subscribeMessages() {
        // When mApiParams or its mediaNo is null, an already-disposed Disposable takes the place
        // of the content fetch, so addAll still gets one entry per stream.
        disposables.addAll(
            mChatManager.noticeMessages
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isPin }
                .distinctUntilChanged()
                .subscribe(
                    { it?.let { mView?.addNoticeMessage(it) } },
                    Throwable::printStackTrace,
                ),
            mChatManager.adminMessages
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.hasMessage() }
                .filter { it.isUnpin }
                .subscribe(
                    { it?.let { mView?.addAdminMessage(it) } },
                    Throwable::printStackTrace,
                ),
            mChatManager.liveEndTime
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The repository gets the new end time before restartTimer runs with the same
                    // value.
                    it?.let { liveEndTime ->
                        mRepository.updateLiveEndTime(liveEndTime)
                    }
                }
                .subscribe { restartTimer(it) },
            mApiParams?.mediaNo?.let { mediaNo ->
                mRepository.getLiveContent(mediaNo, false)
                    .map { content -> content.liveInfo?.liveEndDt }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The floating button is shown even when liveEndDt is null. Only
                            // starting the timer needs a value.
                            it?.let { mView?.startTimer(it) }
                            mView?.showFloatingButton()
                        },
                        Throwable::printStackTrace,
                    )
            } ?: Disposables.disposed(),
            pollReactionCount(),
            subscribeCashEvent(),
        )
    }

    fun updateLiveDeal(mediaNo: Int) {
        disposables.add(
            mRepository.getLiveContent(mediaNo, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Both view setters read the same response object.
                        it?.let { liveContentResponse ->
                            mView?.setNoticeMessagePosition(liveContentResponse)
                            mView?.setProfileArea(liveContentResponse)
                        }
                    },
                    Throwable::printStackTrace
                )
        )
    }

    /**
     * This drives the same setCashEvent call as the chat cash-event stream, so the view shows
     * whichever value came last.
     */
    fun updateLiveRewardView(mediaNo: Int) {
        disposables.add(
            mRepository.getLiveRewardState(mediaNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { liveRewardState -> mView?.setCashEvent(liveRewardState.cashEventShowYn) },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * The first count is fetched at once, then every 10 seconds. A failed request is logged and
     * skipped, so polling goes on at the next tick.
     */
    private fun pollReactionCount() =
        Observable.interval(0, REACTION_COUNT_REFRESH_INTERVAL_SEC.toLong(), TimeUnit.SECONDS)
            .flatMapMaybe {
                // flatMapMaybe runs each tick's request without waiting for the previous one, so a
                // slow response can arrive after a newer count.
                mChatManager.getReactionCount("view").toMaybe()
                    .doOnError { it.printStackTrace() }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it?.let { mView?.setReactionCount(it) } },
                Throwable::printStackTrace,
            )

    /**
     * Used for chat end-time updates. The first content fetch calls startTimer without stopping
     * anything first.
     */
    private fun restartTimer(semaTime: Long) {
        mView?.stopTimer()
        mView?.startTimer(semaTime)
    }

    fun disposeMessages() = disposables.clear()

    /**
     * This stops no subscription. Call disposeMessages as well to end the streams.
     */
    fun release() {
        mView = null
    }
}
