/*
 * Builds a VodInfoContent that holds the total VOD count, or 0 when the API gives none.
 */
package com.veltevik.live.replay.data.mapper

import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.replay.data.VodInfoContent
import com.veltevik.live.utils.Mapper

class VodInfoMapper : Mapper<ReplayVodListData, VodInfoContent> {

    override fun map(from: ReplayVodListData): VodInfoContent {
        return VodInfoContent(from.totalCount ?: 0)
    }

    /**
     * A leading Boolean sets the no-deal flag; any other first argument leaves it false.
     */
    override fun map(from: ReplayVodListData, vararg args: Any): VodInfoContent {
        return map(from).also { content ->
            content.isNoDealContent = args.getOrNull(0) as? Boolean ?: false
        }
    }

}
