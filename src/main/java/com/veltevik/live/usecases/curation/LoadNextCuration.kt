/*
 * Loads a later page of contents for a curation collection. Unlike InitCurationPage, it adds no
 * info item, and an empty page is passed through as is.
 */
package com.veltevik.live.usecases.curation

import com.veltevik.live.curation.CurationItem
import com.veltevik.live.curation.CurationRepository
import com.veltevik.live.curation.CurationRepositoryImpl
import com.veltevik.live.usecases.UseCase
import io.reactivex.Single

class LoadNextCuration : UseCase<LoadNextCuration.Params, Single<List<CurationItem.Content>>> {

    class Params(val vodCollectionNo: Int, val pageIndex: Int, val listSize: Int)

    private val repository: CurationRepository = CurationRepositoryImpl()

    override fun execute(parameter: Params?): Single<List<CurationItem.Content>> {
        /**
         * A null parameter is reported through the Single as an error rather than thrown.
         */
        if (parameter == null) return Single.error(Throwable("LoadNextCuration: parameter must not be null"))

        return repository.getContents(parameter.vodCollectionNo, parameter.pageIndex, parameter.listSize)
    }
}
