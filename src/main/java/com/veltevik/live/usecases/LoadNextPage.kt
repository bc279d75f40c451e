/*
 * Fetches a further page of a profile tab through ProfileRepository, passing the index and size as
 * given. A null Params fails at once.
 */
package com.veltevik.live.usecases

import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single

/**
 * 프로파일 콘텐츠 다음 페이지
 */
class LoadNextPage : UseCase<LoadNextPage.Params, Single<List<AdapterItem.Content>>> {

    class Params(val profileId: String, val tabType: ProfileTabType, val pageIndex: Int, val pageSize: Int)

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    override fun execute(params: Params?): Single<List<AdapterItem.Content>> {
        if (params == null) return Single.error(Throwable("LoadNextPage: parameter must not be null"))

        /**
         * Unlike FilterPage, an empty page stays an empty list, with no empty row added.
         */
        return profileRepository.getContents(params.profileId, params.tabType, params.pageIndex, params.pageSize)
    }
}
