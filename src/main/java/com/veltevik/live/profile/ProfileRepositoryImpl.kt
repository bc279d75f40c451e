/*
 * Wraps four callback-based Volley requests (toggle a content alarm, toggle a creator follow, load
 * one page of creator content, load a creator profile) as RxJava Singles. Each public method
 * returns a Single.create that subscribes on the io scheduler and hands its emitter to a private
 * request method. That method picks the Api class, attaches a listener and sends the request. The
 * listener emits the response, mapped where needed through ContentMapper or ProfileMapper, and
 * fails the Single on a network error, an empty body or a mapping exception. No state is kept
 * between calls, so each subscription builds and sends a fresh request.
 */
package com.veltevik.live.profile

import com.android.volley.VolleyError
import com.veltevik.api.media.DelContentAlarmApi
import com.veltevik.api.media.DelCreatorSubscribeApi
import com.veltevik.api.media.GetCreatorContentApi
import com.veltevik.api.media.GetCreatorProfileApi
import com.veltevik.api.media.PostContentAlarmApi
import com.veltevik.api.media.PostCreatorSubscribeApi
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.FollowResponse
import com.veltevik.live.data.model.api.LiveScheduleAlarm
import com.veltevik.live.data.model.api.ProfileContentResp
import com.veltevik.live.data.model.api.ProfileInfoResp
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.profile.mapper.ContentMapper
import com.veltevik.live.profile.mapper.ProfileMapper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class ProfileRepositoryImpl() : ProfileRepository {
    override fun contentAlarm(
        mediaNo: Long,
        state: LiveAlarmState
    ): Single<LiveAlarmState> {
        // Single.create is lazy, so nothing is sent until someone subscribes, and subscribing
        // twice sends the request twice. subscribeOn(io) moves building and sending the request
        // off the subscribing thread.
        return Single.create<LiveAlarmState> { emitter ->
            requestContentAlarm(state, mediaNo, emitter)
        }
            .subscribeOn(Schedulers.io())
    }

    override fun creatorSubscribe(
        profileId: String,
        state: FollowState
    ): Single<FollowState> {
        return Single.create<FollowState> { emitter ->
            requestCreatorSubscribe(state, profileId, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun getContents(
        profileId: String,
        tabType: ProfileTabType,
        pageIndex: Int,
        pageSize: Int
    ): Single<List<AdapterItem.Content>> {
        // pageIndex and pageSize are passed to the request unchanged, with no range check here.
        return Single.create<List<AdapterItem.Content>> { emitter ->
            requestContents(profileId, tabType, pageIndex, pageSize, emitter)
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getProfile(profileId: String): Single<AdapterItem.Profile> {
        return Single.create<AdapterItem.Profile> { emitter ->
            requestProfile(profileId, emitter)
        }.subscribeOn(Schedulers.io())
    }

    private fun requestContentAlarm(
        state: LiveAlarmState,
        mediaNo: Long,
        emitter: SingleEmitter<LiveAlarmState>
    ) {
        // The state argument only chooses the HTTP call: a state accepted by isAllow sends
        // PostContentAlarmApi, and any other sends DelContentAlarmApi.
        val api: Api<LiveScheduleAlarm> = if (LiveAlarmState.isAllow(state)) {
            PostContentAlarmApi(mediaNo)
        } else {
            DelContentAlarmApi(mediaNo)
        }
        api.setOnResponseListener(object : OnResponseListener<LiveScheduleAlarm> {
            // tryOnError is used instead of onError, so an error arriving after the Single is
            // already disposed is dropped rather than sent to the global RxJava error handler. A
            // null error still fails the Single with a placeholder VolleyError, so the subscriber
            // is never left waiting.
            override fun onErrorResponse(error: VolleyError?) {
                if (error != null) {
                    emitter.tryOnError(error)
                } else {
                    emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            }

            override fun onResponse(result: LiveScheduleAlarm?) {
                if (result != null) {
                    // The emitted state comes from the server's alarmYn, not from the requested
                    // state. The caller therefore sees what the server recorded, even if it
                    // differs from what was asked.
                    emitter.onSuccess(LiveAlarmState.getState(result.alarmYn))
                } else {
                    emitter.tryOnError(IllegalStateException("Cause: Empty LiveScheduleAlarm"))
                }
            }
        })
        // The listener is attached before send, so any response already has an emitter to report
        // to.
        api.send("contentAlarm")
    }

    private fun requestCreatorSubscribe(
        state: FollowState,
        profileId: String,
        emitter: SingleEmitter<FollowState>
    ) {
        // As with alarms, a state accepted by isFollow sends PostCreatorSubscribeApi, and any
        // other sends DelCreatorSubscribeApi.
        val api: Api<FollowResponse> = if (FollowState.isFollow(state)) {
            PostCreatorSubscribeApi(profileId)
        } else {
            DelCreatorSubscribeApi(profileId)
        }
        api.setOnResponseListener(object : OnResponseListener<FollowResponse> {
            override fun onErrorResponse(error: VolleyError?) {
                if (error != null) {
                    emitter.tryOnError(error)
                } else {
                    emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            }

            override fun onResponse(result: FollowResponse?) {
                if (result != null) {
                    // The result is built from the response's followYn, so a rejected follow shows
                    // up as the server's state rather than the requested one.
                    emitter.onSuccess(FollowState.getState(result.followYn))
                } else {
                    emitter.tryOnError(IllegalStateException("Cause: Empty FollowResponse"))
                }
            }
        })
        api.send("CreatorSubscribeApi")
    }

    private fun requestContents(
        profileId: String,
        tabType: ProfileTabType,
        pageIndex: Int,
        pageSize: Int,
        emitter: SingleEmitter<List<AdapterItem.Content>>
    ) {
        // tabType reaches the request only through its value field.
        val api: Api<ProfileContentResp> =
            GetCreatorContentApi(profileId, tabType.value, pageIndex, pageSize)
        api.setOnResponseListener(object : OnResponseListener<ProfileContentResp> {
            override fun onErrorResponse(error: VolleyError?) {
                if (error != null) {
                    emitter.tryOnError(error)
                } else {
                    emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            }

            override fun onResponse(result: ProfileContentResp?) {
                if (result != null) {
                    // Mapping runs inside try because ContentMapper throws on missing live times.
                    // A single bad item fails the whole page rather than being skipped. The return
                    // exits onResponse so onSuccess is not also called, and an empty contents list
                    // yields an empty-list success.
                    val list = try {
                        result.data.contents
                            .map { content -> ContentMapper().map(content) }
                    } catch (e: Exception) {
                        emitter.tryOnError(e)
                        return
                    }
                    emitter.onSuccess(list)
                } else {
                    emitter.tryOnError(IllegalStateException("Cause: Empty ProfileContentResponse"))
                }
            }
        })
        api.send("GetCreatorContentApi")
    }

    private fun requestProfile(
        profileId: String,
        emitter: SingleEmitter<AdapterItem.Profile>
    ) {
        val api: Api<ProfileInfoResp> = GetCreatorProfileApi(profileId)
        api.setOnResponseListener(object : OnResponseListener<ProfileInfoResp> {
            override fun onErrorResponse(error: VolleyError?) {
                if (error != null) {
                    emitter.tryOnError(error)
                } else {
                    emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            }

            override fun onResponse(result: ProfileInfoResp?) {
                if (result != null) {
                    // ProfileMapper can throw, for example through SocialMediaMapper on an
                    // unsupported snsCode. Catching here turns that into a failed Single instead
                    // of an exception escaping the Volley callback.
                    val profile = try {
                        ProfileMapper().map(result.response)
                    } catch (e: Exception) {
                        emitter.tryOnError(e)
                        return
                    }
                    emitter.onSuccess(profile)
                } else {
                    emitter.tryOnError(IllegalStateException("Cause: Empty ProfileInfoResp"))
                }
            }
        })
        api.send("GetCreatorProfileApi")
    }
}
