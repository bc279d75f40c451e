/*
 * Loads one page of a profile tab's contents through ProfileRepository and turns an empty page
 * into a single empty row for that tab. A null Params fails at once.
 */
package com.veltevik.live.usecases

import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single

/**
 * 프로파일 서브 필터 변경: the first contents of the chosen tab, or its empty row.
 */
class FilterPage : UseCase<FilterPage.Params, Single<List<AdapterItem>>> {

    class Params(val profileId: String, val tabType: ProfileTabType, val pageIndex: Int, val pageSize: Int)

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    override fun execute(params: Params?): Single<List<AdapterItem>> {
        if (params == null) return Single.error(Throwable("FilterPage: parameter must not be null"))

        return profileRepository.getContents(params.profileId, params.tabType, params.pageIndex, params.pageSize)
            .map { contentsOrEmpty(it, params.tabType) }
    }

    companion object {
        /**
         * Shared with InitializePage: an empty list becomes one EmptyContent for the tab, and any
         * other list is returned as it is.
         */
        fun contentsOrEmpty(contents: List<AdapterItem.Content>, tabType: ProfileTabType): List<AdapterItem> =
            if (contents.isEmpty()) listOf(AdapterItem.EmptyContent(tabType)) else contents
    }
}
