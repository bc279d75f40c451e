/*
 * Fetches short-form replay videos and shares the results through one process-wide object. Page
 * requests and single-video requests each post a Resource to their own LiveData, either a success
 * or an error marked data, network or server. getVodContent answers through a listener instead. It
 * keeps the last VodContent in currentReplayVodContent, so a repeat load of the same video can
 * keep its playback and like state.
 */
package com.veltevik.live.shorts.repository

import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.veltevik.api.media.GetReplayPlayerInitApi
import com.veltevik.api.media.GetReplayVodListApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.entities.LikeState
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

object ShortsPlayerRepository {
    private val tag = "ShortsPlayerRepository"
    /**
     * postValue lets the network callbacks publish from any thread, and values posted before the
     * main thread runs collapse into the last one.
     */
    var vodContentListLiveData = MutableLiveData<Resource<*>>()
    var vodContentLiveData = MutableLiveData<Resource<*>>()
    var currentReplayVodContent: VodContent? = null

    fun requestVodContents(pageIndex: Int) {
        // Page size is fixed at 10.
        GetReplayVodListApi(pageIndex, 10).apply {
            setOnResponseListener(object : OnResponseListener<ReplayVodListData> {
                override fun onResponse(response: ReplayVodListData?) {
                    // A null body counts as a data error, not an empty success.
                    response?.let {
                        vodContentListLiveData.postValue(Resource(Status.SUCCESS, it, null,
                                ReplayVodListData::class))
                    } ?: vodContentListLiveData.postValue(Resource(Status.ERROR, null, "data", ReplayVodListData::class))
                }

                override fun onErrorResponse(error: VolleyError?) {
                    // A lost connection is told apart from every other failure.
                    if (error is NetworkDisconnectedError) {
                        vodContentListLiveData.postValue(Resource(Status.ERROR, null, "network", ReplayVodListData::class))
                    } else {
                        vodContentListLiveData.postValue(Resource(Status.ERROR, null, "server", ReplayVodListData::class))
                    }
                }
            })
        }.send()
    }

    /**
     * Merges the response's deal lists into the passed list entry in place, copying each list only
     * when the response has one.
     */
    fun requestVodContent(syncVodContent: VodContent) {
        GetReplayPlayerInitApi(syncVodContent.vodNo.toInt())
            .setOnResponseListener(object : OnResponseListener<VodContent> {
                override fun onResponse(response: VodContent?) {
                    response?.let {
                        syncVodContent.let { preVod ->
                            response.recommendDealList?.let { list -> preVod.recommendDealList = list.toMutableList() }
                            response.dealList?.let { list -> preVod.dealList = list.toMutableList() }
                        }
                        syncVodContent.fetchApi = true
                        vodContentLiveData.postValue(Resource(Status.SUCCESS, it, null, VodContent::class))
                    } ?: vodContentLiveData.postValue(Resource(Status.ERROR, null, "data", ReplayVodListData::class))
                }

                override fun onErrorResponse(error: VolleyError?) {
                    if (error is NetworkDisconnectedError) {
                        vodContentLiveData.postValue(Resource(Status.ERROR, null, "network", ReplayVodListData::class))
                    } else {
                        vodContentLiveData.postValue(Resource(Status.ERROR, null, "server", ReplayVodListData::class))
                    }
                }
            }).send()
    }

    var isShownDataFreeDialog = false
    /**
     * When the response matches the cached video, a byLogin reload carries local state onto the
     * new object, and any other repeat load returns the cached object and drops the fresh
     * response.
     */
    fun getVodContent(vodNo: Int, listener: OnResponseListener<VodContent>, byLogin: Boolean = false) {
        with(GetReplayPlayerInitApi(vodNo)) {
            setOnResponseListener(object : OnResponseListener<VodContent> {
                override fun onResponse(response: VodContent?) {
                    // 현재 voNo 와 신규 vodNo 가 같으면 vodContent 에 관련 값의 보존이 필요함.
                    if (response != null && currentReplayVodContent != null) {
                        if (response.vodNo == currentReplayVodContent?.vodNo) {
                            if (byLogin) {
                                currentReplayVodContent?.likeYn?.let {
                                    // A cached LIKE, matched ignoring case, overrides the server's
                                    // likeYn, while any other cached value does not.
                                    if (LikeState.LIKE.value.equals(it, true)) {
                                        response.likeYn = it
                                    }
                                }
                                // For example, a cached currentVideoPositionMs of 12000 is kept on
                                // the reloaded video, and missing cached fields fall back to 0, or
                                // to true for autoPageEnable.
                                response.apply {
                                    firstPreparedTime = currentReplayVodContent?.firstPreparedTime ?: 0L
                                    playRotateTime = currentReplayVodContent?.playRotateTime ?: 0L
                                    currentVideoPositionMs = currentReplayVodContent?.currentVideoPositionMs ?: 0L
                                    autoPageEnable = currentReplayVodContent?.autoPageEnable ?: true
                                    pagePosition = currentReplayVodContent?.pagePosition ?: 0
                                }
                                currentReplayVodContent = response
                            }
                            listener.onResponse(currentReplayVodContent)
                            return
                        }
                    }

                    // The listener runs before the cache is replaced, so inside the callback
                    // currentReplayVodContent still holds the previous video.
                    listener.onResponse(response)
                    currentReplayVodContent = response
                }

                override fun onErrorResponse(error: VolleyError?) {
                    // Errors pass straight through and leave the cache unchanged.
                    listener.onErrorResponse(error)
                }
            })
        }.send(tag)
    }

    /**
     * The next response is then always treated as a new video.
     */
    fun clearCurrentVodContent() {
        currentReplayVodContent = null
    }
}
