/*
 * Sends the member id as userId to the gateway's recovery scope and reads an AuthRecovery from the
 * data part of the answer.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.AuthRecovery

/**
 * Wakes a dormant member's account up again.
 */
class GetAuthRecoveryApi(userId: String?) : GetApi<AuthRecovery>(ApiType.GATEWAY) {
    init {
        // A null id is sent as an empty string.
        addParams("userId", userId ?: "")
    }

    override fun getApiScope(): String = "memberapi/api/auth/recovery"

    /**
     * The result is null when the answer has no data or no mapper is given.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): AuthRecovery? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, AuthRecovery::class.java) }
}
