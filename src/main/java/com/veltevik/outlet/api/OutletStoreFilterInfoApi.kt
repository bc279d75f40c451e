/*
 * Builds a gateway POST request that sends the current filter selection as JSON and parses the
 * reply into OutletStoreFilterData. isOutlet and defaultUrl decide the path that getApiScope
 * returns. selectedFilterData is serialized only when getBody runs, so callers set these fields
 * before the request is sent. The protocol is fixed to HTTPS.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.PostApi
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.SelectedFilterData

class OutletStoreFilterInfoApi : PostApi<OutletStoreFilterData>(ApiType.GATEWAY) {
    var isOutlet = true

    /**
     * Must contain exactly one %s, which getApiScope fills with the domain; String.format throws
     * if a placeholder has no argument.
     */
    var defaultUrl = "categorylistapi/api/partner/%s/filter"

    override fun getApiScope(): String {
        // Example: isOutlet true gives "categorylistapi/api/partner/OUTLET/filter", and false
        // gives the same path with STORE.
        val domain = if (isOutlet) "OUTLET" else "STORE"
        return  String.format(defaultUrl, domain)
    }

    /**
     * Request payload; getBody serializes whatever this holds at send time, so replace or fill it
     * before the request runs.
     */
    var selectedFilterData = SelectedFilterData()

    override fun getBody(): ByteArray {
        // Any serialization failure is swallowed here: the stack trace prints only when Log.DEBUG
        // is set, and the parent class body is sent instead.
        return try {
            Tmon.getJsonMapper().writeValueAsBytes(selectedFilterData)
        } catch (e: Exception) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
            super.getBody()
        }
    }

    override fun getResponse(response: String, mapper: ObjectMapper): OutletStoreFilterData? {
        // Uses the mapper handed in by the caller, not Tmon's; malformed JSON makes readValue
        // throw rather than return null.
        return mapper.readValue(response, OutletStoreFilterData::class.java)
    }

    override fun getBodyContentType(): Int {
        return 1
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }

    fun mockData() : String {
        return "{\n    \"httpStatus\": \"OK\",\n    \"httpCode\": 200,\n    \"data\": {\n        \"filter\": [\n            {\n                \"id\": \"categories\",\n                \"name\": \"카테고리\",\n                \"allowMultiSelect\": true,\n                \"values\": [\n                    {\n                        \"value\": \"47100008\",\n                        \"name\": \"스니커즈\"\n                    }\n                ]\n            },\n            {\n                \"id\": \"brands\",\n                \"name\": \"브랜드\",\n                \"allowMultiSelect\": true,\n                \"values\": [\n                    {\n                        \"value\": \"나이키\",\n                        \"name\": \"나이키\"\n                    },\n                    {\n                        \"value\": \"아디다스\",\n                        \"name\": \"아디다스\"\n                    },\n                    {\n                        \"value\": \"라꼬스떼\",\n                        \"name\": \"라꼬스떼\"\n                    },\n                    {\n                        \"value\": \"지오다노\",\n                        \"name\": \"지오다노\"\n                    },\n                    {\n                        \"value\": \"시슬리\",\n                        \"name\": \"시슬리\"\n                    },\n                    {\n                        \"value\": \"게스\",\n                        \"name\": \"게스\"\n                    }\n                ]\n            }\n        ],\n        \"parentOfLeaf\": true,\n        \"type\": \"MAIN_DEAL\"\n    }\n}"
    }
}
