package com.veltevik.live.data

import com.android.volley.VolleyError
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.api.media.GetLiveRewardStateApi
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.api.LiveRewardStateResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The live being watched: loaded once from the server and kept, so that the player, its overlays,
 * the audio service and the floating player all read the same content.
 */
object LiveRepository {

    /** A live that can't be shown: code 1 when the broadcast is over, 2 when it is not in use. */
    class Exception(val code: Int, val contents: LiveContent?) : RuntimeException("live unavailable: $code")

    @JvmField
    var currentMediaData: IMediaData? = null

    @JvmField
    val liveContentWhenUpdated: PublishSubject<LiveContent> = PublishSubject.create()

    private val urlChanged = PublishSubject.create<String>()

    @JvmStatic
    fun getCurrentMediaData(): IMediaData? = currentMediaData

    fun getLiveContentWhenUpdated(): Observable<LiveContent> = liveContentWhenUpdated.hide()

    fun getLiveContentWhenUrlChanged(): Observable<String> = urlChanged.hide()

    /** The kept content for this media, or the server's when there is none or force is set. */
    fun getLiveContent(mediaNo: Int, force: Boolean): Single<LiveContent> {
        val current = currentMediaData
        if (!force && current is LiveContent && current.mediaNo == mediaNo) {
            return Single.just(current)
        }
        return request(mediaNo).doOnSuccess { store(it) }
    }

    /** Loads the content again and tells the subscribers of liveContentWhenUpdated. */
    fun updateCurrentLiveContent(mediaNo: Int) {
        request(mediaNo).subscribe({
            store(it)
            liveContentWhenUpdated.onNext(it)
        }, Throwable::printStackTrace)
    }

    fun clear() {
        currentMediaData = null
    }

    /** The chat hands a new stream address for the live on air: the current media plays from it. */
    fun updateVideoUrl(url: String?) {
        val current = currentMediaData ?: return
        val oldUrl = current.videoUrl
        current.updateVideoUrl(url)
        if (current.videoUrl != oldUrl) {
            urlChanged.onNext(current.videoUrl)
        }
    }

    private fun store(content: LiveContent) {
        val oldUrl = (currentMediaData as? LiveContent)?.videoUrl
        currentMediaData = content
        if (content.videoUrl != oldUrl) {
            urlChanged.onNext(content.videoUrl)
        }
    }

    /** The chat tells a new end time of the live; the current content keeps it. */
    fun updateLiveEndTime(millis: Long) {
        currentMediaData?.updateVideoEndTimeMills(millis)
    }

    fun getLiveRewardState(mediaNo: Int): Single<LiveRewardStateResponse> = Single.create { emitter ->
        val api = GetLiveRewardStateApi()
        api.mediaNo = mediaNo
        api.setOnResponseListener(object : OnResponseListener<LiveRewardStateResponse> {
            override fun onErrorResponse(error: VolleyError?) {
                emitter.tryOnError(error ?: VolleyError("VolleyError is Null"))
            }

            override fun onResponse(result: LiveRewardStateResponse?) {
                if (result != null) emitter.onSuccess(result) else emitter.tryOnError(VolleyError("LiveRewardStateResponse is null"))
            }
        })
        api.send("GetLiveRewardStateApi")
    }

    private fun request(mediaNo: Int): Single<LiveContent> = Single.create { emitter ->
        val api = object : GetApi<LiveContent>(ApiType.GATEWAY) {
            override fun getApiScope(): String = "mediaapi/api/v1/lives/$mediaNo"

            override fun getResponse(response: String?, mapper: ObjectMapper): LiveContent =
                mapper.readValue(response, LiveContent::class.java)
        }
        api.setOnResponseListener(object : OnResponseListener<LiveContent> {
            override fun onErrorResponse(error: VolleyError?) {
                emitter.tryOnError(error ?: VolleyError("VolleyError is Null"))
            }

            override fun onResponse(result: LiveContent?) {
                when {
                    result == null -> emitter.tryOnError(Exception(0, null))
                    !result.useEnable() -> emitter.tryOnError(Exception(2, result))
                    result.liveInfo?.let { it.liveEndDt in 1 until System.currentTimeMillis() } == true ->
                        emitter.tryOnError(Exception(1, result))
                    else -> emitter.onSuccess(result)
                }
            }
        })
        api.send("GetLiveContentApi")
    }
}
