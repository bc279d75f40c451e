/*
 * Supplies a collection's header info, and its VOD contents page by page, as RxJava Singles.
 */
package com.veltevik.live.curation

import io.reactivex.Single

interface CurationRepository {
    fun getInfo(vodCollectionNo: Int): Single<CurationItem.Info>

    fun getContents(vodCollectionNo: Int, pageIndex: Int, listSize: Int): Single<List<CurationItem.Content>>
}
