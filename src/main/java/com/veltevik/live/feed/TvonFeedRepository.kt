/*
 * Declares the feed's data calls, each returning an RxJava Single that yields one value or one
 * error. Paged calls take pageIndex and pageSize side by side. The member number is nullable for
 * getFollowAndNormalChannels, getMyProfile and getNewChannels, so those can be called without a
 * member, while getFollowChannels requires one. creatorSubscribe is the only call that sends a
 * change: it takes the FollowState to send for a profile and yields the server's follow response.
 */
package com.veltevik.live.feed

import com.veltevik.live.data.model.api.AllChannel
import com.veltevik.live.data.model.api.FollowAndNormalChannel
import com.veltevik.live.data.model.api.FollowChannel
import com.veltevik.live.data.model.api.TvonChannelFollowResponse
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.data.model.api.TvonFeedFixedChannel
import com.veltevik.live.data.model.api.TvonFeedMyProfile
import com.veltevik.live.data.model.api.TvonFeedNotice
import com.veltevik.live.data.model.api.TvonFeedReplayInit
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import io.reactivex.Single

/** The TV-on feed's sources: channels, the member's profile, notices, replays and the schedule. */
interface TvonFeedRepository {
    fun creatorSubscribe(profileId: String, state: FollowState): Single<TvonChannelFollowResponse>
    fun getAllChannels(pageIndex: Int, pageSize: Int): Single<AllChannel>
    fun getFixedChannel(): Single<List<TvonFeedFixedChannel>>
    fun getFollowAndNormalChannels(memberNo: Long?, pageIndex: Int, pageSize: Int): Single<FollowAndNormalChannel>
    fun getFollowChannels(memberNo: Long, pageIndex: Int, pageSize: Int): Single<FollowChannel>
    fun getMyProfile(memberNo: Long?): Single<TvonFeedMyProfile>
    fun getNewChannels(memberNo: Long?, pageIndex: Int, pageSize: Int): Single<List<TvonFeedChannelInfo>>
    fun getNotice(): Single<List<TvonFeedNotice>>
    fun getReplayInit(): Single<TvonFeedReplayInit>
    fun getSchedule(): Single<List<TvonFeedSchedule>>
}
