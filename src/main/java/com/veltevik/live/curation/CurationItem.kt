/*
 * Models the rows of a curated VOD collection screen: an Info header carrying the collection's
 * metadata and Content rows, one per VOD. Content implements IVodContent so it can be handled like
 * other VOD rows.
 */
package com.veltevik.live.curation

import com.veltevik.live.IVodContent
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.data.model.api.ResourceInfo
import com.veltevik.live.entities.LikeState

sealed class CurationItem : MediaCommonItem {
    data class Info(
        val vodCollectionNo: Int,
        val collectionTitle: String,
        val type: String,
        val resourceInfo: ResourceInfo?,
        val vodCount: Int
    ): CurationItem()

    data class Content(override val vodNo: Int,
                       override val vodImg: String,
                       override val vodTitle: String,
                       override val playbackTime: String,
                       override var likeState: LikeState,
                       val mediaNo: Int,
                       val videoUrl: String,
                       val viewCnt: Int,
                       override var listIndex: Int = 0,): CurationItem(), IVodContent {
        /**
         * Because this property is declared in the class body, it is left out of the data class's
         * equals, hashCode and copy.
         */
        override var isLastItem: Boolean = false
    }
}
