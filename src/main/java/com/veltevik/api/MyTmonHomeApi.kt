package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.type.MyTmonData

/**
 * The member's MyTmon summary (grade, deliveries, coupons ...); a logged-out call asks for the
 * guest summary.
 */
class MyTmonHomeApi(isLoggedOut: Boolean) : PostApi<MyTmonData>(ApiType.PHP) {
    init {
        addParams("logout", if (isLoggedOut) "Y" else "N")
    }

    override fun getApiScope(): String = "mmytmon"

    override fun getResponse(response: String?, mapper: ObjectMapper?): MyTmonData? =
        response?.let { mapper?.readValue(it, MyTmonData::class.java) }
}
