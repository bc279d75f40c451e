/*
 * Turns a profile id into a Single of the profile item by asking a repository that this class
 * builds for itself. Null params, or a null result from the repository, become a failed Single.
 */
package com.veltevik.live.usecases

import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single

class GetProfileInfo : UseCase<GetProfileInfo.Params, Single<AdapterItem.Profile>> {

    private val profileRepository: ProfileRepository

    init {
        profileRepository = ProfileRepositoryImpl()
    }

    override fun execute(params: GetProfileInfo.Params?): Single<AdapterItem.Profile> {
        if (params != null) {
            val profileInfo = profileRepository.getProfile(params.profileId)
            if (profileInfo != null) {
                return profileInfo
            }
        }
        // The failure is delivered to the subscriber of the Single rather than thrown here.
        return Single.error(Throwable("GetProfileInfo: parameter(profileId) must not be null"))
    }

    class Params constructor(val profileId: String)

}
