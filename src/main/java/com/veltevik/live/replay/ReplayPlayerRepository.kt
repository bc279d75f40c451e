/*
 * Fetches replay VOD details from the player init API, converts them to ReplayVodContent and
 * caches the latest one in process-wide state. getVodContent wraps the caller's listener in a
 * delegate that decides whether to return the fresh result or the cached object. Because this is a
 * singleton, the cache and the data-free dialog flag outlive any one screen until
 * clearCurrentVodContent or setShownDataFreeDialog changes them.
 */
package com.veltevik.live.replay

import com.android.volley.VolleyError
import com.veltevik.api.media.GetReplayPlayerInitApi
import com.veltevik.api.media.PutReplayPlayerCountApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.entities.LikeState

object ReplayPlayerRepository {
    private var shownDataFreeDialog = false
    private var currentVodContent: ReplayVodContent? = null

    /**
     * When the fetched VOD has the same vodNo as the cached one, byLogin true copies local state
     * onto the new object and caches it, while false keeps the cache and returns it instead of the
     * fresh result.
     */
    fun getVodContent(vodNo: Int, listener: OnResponseListener<ReplayVodContent>, byLogin: Boolean = false) {
        val delegateListener = object : OnResponseListener<ReplayVodContent> {
            override fun onResponse(result: ReplayVodContent?) {
                result?.let { newVodContent ->
                    ReplayPlayerRepository.getCurrentReplayVodContent()?.let {
                        if (newVodContent.vodNo == it.vodNo) {
                            // Reloading the same VOD after login keeps the local like and playback state
                            if (byLogin) {
                                // Only a cached like carries over, matched case-insensitively
                                // against LikeState.LIKE.value; any other cached value leaves the
                                // server's likeYn in place.
                                val userLiked = when {
                                    LikeState.LIKE.value.equals(it.likeYn, true) -> it.likeYn
                                    else -> null
                                }

                                if (userLiked != null) {
                                    newVodContent.likeYn = userLiked
                                }
                                newVodContent.firstPreparedTime = it.firstPreparedTime
                                newVodContent.playRotateTime = it.playRotateTime
                                newVodContent.currentVideoPositionMs = it.currentVideoPositionMs
                                newVodContent.autoPageEnable = it.autoPageEnable
                                newVodContent.pagePosition = it.pagePosition
                                currentVodContent = newVodContent
                            }
                            // With the same vodNo but byLogin false, this returns the old cached
                            // object, so the newly fetched fields are not seen.
                            listener.onResponse(ReplayPlayerRepository.getCurrentReplayVodContent())
                            return
                        }
                    }
                }
                // Reached for a null result, an empty cache or a different vodNo; the listener
                // runs before the cache is replaced, so getCurrentReplayVodContent inside it still
                // gives the previous content, and a null result empties the cache.
                listener.onResponse(result)
                currentVodContent = result
            }

            override fun onErrorResponse(error: VolleyError) {
                listener.onErrorResponse(error)
            }
        }

        GetReplayPlayerInitApi(vodNo).apply {
            // The player init API answers the newer VodContent; this player keeps ReplayVodContent.
            setOnResponseListener(object : OnResponseListener<VodContent> {
                override fun onResponse(result: VodContent?) {
                    delegateListener.onResponse(result?.let { ReplayVodContent(it) })
                }

                override fun onErrorResponse(error: VolleyError) {
                    delegateListener.onErrorResponse(error)
                }
            })
            send("ReplayRepository")
        }
    }


    fun clearCurrentVodContent() {
        currentVodContent = null
    }

    fun getCurrentReplayVodContent(): ReplayVodContent? = currentVodContent

    fun isShownDataFreeDialog() = shownDataFreeDialog

    fun putVodCount(vodNo: Int) {
        PutReplayPlayerCountApi(vodNo).send()
    }

    fun setShownDataFreeDialog(shownDataFreeDialog: Boolean) {
        this.shownDataFreeDialog = shownDataFreeDialog
    }
}
