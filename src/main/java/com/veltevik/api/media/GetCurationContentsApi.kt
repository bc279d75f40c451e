/*
 * Fetches one page of videos in a live curation collection over the gateway. The constructor puts
 * the collection number into the path and adds pageIndex and listSize as parameters. getRequest
 * turns caching off. getResponse unwraps the body through Parser and maps only its data part to a
 * CurationContentPage.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.CurationContentPage

/**
 * 라이브 큐레이션 영상 목록데이터 가져오기
 */
class GetCurationContentsApi(private val vodCollectionNo: Int, pageIndex: Int, listSize: Int): GetApi<CurationContentPage>(ApiType.GATEWAY) {
    init {
        addParams("pageIndex", pageIndex)
        addParams("listSize", listSize)
    }

    /**
     * Caching is turned off so that every page request goes to the server and never reuses a
     * stored Volley response.
     */
    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): CurationContentPage? {
        val resData =  Parser.parseJsonObject(response)
        val dic = resData.data
        if (dic != null && mapper != null) {
            return mapper.readValue(dic, CurationContentPage::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/collections/$vodCollectionNo/vods"
    }
}
