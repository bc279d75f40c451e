/*
 * Turns a ReplayVodContent into a ReplayItem.VodContent, with empty strings for missing text and
 * -1 for a missing image width or height. The vararg overload also sets the list position and can
 * change the like state; CurationMapper calls it with a Boolean flag and an index.
 */
package com.veltevik.live.replay.tab.mapper

import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.Mapper
import com.veltevik.live.utils.TimeFormatUtil

class VodContentMapper : Mapper<ReplayVodContent, ReplayItem.VodContent> {
    override fun map(from: ReplayVodContent): ReplayItem.VodContent {
        return ReplayItem.VodContent(
            from.vodNo,
            vodImg = from.resourceInfo?.fileUrl ?: "",
            vodTitle = from.vodTitle ?: "",
            playbackTime = TimeFormatUtil.ms2strFlexible(from.playbackTime),
            likeState = from.likeState,
            vodHeight = from.resourceInfo?.height ?: -1,
            vodWidth = from.resourceInfo?.width ?: -1,
            from.dealList,
            from.recommendDealList,
            from.profileInfo
        )
    }

    override fun map(from: ReplayVodContent, vararg args: Any): ReplayItem.VodContent {
        return map(from).apply {
            val vodWhere = args.getOrNull(0) as? Boolean
            if (vodWhere != null) {
                listIndex = args.getOrNull(1) as? Int ?: 0
                // With a false flag, LIKE becomes UNLIKE on the mapped item, and the source
                // object's likeYn is overwritten with the same value, so the input is changed as
                // well.
                if(likeState == LikeState.LIKE && vodWhere == false) {
                    likeState = LikeState.UNLIKE
                    from.likeYn = likeState.value
                }
            }
        }
    }

}
