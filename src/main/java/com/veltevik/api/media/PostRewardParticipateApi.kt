/*
 * Registers a member's participation in a cash reward event by POSTing a JSON object built from
 * the constructor arguments. The init block sets the member-number and content-type headers and
 * fills hashMap, which getBody later serializes.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.reward.RewardParticipateResponse
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log

/**
 * @param memberNo 회원 번호
 * @param mediaNo 미디어 번호
 * @param dealNos 딜번호 목록
 * @param memberId 멤버 ID
 * */
class PostRewardParticipateApi(memberNo: Int, mediaNo: Long, dealNos: List<Long>, memberId: String)
    : PostApi<RewardParticipateResponse>(ApiType.GATEWAY) {
    /**
     * Values are kept as strings, so the numbers reach the JSON as text.
     */
    val hashMap = HashMap<String, String>()

    init {
        addHeader("X-Tmon-Member-No", memberNo.toString())
        addHeader("content-type", "application/json")
        var dealNoStr = ""
        // Joins the deal numbers with commas and no spaces: [11, 22, 33] becomes "11,22,33", and
        // an empty list leaves an empty string.
        for (i in 0 until dealNos.size) {
            if (i != 0) {
                dealNoStr += ","
            }
            dealNoStr += dealNos[i].toString()
        }
        hashMap["mediaNo"] = mediaNo.toString()
        hashMap["dealNos"] = dealNoStr
        hashMap["memberId"] = memberId
    }

    override fun getBodyContentType(): Int {
        return 1
    }

    override fun getBody(): ByteArray? {
        var body: ByteArray? = null
        try {
            body = Tmon.getJsonMapper().writeValueAsBytes(hashMap)
        } catch (e: Exception) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
        }
        return body
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): RewardParticipateResponse {
        return mapper.readValue(response, RewardParticipateResponse::class.java)
     }

    override fun getApiScope(): String {
      return "mediaapi/api/v1/event/cash/participate"
    }
}
