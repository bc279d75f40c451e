/*
 * Builds the profile screen's first list by zipping the profile request with the tab's contents
 * request. The Single fails if either request fails, and a null Params fails at once.
 */
package com.veltevik.live.usecases

import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.profile.ProfileRepository
import com.veltevik.live.profile.ProfileRepositoryImpl
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * 프로파일 화면 첫 페이지: the profile row, then the filter and the tab's first contents.
 */
class InitializePage : UseCase<InitializePage.Params, Single<List<AdapterItem>>> {

    class Params(val profileId: String, val tabType: ProfileTabType, val pageIndex: Int, val pageSize: Int)

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    override fun execute(params: Params?): Single<List<AdapterItem>> {
        if (params == null) return Single.error(Throwable("InitializePage: parameter must not be null"))

        return profileRepository.getProfile(params.profileId).zipWith(
            profileRepository.getContents(params.profileId, params.tabType, params.pageIndex, params.pageSize),
            BiFunction { profile, contents -> combine(profile, contents, params.tabType) }
        )
    }

    /**
     * Example: no contents and liveCount 0 give the profile, then EmptyAllContent. No contents
     * with liveCount 3 give the profile, ContentFilter and the tab's EmptyContent. A non-empty
     * page gives the profile, ContentFilter and the contents.
     */
    private fun combine(profile: AdapterItem.Profile, contents: List<AdapterItem.Content>, tabType: ProfileTabType): List<AdapterItem> {
        val list = mutableListOf<AdapterItem>(profile)
        // A creator with no live at all gets one empty row and no filter.
        if (contents.isEmpty() && profile.liveCount == 0L) {
            list.add(AdapterItem.EmptyAllContent)
            return list
        }
        list.add(AdapterItem.ContentFilter)
        list.addAll(FilterPage.contentsOrEmpty(contents, tabType))
        return list
    }
}
