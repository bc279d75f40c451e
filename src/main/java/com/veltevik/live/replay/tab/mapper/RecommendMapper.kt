/*
 * Builds a ReplayItem.Recommend from a ReplayVodCollection using the collection title and only its
 * first VOD. An absent or empty VOD list gives zeros, empty strings, a null profile and an empty
 * deal list.
 */
package com.veltevik.live.replay.tab.mapper

import com.veltevik.live.data.model.api.ReplayVodCollection
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.Mapper
import com.veltevik.live.utils.TimeFormatUtil

class RecommendMapper : Mapper<ReplayVodCollection, ReplayItem.Recommend> {
    override fun map(from: ReplayVodCollection): ReplayItem.Recommend {
        // firstOrNull returns null for an empty list instead of throwing, and every field below
        // falls back to its default.
        val vod = from.vodList?.firstOrNull()
        return ReplayItem.Recommend(
            recommendTitle = from.collectionTitle ?: "",
            vodNo = vod?.vodNo ?: 0,
            mediaNo = vod?.mediaNo ?: 0,
            vodTitle = vod?.vodTitle ?: "",
            width = vod?.width ?: 0,
            height = vod?.height ?: 0,
            playbackTime = TimeFormatUtil.ms2strFlexible(vod?.playbackTime?.toLong() ?: 0L),
            videoUrl = vod?.vodUrl ?: "",
            imageUrl = vod?.resourceInfo?.fileUrl ?: "",
            profileInfo = vod?.profileInfo,
            dealList = vod?.dealList ?: arrayListOf(),
        )
    }

}
