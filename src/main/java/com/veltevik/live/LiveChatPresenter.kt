/*
 * Connects the live chat streams of LiveChatManager to a LiveChatView, moving each result onto the
 * Android main thread before it reaches the view. subscribeChatMessage starts the long-lived chat
 * streams into one CompositeDisposable, and user actions such as likes, shares and deal refreshes
 * go into a second one. Errors are printed and never reach the view. release clears both
 * containers and drops the view, so any callback that still arrives finds mView null and does
 * nothing.
 */
package com.veltevik.live

import com.veltevik.live.chat.LiveChatManager
import com.veltevik.live.data.LiveRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveChatPresenter(
    private var mView: LiveChatView?,
    private val mRepository: LiveRepository,
    private val mChatManager: LiveChatManager
) {

    companion object {
        val TAG: String = LiveChatPresenter::class.java.simpleName
        /**
         * Used as both the initial delay and the period of the polling interval, in seconds.
         */
        const val REACTION_COUNT_REFRESH_INTERVAL_SEC: Int = 10
    }

    /**
     * Holds the streams started by subscribeChatMessage. clear() disposes them but leaves the
     * container usable for the next subscribeChatMessage call.
     */
    private val mChatSubscriptions = CompositeDisposable()
    /**
     * Holds one-off requests started by user actions, so disposeChatMessage can stop the chat
     * streams without cancelling these.
     */
    private val mReactionSubscriptions = CompositeDisposable()

    private fun pollLikeCount(): Disposable {
        // The first tick comes only after 10 seconds, since setCurrentLikeCount covers the
        // starting count. A failed request is logged and skipped, so polling goes on at the
        // next tick.
        return Observable.interval(REACTION_COUNT_REFRESH_INTERVAL_SEC.toLong(), REACTION_COUNT_REFRESH_INTERVAL_SEC.toLong(), TimeUnit.SECONDS)
            .flatMapMaybe {
                // The Single is turned into a Maybe so that onErrorComplete can drop a failure as
                // an empty result. flatMapMaybe does not wait for one request before the next
                // tick, so slow replies may overlap.
                mChatManager.getReactionCount("likes").toMaybe()
                    .doOnError { it.printStackTrace() }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.setReactionCount(it)
                }
            }) {
                it.printStackTrace()
            }
    }

    private fun setCurrentLikeCount(): Disposable {
        // Waits for the first true connected state. If the stream ends without ever emitting true,
        // firstOrError makes this fail and only the stack trace is printed.
        return mChatManager.connectedState
            .filter { it }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs on the main thread because of the observeOn above. The second observeOn
                // below is needed because getReactionCount may reply on another thread.
                mView?.notifyEnterUser(mChatManager.currentDisplayName, mChatManager.welcomeMessage)
            }
            .flatMap { mChatManager.getReactionCount("likes") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.setReactionCount(it)
                }
            }) {
                it.printStackTrace()
            }
    }

    private fun subscribeLikeReactionMaxCount(): Disposable {
        // distinctUntilChanged stops metadata updates that keep the same maximum from resetting
        // the view.
        return mChatManager.channelMetadata
            .map { it.reactionViewMaxCount }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.setLikeReactionViewMaxCount(it)
                }
            }) {
                it.printStackTrace()
            }
    }

    private fun subscribeLivePurchase(): Disposable {
        return mChatManager.livePurchaseEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.showLivePurchaseEvent(it)
                }
            }) {
                it.printStackTrace()
            }
    }

    private fun subscribeShareMessages(): Disposable {
        return mChatManager.shareMessages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    // Share messages go to the view through the same addUserMessage as ordinary
                    // chat messages.
                    mView?.addUserMessage(it)
                }
            }) {
                it.printStackTrace()
            }
    }


    private fun subscribeUserMessages(): Disposable {
        return mChatManager.userMessages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.addUserMessage(it)
                }
            }) {
                it.printStackTrace()
            }
    }


    private fun subscribeReactions(): Disposable {
        return mChatManager.reactions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.addReaction(it)
                }
            }) {
                it.printStackTrace()
            }
    }

    private fun subscribeVideoUrl(): Disposable {
        return mChatManager.videoUrl
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The URL goes to the repository, not to the view, and is passed on without a null
                // check.
                mRepository.updateVideoUrl(it)
            }) {
                it.printStackTrace()
            }
    }

    fun release() {
        mReactionSubscriptions.clear()
        mChatSubscriptions.clear()
        // The view is cleared last. Callbacks still queued on the main thread therefore see null
        // and skip their work.
        mView = null
    }

    fun sendLikeReaction() {
        // The reply to a sent like is the updated count, so the view is refreshed without waiting
        // for the next poll.
        mReactionSubscriptions.add(mChatManager.sendLikeReaction()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    mView?.setReactionCount(it)
                }
            }) {
                it.printStackTrace()
            })
    }

    fun sendShareReaction(imgUrl: String?) {
        mReactionSubscriptions.add(mChatManager.sendShareMessage(imgUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Nothing to do on completion
                },
                {
                    it.printStackTrace()
                }
            ))
    }

    fun subscribeChatMessage() {
        mChatSubscriptions.apply {
            // Clearing first keeps repeated calls from running every stream twice.
            clear()
            addAll(
                setCurrentLikeCount(),
                subscribeUserMessages(),
                subscribeVideoUrl(),
                subscribeLivePurchase(),
                subscribeReactions(),
                subscribeShareMessages(),
                subscribeLikeReactionMaxCount(),
                pollLikeCount()
            )
        }
    }

    fun updateLiveDeal(mediaNo: Int) {
        mReactionSubscriptions.add(mRepository.getLiveContent(mediaNo, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Called on every successful reply, even when there are no deals to show.
                mView?.setChatInputState()
                it?.let {
                    mView?.setDeals(it)
                }
            }) {
                it.printStackTrace()
            })
    }

    fun disposeChatMessage() {
        // Only the chat streams stop. Pending reaction and deal requests and the view reference
        // are kept.
        mChatSubscriptions.clear()
    }
}
