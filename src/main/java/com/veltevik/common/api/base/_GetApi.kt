/*
 * Provides a GET request configured through properties and lambdas. getResponse parses the body
 * into a String-to-Any HashMap and returns whatever onParseResponse builds from the text and the
 * map, or null when there is no parser, body or mapper. headerHook runs after the inherited
 * onHeaderHook. scope, version and requestProtocol are returned as the API scope, version and
 * protocol, with defaults of an empty string, null and HTTPS. Entries in param are merged over the
 * inherited query parameters.
 */
package com.veltevik.common.api.base

import com.android.volley.VolleyError
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.MapType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.veltevik.api.config.ApiType

import java.util.HashMap

open class _GetApi<T> (apiType: ApiType): GetApi<T>(apiType) {

    /**
     * The JvmName on the setter keeps the generated setter from clashing with the
     * setOnParseResponse function on the JVM.
     */
    @set:JvmName("setOnParseResponseValue")
    var onParseResponse : ((response:String?,entityData: HashMap<String,Any>) -> T)? = null
    @set:JvmName("setOnErrorValue")
    var onError : ((error: VolleyError) -> Unit)? = null

    /** The same as setting onParseResponse, in the setter form its callers use. */
    fun setOnParseResponse(block: (response: String?, entityData: HashMap<String, Any>) -> T) {
        onParseResponse = block
    }

    fun setOnError(block: (error: VolleyError) -> Unit) {
        onError = block
    }
    var headerHook: ((headers: MutableMap<String, String>?) -> Unit)? = null
    var scope: String = ""
    var version: String? = null

    var requestProtocol: Api.Protocol = Api.Protocol.HTTPS

    var param: MutableMap<String,String> = mutableMapOf()

    override fun getParams(): MutableMap<String, String> {
        // Inherited parameters are put first and param second, so param wins on duplicate keys.
        // For example, inherited {page=1} plus param {page=2} sends page=2.
        val params = super.getParams()
        params.putAll(param)
        return params
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): T? {
        var resultValue: T? = null
        if(onParseResponse != null && response != null){
            val mapType: MapType =
                TypeFactory.defaultInstance().constructMapType(HashMap::class.java, String::class.java,
                    Any::class.java)
            // Map keys are Strings and nested JSON objects become nested maps. A non-object body
            // throws JsonProcessingException, and a null mapper yields a null result.
            val map: HashMap<String, Any>? = mapper?.readValue<HashMap<String,Any>>(response, mapType)
            if(map != null) {
                resultValue = onParseResponse?.invoke(response,map)
            }
        }
        return resultValue
    }

    override fun onHeaderHook(header: MutableMap<String, String>?) {
        // The inherited hook runs first, so headerHook sees the headers after the base class has
        // handled them.
        super.onHeaderHook(header)
        headerHook?.invoke(header)
    }

    override fun getApiScope(): String = scope

    override fun getApiVersion(): String? = version


    override fun getProtocol(): Api.Protocol = requestProtocol


}
