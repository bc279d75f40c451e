/*
 * Provides a DELETE request configured by assigning lambdas instead of subclassing. getResponse
 * reads the body with Jackson into a HashMap of String to Any, then hands both the raw text and
 * the map to onParseResponse, whose return value becomes the result. With no parser, no body or no
 * mapper, the result is null. scope supplies the API scope and defaults to an empty string.
 */
package com.veltevik.common.api.base

import com.android.volley.VolleyError
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.MapType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.veltevik.api.config.ApiType

import java.util.HashMap

open class _DeleteApi<T>(apiType: ApiType) : GetApi<T>(apiType) {


    /**
     * The JvmName on the setter avoids a JVM signature clash with the setOnParseResponse function
     * below, since both would otherwise compile to setOnParseResponse taking a Function2.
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
    var scope: String = ""


    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): T? {
        var resultValue: T? = null
        if(onParseResponse != null && response != null){
            // Builds the map type so Jackson produces a HashMap with String keys. For example,
            // {"a":1,"b":{"c":2}} gives a=1 and b as a nested map. A body that is not a JSON
            // object throws JsonProcessingException to the caller.
            val mapType: MapType =
                TypeFactory.defaultInstance().constructMapType(HashMap::class.java, String::class.java,
                    Any::class.java)
            // A null mapper, or a body of literal null, leaves map null, so the parser is skipped
            // and null is returned.
            val map: HashMap<String, Any>? = mapper?.readValue<HashMap<String,Any>>(response, mapType)
            if(map != null) {
                resultValue = onParseResponse?.invoke(response,map)
            }
        }
        return resultValue
    }

    override fun getMethod(): Int {
        return Method.DELETE
    }


    override fun getApiScope(): String = scope
}
