/*
 * Turns a live's alarm on or off through a ProfileRepository that each instance creates for
 * itself. A null Params fails the Single at once; otherwise the repository's Single is returned as
 * it is.
 */
package com.veltevik.live.usecases

import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single

/**
 * 라이브 알림 신청/해제: the Single gives the alarm state that the server answered.
 */
class ContentAlarm : UseCase<ContentAlarm.Params, Single<LiveAlarmState>> {

    class Params(val mediaNo: Long, val state: LiveAlarmState)

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    override fun execute(params: Params?): Single<LiveAlarmState> {
        if (params == null) return Single.error(Throwable("ContentAlarm: parameter must not be null"))

        return profileRepository.contentAlarm(params.mediaNo, params.state)
    }
}
