/*
 * Exposes each feed request as a cold RxJava Single. Each public method wraps a private companion
 * helper in Single.create and subscribes on the IO scheduler. On every subscription the helper
 * builds a fresh Api object, attaches the listener that holds the emitter, and sends the request.
 * The listener later ends the Single with success or error, so data flows from the Api to the
 * listener, then to the emitter and on to the subscriber. No state is shared between calls,
 * because every subscription gets its own Api and listener.
 */
package com.veltevik.live.feed

import com.veltevik.api.media.DelTvonChannelFollowApi
import com.veltevik.api.media.GetAllChannelApi
import com.veltevik.api.media.GetFollowAndNormalChannelApi
import com.veltevik.api.media.GetFollowChannelApi
import com.veltevik.api.media.GetTvonFeedFixedChannelApi
import com.veltevik.api.media.GetTvonFeedMyProfileApi
import com.veltevik.api.media.GetTvonFeedNewChannelsApi
import com.veltevik.api.media.GetTvonFeedNoticeApi
import com.veltevik.api.media.GetTvonFeedReplayInitApi
import com.veltevik.api.media.GetTvonFeedScheduleApi
import com.veltevik.api.media.PostTvonChannelFollowApi
import com.veltevik.common.api.base.Api
import com.veltevik.live.data.model.api.AllChannel
import com.veltevik.live.data.model.api.AllChannelResponse
import com.veltevik.live.data.model.api.FollowAndNormalChannel
import com.veltevik.live.data.model.api.FollowAndNormalChannelResponse
import com.veltevik.live.data.model.api.FollowChannel
import com.veltevik.live.data.model.api.FollowChannelResponse
import com.veltevik.live.data.model.api.TvonChannelFollowResponse
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.data.model.api.TvonFeedChannelResponse
import com.veltevik.live.data.model.api.TvonFeedFixedChannel
import com.veltevik.live.data.model.api.TvonFeedMyProfile
import com.veltevik.live.data.model.api.TvonFeedMyProfileResponse
import com.veltevik.live.data.model.api.TvonFeedNewChannelResponse
import com.veltevik.live.data.model.api.TvonFeedNotice
import com.veltevik.live.data.model.api.TvonFeedNoticeResponse
import com.veltevik.live.data.model.api.TvonFeedReplayInit
import com.veltevik.live.data.model.api.TvonFeedReplayInitResponse
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.data.model.api.TvonFeedScheduleResponse
import com.veltevik.live.entities.FollowState

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class TvonFeedRepositoryImpl : TvonFeedRepository {
    /**
     * The helpers are private, so the overridden methods are the only way in. Each one runs inside
     * a Single.create block and must end by sending the request, because only its listener ever
     * terminates the Single.
     */
    companion object {
        private fun sendCreatorSubscribe(
            state: FollowState,
            profileId: String,
            emitter: SingleEmitter<TvonChannelFollowResponse>
        ) {
            // FollowState.isFollow picks the request. If it returns true, a
            // PostTvonChannelFollowApi for profileId is built, and otherwise a
            // DelTvonChannelFollowApi. Both answer with TvonChannelFollowResponse, so one listener
            // serves either.
            val api: Api<TvonChannelFollowResponse> = if (FollowState.isFollow(state)) {
                PostTvonChannelFollowApi(profileId)
            } else {
                DelTvonChannelFollowApi(profileId)
            }

            // Attaching the listener is the only link between this request and the emitter;
            // without it nothing would ever complete the Single.
            api.setOnResponseListener(CreatorSubscribeListener(emitter))
            api.send("TvonChannelCreatorSubscribeApi")
        }

        private fun fetchAllChannels(
            pageIndex: Int,
            pageSize: Int,
            emitter: SingleEmitter<AllChannel>
        ) {
            val api = GetAllChannelApi(pageIndex, pageSize)
            api.setOnResponseListener(AllChannelsListener(emitter))
            api.send()
        }

        private fun fetchFixedChannel(
            emitter: SingleEmitter<List<TvonFeedFixedChannel>>,
        ) {
            val api = GetTvonFeedFixedChannelApi()
            api.setOnResponseListener(FixedChannelListener(emitter))
            api.send("GetTvonFeedFixedChannelApi")
        }

        /**
         * memberNo may be null here and is handed to the Api unchanged, whereas
         * fetchFollowChannels requires a non-null member number.
         */
        private fun fetchFollowAndNormalChannels(
            memberNo: Long?,
            pageIndex: Int,
            pageSize: Int,
            emitter: SingleEmitter<FollowAndNormalChannel>
        ) {
            val api = GetFollowAndNormalChannelApi(memberNo, pageIndex, pageSize)
            api.setOnResponseListener(FollowAndNormalChannelsListener(emitter))
            api.send()
        }

        private fun fetchFollowChannels(
            memberNo: Long,
            pageIndex: Int,
            pageSize: Int,
            emitter: SingleEmitter<FollowChannel>
        ) {
            val api = GetFollowChannelApi(memberNo, pageIndex, pageSize)
            api.setOnResponseListener(FollowChannelsListener(emitter))
            api.send("GetFollowChannelApi")
        }

        private fun fetchMyProfile(
            memberNo: Long?,
            emitter: SingleEmitter<TvonFeedMyProfile>,
        ) {
            val api = GetTvonFeedMyProfileApi(memberNo)
            api.setOnResponseListener(MyProfileListener(emitter))
            api.send("GetTvonFeedMyProfileApi")
        }

        private fun fetchNewChannels(
            memberNo: Long?,
            pageIndex: Int,
            pageSize: Int,
            emitter: SingleEmitter<List<TvonFeedChannelInfo>>,
        ) {
            val api = GetTvonFeedNewChannelsApi(memberNo, pageIndex, pageSize)
            api.setOnResponseListener(NewChannelsListener(emitter))
            api.send()
        }

        private fun fetchNotice(
            emitter: SingleEmitter<List<TvonFeedNotice>>,
        ) {
            val api = GetTvonFeedNoticeApi()
            api.setOnResponseListener(NoticeListener(emitter))
            api.send("GetTvonFeedNoticeApi")
        }

        private fun fetchReplayInit(
            emitter: SingleEmitter<TvonFeedReplayInit>,
        ) {
            val api = GetTvonFeedReplayInitApi()
            api.setOnResponseListener(ReplayInitListener(emitter))
            api.send("GetTvonFeedReplayInitApi")
        }

        private fun fetchSchedule(
            emitter: SingleEmitter<List<TvonFeedSchedule>>,
        ) {
            val api = GetTvonFeedScheduleApi()
            api.setOnResponseListener(ScheduleListener(emitter))
            api.send("GetTvonFeedScheduleApi")
        }
    }

    /**
     * The request runs once per subscription, so subscribing twice sends the follow or unfollow
     * request twice.
     */
    override fun creatorSubscribe(
        profileId: String,
        state: FollowState
    ): Single<TvonChannelFollowResponse> {
        // subscribeOn only moves the call to send onto Schedulers.io(). The result is emitted on
        // whichever thread invokes the listener, so callers that touch the UI need their own
        // observeOn.
        return Single.create<TvonChannelFollowResponse> { emitter ->
            sendCreatorSubscribe(state, profileId, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * No cancellable is registered on the emitter, so disposing the Single does not stop the
     * request. A response that arrives later is dropped by the emitter.
     */
    override fun getAllChannels(
        pageIndex: Int,
        pageSize: Int
    ): Single<AllChannel> {
        return Single.create<AllChannel> { emitter ->
            fetchAllChannels(pageIndex, pageSize, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The emitted list is the response's data field, and a missing field fails the Single rather
     * than emitting null.
     */
    override fun getFixedChannel(): Single<List<TvonFeedFixedChannel>> {
        return Single.create<List<TvonFeedFixedChannel>> { emitter ->
            fetchFixedChannel(emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * memberNo, pageIndex and pageSize are passed through untouched, so any paging rules are
     * enforced by the Api, not here.
     */
    override fun getFollowAndNormalChannels(
        memberNo: Long?,
        pageIndex: Int,
        pageSize: Int,
    ): Single<FollowAndNormalChannel> {
        return Single.create<FollowAndNormalChannel> { emitter ->
            fetchFollowAndNormalChannels(memberNo, pageIndex, pageSize, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * memberNo is non-null here, unlike the other member-based calls in this class.
     */
    override fun getFollowChannels(
        memberNo: Long,
        pageIndex: Int,
        pageSize: Int,
    ): Single<FollowChannel> {
        return Single.create<FollowChannel> { emitter ->
            fetchFollowChannels(memberNo, pageIndex, pageSize, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A response without data fails with IllegalStateException from MyProfileListener.
     */
    override fun getMyProfile(
        memberNo: Long?,
    ): Single<TvonFeedMyProfile> {
        return Single.create<TvonFeedMyProfile> { emitter ->
            fetchMyProfile(memberNo, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * This emits the channelInfoList nested inside the response's data, not the data object
     * itself.
     */
    override fun getNewChannels(
        memberNo: Long?,
        pageIndex: Int,
        pageSize: Int,
    ): Single<List<TvonFeedChannelInfo>> {
        return Single.create<List<TvonFeedChannelInfo>> { emitter ->
            fetchNewChannels(memberNo, pageIndex, pageSize, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The Single fails if the response, its data or its boardNoticeList is null.
     */
    override fun getNotice(): Single<List<TvonFeedNotice>> {
        return Single.create<List<TvonFeedNotice>> { emitter ->
            fetchNotice(emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Like getNotice and getFixedChannel, this takes no parameters, so each subscription sends an
     * identical request.
     */
    override fun getReplayInit(): Single<TvonFeedReplayInit> {
        return Single.create<TvonFeedReplayInit> { emitter ->
            fetchReplayInit(emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The list comes from tvonFeedLiveScheduleList on the response itself rather than from a data
     * field.
     */
    override fun getSchedule(): Single<List<TvonFeedSchedule>> {
        return Single.create<List<TvonFeedSchedule>> { emitter ->
            fetchSchedule(emitter)
        }.subscribeOn(Schedulers.io())
    }
}
