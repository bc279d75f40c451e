/*
 * Models every kind of row the replay tab list can show as one sealed hierarchy, so consumers can
 * branch exhaustively on the subtype. Video rows implement IVodContent and the banner row
 * implements MediaBanner. Flags such as isNoDealContent, isLastItem and titleVisible live in class
 * bodies, so they are set after construction and fall outside data-class equality and copy.
 */
package com.veltevik.live.replay.tab

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.R
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.live.IVodContent
import com.veltevik.live.MediaBanner
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.entities.LikeState

sealed class ReplayItem : MediaCommonItem {

    data class VodInfo(
        val vodCount : Int
    ) : ReplayItem(){
        val titleId = R.string.replay_vod_list_title
        /**
         * Declared in the body, so equals, hashCode and copy ignore it, and a copied VodInfo
         * starts again at false.
         */
        var isNoDealContent = false
    }

    data class VodContent(
        override val vodNo: Int,
        override val vodImg: String,
        override val vodTitle: String,
        override val playbackTime: String,
        override var likeState: LikeState,
        val vodHeight : Int,
        val vodWidth : Int,
        val dealList: List<DealSummary>? = null,
        val recommendDealList: List<DealSummary>? = null,
        val profileInfo: ReplayVodContent.ProfileInfo?,
        override var listIndex: Int = 0
    ) : ReplayItem(), IVodContent {
        /**
         * Outside the constructor, so a copy resets it to false and the caller must mark the last
         * item again.
         */
        override var isLastItem = false
    }

    data class VodDealContent(
        val list : List<VodContent>
    ) : ReplayItem(){
        var titleVisible = true
        /**
         * Read from list.size once at construction, so assigning it later does not change list.
         */
        var size = list.size
    }

    data class Banner(
        @JsonProperty("big") override val big: List<RecommendTabBaseData>? = null,
        @JsonProperty("small") override val small: List<RecommendTabBaseData>? = null,
        @JsonProperty("bigImageRatio") override val bigImageRatio: Float = 0F,
        @JsonProperty("smallImageRatio") override val smallImageRatio: Float = 0F,
        override val bannerType : MediaBanner.BannerType = MediaBanner.BannerType.REPLAY
    ) : ReplayItem(), MediaBanner

    data class Recommend(
        val recommendTitle : String,
        override val vodNo: Int,
        val mediaNo: Int,
        override val vodTitle: String,
        val width : Int, //가로
        val height : Int,
        override val playbackTime: String,
        val videoUrl : String,
        val imageUrl : String,
        val profileInfo: ReplayVodContent.ProfileInfo?,
        val dealList : List<DealSummary>,
        override var listIndex: Int = 0
    ): ReplayItem(), IVodContent{
        /**
         * Always returns UNLIKE and discards any assigned value, so no like state is kept for
         * Recommend rows.
         */
        override var likeState: LikeState
            get() = LikeState.UNLIKE
            set(value) {}
        override val vodImg: String
            get() = imageUrl
        override var isLastItem = false

    }

    /**
     * A plain class rather than a data class, so two instances are equal only if they are the same
     * object.
     */
    class VodListTitle(val isNoDealContent : Boolean) : ReplayItem()

    data class Curation(
        val vodCollectionNo : Int,
        val thumbImg : String,
        val curationTitle : String,
        val vodList : List<VodContent>,
    ) : ReplayItem()

    /**
     * One shared instance, so every more-videos row is the same object.
     */
    object MoreVod : ReplayItem()
}
