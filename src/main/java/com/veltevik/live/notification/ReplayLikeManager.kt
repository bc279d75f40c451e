/*
 * Process-wide hub for replay like changes. notify pushes a LikeContent to likeObservable
 * subscribers and keeps that same instance as the last one, and updateLikeContentInfo edits that
 * kept instance in place. The PublishSubject delivers only changes made after a subscriber joins.
 */
package com.veltevik.live.notification

import com.veltevik.live.entities.LikeState
import com.veltevik.preferences.UserPreference

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ReplayLikeManager {

    class LikeContent {
        var likeKey: Int = 0
        var vodNo: Long = -1
        var likeState: LikeState = LikeState.UNLIKE

        /**
         * Lets a receiver tell whether an event carries the key it issued.
         */
        fun isValidKey(key: Int): Boolean {
            return this.likeKey == key
        }
    }

    private var lastLikeContent : LikeContent = LikeContent()
    /**
     * Yields the last content only when it is in LIKE state and the user is logged in; otherwise
     * null.
     */
    val lastLikeContentIfLogined
        get() =
            if (lastLikeContent.likeState == LikeState.LIKE && UserPreference.isLogined() ){
                lastLikeContent
            } else {
                null
            }

    private var likeSubject: PublishSubject<LikeContent> = PublishSubject.create()

    fun notify(likeContent: LikeContent) {
        likeSubject.onNext(likeContent)
        lastLikeContent = likeContent
    }

    /**
     * Changes the object last passed to notify, so the caller that sent it sees these edits too.
     */
    fun updateLikeContentInfo(vodNo: Long, likeState: LikeState) {
        lastLikeContent.vodNo = vodNo
        lastLikeContent.likeState = likeState
    }

    val likeObservable: Observable<LikeContent>
        get() = likeSubject.hide()
}
