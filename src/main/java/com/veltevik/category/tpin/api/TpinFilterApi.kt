/*
 * Builds a gateway POST that sends the given filter bytes as a JSON body to a category's filter
 * path and maps the reply into a TpinFilter. The path is filled in from catNo, and in debug builds
 * the body is logged when it is read.
 */
package com.veltevik.category.tpin.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.model.data.TpinFilter
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.tmoncommon.util.Log

class TpinFilterApi(
    val catNo: Long,
    val filter: ByteArray?
) : PostApi<TpinFilter>(ApiType.GATEWAY) {

    private val pathFormat = "categorylistapi/api/category/%d/filter"

    private var body : ByteArray? = filter

    override fun getBody(): ByteArray? {
        return body.also { if (Log.DEBUG) Log.d("raw : $it") }
    }

    override fun getApiScope(): String = String.format(pathFormat, catNo)

    // JSON body
    override fun getBodyContentType(): Int = 1

    override fun getResponse(response: String?, mapper: ObjectMapper?): TpinFilter? {
        // Only the envelope's data field is mapped, so when there is no data field the result is
        // null. The GET requests above differ here, because they fall back to mapping the whole
        // response.
        return Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, TpinFilter::class.java) }
    }

}
