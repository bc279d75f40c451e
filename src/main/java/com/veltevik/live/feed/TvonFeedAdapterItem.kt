/*
 * Defines the row models for a feed list as one sealed hierarchy. Each nested class carries the
 * data for one kind of row, so a `when` over `TvonFeedAdapterItem` can cover every row kind
 * without an else branch. Most fields are nullable, so code that reads them must handle absent
 * data.
 */
package com.veltevik.live.feed

import com.veltevik.live.data.model.api.CurationInfoData
import com.veltevik.live.data.model.api.ProfileInfo
import com.veltevik.live.data.model.api.ResourceInfo
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.data.model.api.TvonFeedNotice
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.data.model.api.VodContent

sealed class TvonFeedAdapterItem {
    data class TvonFeedNewChannelData(
        val channelInfoList: List<TvonFeedChannelInfo>
    ) : TvonFeedAdapterItem()

    /**
     * `title` has a default, so callers can omit it; `hasFollowChannel` is mutable and starts as
     * true.
     */
    data class FollowChannel(
        val title: String = "나의 구독",
        var hasFollowChannel: Boolean = true
    ) : TvonFeedAdapterItem()

    /**
     * The list is nullable and reassignable after the row is built.
     */
    data class TvonFeedReviewTvonData(
        var vodList: List<VodContent>?
    ) : TvonFeedAdapterItem()

    data class TvonFeedNoticeData(
        var tvonFeedBoardNoticeList: List<TvonFeedNotice>?
    ) : TvonFeedAdapterItem()

    data class TvonFeedRecommendItemData(
        var curation: List<CurationInfoData>?
    ) : TvonFeedAdapterItem()

    /**
     * Every field is nullable, so any of them may be missing.
     */
    data class TvonFeedRecommendVodData(
        val vodCollectionNo: Long?,
        val collectionTitle: String?,
        val type: String?,
        val sortOrder: Long?,
        val useYn: String?,
        val resourceInfo: ResourceInfo?,
        val vodList: List<VodContent>?
    ): TvonFeedAdapterItem()

    data class TvonFeedMyProfileData(
        var tmonyIconImage: String?,
        var myFollowCount: Int?,
        var totalChannelCount: Long?,
        var tvonScheduleInfoList: List<TvonFeedSchedule>?
    ): TvonFeedAdapterItem()

    /**
     * `channelType` falls back to -1 when the caller does not pass it.
     */
    data class ChannelFeed (
        val channelType: Int = -1,
        val profileInfo: ProfileInfo?,
        val live: List<TvonFeedSchedule>?,
        val vod: List<VodContent>?,
    ) : TvonFeedAdapterItem()

    data class AllChannel(
        val title: String = "전체 채널"
    ) : TvonFeedAdapterItem()

    /**
     * Follow fields are `var`. Changing them alters this data class's equals and hashCode.
     */
    data class ChannelInfo(
        val ownerSeqno: Long?,
        val profileId: String?, //프로파일 아이디
        val profileName: String?, //프로파일 이름
        val profileImageUrl: String?, //프로파일 이미지
        val profileDesc: String?, //프로파일 설명
        val sendbirdId: String?, //샌드버드 채널 아이디
        var followYn : String?,
        var followerCount : Int?,
        val use : Boolean?,
        var isMyFollowChannel : Boolean?
    ): TvonFeedAdapterItem()

}
