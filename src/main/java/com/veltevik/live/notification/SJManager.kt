/*
 * Broadcasts live alarm and follow state changes through two PublishSubjects that callers observe
 * through alarmObservable and followObservable. Each notify call emits to subscribers first and
 * then stores the content as the latest of its kind. While the floating player is attached, every
 * alarm change is also appended to alarmList and the newest follow change is kept in
 * lastFollowItem, until clearList empties them.
 */
package com.veltevik.live.notification

import com.veltevik.TmonApp
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.floating.FloatingPlayerManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object SJManager {
    class FollowContent {
        var followKey: Int = 0
        var profileId: String = ""
        var followState: FollowState = FollowState.N

        /**
         * A receiver compares its own key with followKey to tell whether this change is the one it
         * issued.
         */
        fun isValidKey(key: Int): Boolean {
            return this.followKey == key
        }
    }

    class AlarmContent {
        var alarmKey: Int = 0
        var mediaNo: Long = -1
        var alarmState: LiveAlarmState = LiveAlarmState.OFF

        fun isValidKey(key: Int): Boolean {
            return this.alarmKey == key
        }
    }

    private var lastAlarmContent : AlarmContent = AlarmContent()
    private var lastFollowContent : FollowContent = FollowContent()
    private var alarmSubject: PublishSubject<AlarmContent> = PublishSubject.create()
    private var followSubject: PublishSubject<FollowContent> = PublishSubject.create()
    /**
     * Appended only while the floating player is attached; entries are never merged, so the same
     * media number can appear more than once.
     */
    val alarmList = mutableListOf<AlarmContent>()
    var lastFollowItem: FollowContent? = null

    fun notifyAlarmState(alarmContent: AlarmContent) {
        // Subscribers receive the change before it is stored or recorded.
        alarmSubject.onNext(alarmContent)
        lastAlarmContent = alarmContent
        addIfAttached(alarmContent = alarmContent)
    }

    fun notifyFollowState(followContent: FollowContent) {
        followSubject.onNext(followContent)
        lastFollowContent = followContent
        addIfAttached(followContent = followContent)
    }

    /**
     * Resets only the attached-player records; lastAlarmContent and lastFollowContent keep their
     * values.
     */
    fun clearList(){
        alarmList.clear()
        lastFollowItem = null
    }

    // Remembers changes only while the floating player is attached
    private fun addIfAttached(followContent: FollowContent? = null, alarmContent: AlarmContent? = null){
        val context = TmonApp.getApp().applicationContext
        // Attachment is checked at each call, so changes made while detached are not recorded.
        val attached = FloatingPlayerManager.getInstance(context).isAttached
        if (attached){
            alarmContent?.let {
                alarmList.add(it)
            }

            followContent?.let {
                lastFollowItem = it
            }
        }
    }

    val alarmObservable: Observable<AlarmContent>
        get() = alarmSubject.hide()

    val followObservable: Observable<FollowContent>
        get() = followSubject.hide()
}
