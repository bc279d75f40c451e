/*
 * Converts a ReplayVodCollection into a ReplayItem.Curation. Missing fields become -1, empty
 * strings or an empty list, and each nested VOD is converted by VodContentMapper.
 */
package com.veltevik.live.replay.tab.mapper

import com.veltevik.live.data.model.api.ReplayVodCollection
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.Mapper

class CurationMapper : Mapper<ReplayVodCollection, ReplayItem.Curation> {
    override fun map(from: ReplayVodCollection): ReplayItem.Curation {
        return ReplayItem.Curation(
            vodCollectionNo = from.vodCollectionNo ?: -1,
            thumbImg = from.resourceInfo?.fileUrl ?: "",
            curationTitle = from.collectionTitle ?: "",
            vodList = from.vodList?.map {
                VodContentMapper().map(it)
            } ?: arrayListOf()
        )
    }

    override fun map(from: ReplayVodCollection, vararg args: Any): ReplayItem.Curation {
        // If the first extra argument is missing or is not a Boolean, the plain mapping is used,
        // so the VODs get no list index and no like-state change.
        val where = (args.getOrNull(0) as? Boolean) ?: return map(from)
        return ReplayItem.Curation(
            vodCollectionNo = from.vodCollectionNo ?: -1,
            thumbImg = from.resourceInfo?.fileUrl ?: "",
            curationTitle = from.collectionTitle ?: "",
            vodList = from.vodList?.mapIndexed { index, vodContent ->
                VodContentMapper().map(vodContent, where,index)
            } ?: arrayListOf()
        )
    }

}
