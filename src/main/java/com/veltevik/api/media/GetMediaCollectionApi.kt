package com.veltevik.api.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.home.tvon.data.model.MediaCollection

/**
 * One page of a TV-on collection's medias. setRequest sets the collection, the media to start
 * from and the page before each send, so one instance serves every page.
 */
class GetMediaCollectionApi : GetApi<GetMediaCollectionApi.MediaCollectionResponse>(ApiType.GATEWAY) {

    private var playlistNo = 0

    fun setRequest(playlistNo: Int, mediaNo: Int?, pageIndex: Int, listSize: Int) {
        this.playlistNo = playlistNo
        val params = mutableMapOf("page" to pageIndex.toString(), "pageSize" to listSize.toString())
        mediaNo?.let { params["mediaNo"] = it.toString() }
        setParams(params)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): MediaCollectionResponse {
        return mapper.readValue(response, MediaCollectionResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/playlists/$playlistNo/medias"
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class MediaCollectionResponse : HttpRespDTO() {
        @JsonProperty("data")
        var data: List<MediaCollection>? = null
    }
}
