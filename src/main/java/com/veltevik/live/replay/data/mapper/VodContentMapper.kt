/*
 * Turns an API VodContent into a ReplayVodContent and fills in defaults where values are missing.
 * The vararg overload runs the plain map first, then may set the list index and clear a like.
 */
package com.veltevik.live.replay.data.mapper

import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.data.ReplayVodContent
import com.veltevik.live.utils.Mapper

class VodContentMapper : Mapper<VodContent, ReplayVodContent> {

    override fun map(from: VodContent): ReplayVodContent {
        return ReplayVodContent(from.resourceInfo?.fileUrl ?: "").apply {
            vodNo = from.vodNo
            vodTitle = from.vodTitle ?: ""
            playbackTime = from.playbackTime
            likeState = from.likeState
            mediaNo = from.mediaNo
            vodUrl = from.videoUrl
            // A missing resourceInfo gives -1 for both height and width.
            height = from.resourceInfo?.height ?: -1
            width = from.resourceInfo?.width ?: -1
            dealList = from.dealList
            recommendDealList = from.recommendDealList
            profileInfo = from.profileInfo
        }
    }

    // args[0] 이 Boolean 이면 args[1] 로 listIndex 를 설정하고,
    // args[0] 이 false 이면서 좋아요 상태인 경우 좋아요를 해제함
    override fun map(from: VodContent, vararg args: Any): ReplayVodContent {
        return map(from).also { content ->
            (args.getOrNull(0) as? Boolean)?.let {
                // Example: args (true, 3) sets listIndex 3 and keeps LIKE, while args (false) sets
                // listIndex 0 and turns LIKE into UNLIKE.
                content.listIndex = args.getOrNull(1) as? Int ?: 0

                if (content.likeState == LikeState.LIKE && !it) {
                    content.likeState = LikeState.UNLIKE
                    // The new value is also written back to the source, so this call changes from.
                    from.likeYn = content.likeState.value
                }
            }
        }
    }
}
