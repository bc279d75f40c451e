/*
 * Fetches the details of one live curation collection, whose number goes into the request path.
 * getResponse unwraps the body through Parser and maps only its data part to CurationInfoData.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.CurationInfoData

/**
 * 라이브 큐레이션 정보 가져오기
 */
class GetCurationInfoApi(private val vodCollectionNo: Int): GetApi<CurationInfoData>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): CurationInfoData? {
        val resData =  Parser.parseJsonObject(response)
        val dic = resData.data
        // Returns null when the unwrapped data part or the mapper is null, so callers must handle
        // a missing result.
        if (dic != null && mapper != null) {
            return mapper.readValue(dic, CurationInfoData::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/collections/$vodCollectionNo/info"
    }
}
