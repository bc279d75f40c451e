/*
 * Loads the first page of a curation collection. The collection info and its first page of
 * contents are requested, zipped, and combined into a single list that starts with the info item.
 * If either request fails, the returned Single fails.
 */
package com.veltevik.live.usecases.curation

import com.veltevik.live.curation.CurationItem
import com.veltevik.live.curation.CurationRepository
import com.veltevik.live.curation.CurationRepositoryImpl
import com.veltevik.live.usecases.UseCase
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * 큐레이션 관련 데이터 모두 불러올때...
 */
class InitCurationPage : UseCase<InitCurationPage.Params, Single<List<CurationItem>>> {

    class Params(val vodCollectionNo: Int, val pageIndex: Int, val listSize: Int)

    /**
     * Each use-case instance creates its own repository.
     */
    private val repository: CurationRepository = CurationRepositoryImpl()

    /**
     * Example: info with 3 contents gives [info, c1, c2, c3]. Info with 0 contents gives an empty
     * list, so the header is dropped too.
     */
    private fun combineInfoAndContents(info: CurationItem.Info, contents: List<CurationItem>): List<CurationItem> {
        val combined = mutableListOf<CurationItem>()
        if (contents.isNotEmpty()) {
            combined.add(info)
            combined.addAll(contents)
        }
        return combined
    }

    override fun execute(parameter: Params?): Single<List<CurationItem>> {
        // A null parameter is reported through the Single as an error rather than thrown.
        if (parameter == null) return Single.error(Throwable("InitPage: parameter must not be null"))

        return repository.getInfo(parameter.vodCollectionNo).zipWith(
            repository.getContents(parameter.vodCollectionNo, parameter.pageIndex, parameter.listSize),
            BiFunction { info, contents -> combineInfoAndContents(info, contents) }
        )
    }
}
