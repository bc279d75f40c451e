/*
 * Fetches one page of the replay video list from a fixed path. It sends pageIndex and listSize as
 * parameters and turns caching off so that each page is fetched again. getResponse maps the data
 * part of the Parser-unwrapped body to ReplayVodListData.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.ReplayVodListData

class GetReplayVodListApi(pageIndex: Int, listSize: Int): GetApi<ReplayVodListData>(ApiType.GATEWAY)  {
    init {
        addParams("pageIndex", pageIndex)
        addParams("listSize", listSize)
    }

    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): ReplayVodListData? {
        val resData =  Parser.parseJsonObject(response)
        val dic = resData.data
        // Returns null when the unwrapped data part or the mapper is null.
        if (dic != null && mapper != null) {
            return mapper.readValue(dic, ReplayVodListData::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods"
    }
}
