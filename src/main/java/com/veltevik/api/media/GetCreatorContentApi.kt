package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.ProfileContentResp

/**
 * 작가 라이브 콘텐츠 목록 Api
 * @param profileId 개인 프로파일 아이디
 * @param tabType 탭 구분 (ProfileTabType.value)
 */
class GetCreatorContentApi(val profileId: String, tabType: String, pageIndex: Int, pageSize: Int)
    : GetApi<ProfileContentResp>(ApiType.GATEWAY) {
    init {
        addParams("type", tabType)
        addParams("pageIndex", pageIndex)
        addParams("listSize", pageSize)
    }

    override fun getRequest(): Request<*> {
        // Alarm and follow states change the list, so each page comes from the server.
        return super.getRequest().also { it.setShouldCache(false) }
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): ProfileContentResp {
        return mapper.readValue(response, ProfileContentResp::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/profiles/$profileId/lives"
    }
}
