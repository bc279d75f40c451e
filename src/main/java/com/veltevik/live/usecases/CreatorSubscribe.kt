/*
 * Follows or unfollows a creator through a ProfileRepository that each instance creates for
 * itself. A null Params fails the Single at once; otherwise the repository's Single is returned
 * unchanged.
 */
package com.veltevik.live.usecases

import com.veltevik.live.entities.FollowState
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single

/**
 * 작가 구독 신청/해제: the Single gives the follow state that the server answered.
 */
class CreatorSubscribe : UseCase<CreatorSubscribe.Params, Single<FollowState>> {

    class Params(val profileId: String, val state: FollowState)

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    override fun execute(params: Params?): Single<FollowState> {
        if (params == null) return Single.error(Throwable("CreatorSubscribe: parameter must not be null"))

        return profileRepository.creatorSubscribe(params.profileId, params.state)
    }
}
