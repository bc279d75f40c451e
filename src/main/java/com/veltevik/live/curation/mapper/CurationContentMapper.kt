/*
 * Turns API curation content records into UI content items, using zero for missing numbers, empty
 * text for missing strings and text for playback time. The vararg overload reuses the
 * single-argument map, then may set the list position and clear a like, also writing the cleared
 * state back into the source record.
 */
package com.veltevik.live.curation.mapper

import com.veltevik.live.curation.CurationItem
import com.veltevik.live.data.model.api.CurationContentPage
import com.veltevik.live.entities.LikeState
import com.veltevik.live.utils.Mapper
import com.veltevik.live.utils.TimeFormatUtil

class CurationContentMapper : Mapper<CurationContentPage.Content, CurationItem.Content> {
    override fun map(from: CurationContentPage.Content): CurationItem.Content {
        return CurationItem.Content(
            vodNo = from.vodNo ?: 0,
            vodImg = from.resourceInfo?.fileUrl ?: "",
            vodTitle = from.vodTitle ?: "",
            playbackTime = TimeFormatUtil.ms2strFlexible(from.playbackTime ?: 0L),
            likeState = LikeState.getState(from.likeYn),
            mediaNo = from.mediaNo ?: 0,
            videoUrl = from.videoUrl ?: "",
            viewCnt = from.viewCnt ?: 0
        )
    }

    override fun map(from: CurationContentPage.Content, vararg args: Any): CurationItem.Content {

        val content = map(from)

        // args[0]: whether a like may stay set, args[1]: position in the list
        val isNeedMap = args.getOrNull(0) as? Boolean
        // Nothing beyond the plain map happens unless args[0] is a Boolean; e.g. args (false, 3)
        // gives listIndex 3 and turns LIKE into UNLIKE.
        isNeedMap?.let { isNeedLike ->

            content.listIndex = (args.getOrNull(1) as? Int) ?: 0

            if(content.likeState == LikeState.LIKE && !isNeedLike) {
                content.likeState = LikeState.UNLIKE
                from.likeYn = content.likeState.value
            }
        }

        return content
    }
}
