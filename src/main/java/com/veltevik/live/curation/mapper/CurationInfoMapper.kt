/*
 * Maps API curation info into a UI info item in one step: missing collection number becomes -1,
 * missing texts become empty, missing count 0, resourceInfo passes through unchanged.
 */
package com.veltevik.live.curation.mapper

import com.veltevik.live.curation.CurationItem
import com.veltevik.live.data.model.api.CurationInfoData
import com.veltevik.live.utils.Mapper

class CurationInfoMapper : Mapper<CurationInfoData, CurationItem.Info> {
    override fun map(from: CurationInfoData): CurationItem.Info {
        return CurationItem.Info(
            vodCollectionNo = from.vodCollectionNo ?: -1,
            collectionTitle = from.collectionTitle ?: "",
            type = from.type ?: "",
            resourceInfo = from.resourceInfo,
            vodCount = from.vodCount ?: 0
        )
    }
}
