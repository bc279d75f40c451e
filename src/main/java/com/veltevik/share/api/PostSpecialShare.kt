package com.veltevik.share.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.NoResponse

/**
 * Reports a finished share of a special-price deal: the page's one-time key, the member, the deal
 * and the channel, the same fields the KakaoTalk share hands to its server callback.
 */
class PostSpecialShare(oneTimeKey: String, mainDealSrl: String?, platformType: String) : PostApi<NoResponse>(ApiType.GATEWAY) {
    private val fields = mapOf(
        "oneTimeKey" to oneTimeKey,
        "memberNo" to UserPreference.getUserNo().toString(),
        "mainDealSrl" to mainDealSrl,
        "platformType" to platformType
    )

    override fun getApiScope(): String = "api/share/specialPrice"

    override fun getApiVersion(): String? = null

    override fun getBodyContentType(): Int = BODY_TYPE_APPLICATION_JSON

    override fun getBody(): ByteArray = Tmon.getJsonMapper().writeValueAsBytes(fields)

    override fun getResponse(response: String?, mapper: ObjectMapper): NoResponse = mapper.readValue(response, NoResponse::class.java)
}
