/*
 * Builds a gateway GET for one creator's profile and reads the answer body into a ProfileInfoResp.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.ProfileInfoResp

/**
 * 작가 프로파일 조회 Api
 * @param profileId 개인 프로파일 아이디
 */
class GetCreatorProfileApi(val profileId: String)
    : GetApi<ProfileInfoResp>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): ProfileInfoResp {
        return mapper.readValue(response, ProfileInfoResp::class.java)
    }

    override fun getApiScope(): String {
        // The profile id is put into the path as it stands, with no encoding, since this is a
        // plain string template.
        return "mediaapi/api/v1/profiles/$profileId"
    }
}
