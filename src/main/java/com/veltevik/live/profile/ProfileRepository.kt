/*
 * Declares the profile screen's server calls as RxJava Singles: setting a live's alarm or a
 * creator's follow, which returns the state the server answered, and loading a profile or one page
 * of a tab's contents.
 */
package com.veltevik.live.profile

import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.entities.ProfileTabType
import io.reactivex.Single

/** A creator's profile, lives, follow and alarms. */
interface ProfileRepository {
    fun contentAlarm(mediaNo: Long, state: LiveAlarmState): Single<LiveAlarmState>
    fun creatorSubscribe(profileId: String, state: FollowState): Single<FollowState>
    fun getContents(profileId: String, tabType: ProfileTabType, pageIndex: Int, pageSize: Int): Single<List<AdapterItem.Content>>
    fun getProfile(profileId: String): Single<AdapterItem.Profile>
}
