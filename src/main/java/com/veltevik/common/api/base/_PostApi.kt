/*
 * Provides a POST request configured through properties and lambdas. getResponse turns the body
 * into a String-to-Any HashMap and returns what onParseResponse makes of the text and the map, or
 * null when there is no parser, body or mapper. bodyContentType and bodyData replace the inherited
 * content type and body only when they are set, and scope gives the API scope.
 */
package com.veltevik.common.api.base

import com.android.volley.VolleyError
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.MapType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.veltevik.api.config.ApiType

import java.util.HashMap

open class _PostApi<T>(apiType: ApiType) : PostApi<T>(apiType){

    /**
     * The JvmName on the setter keeps it from clashing on the JVM with the setOnParseResponse
     * function.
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
    var bodyContentType: Int? = null
    var bodyData: ByteArray? = null
    var scope: String = ""

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): T? {
        var resultValue: T? = null
        if(onParseResponse != null && response != null){
            val mapType: MapType =
                TypeFactory.defaultInstance().constructMapType(HashMap::class.java, String::class.java,
                    Any::class.java)
            // A body that is not a JSON object throws JsonProcessingException. A null mapper or a
            // literal null body returns null without calling the parser.
            val map: HashMap<String, Any>? = mapper?.readValue<HashMap<String,Any>>(response, mapType)
            if(map != null) {
                resultValue = onParseResponse?.invoke(response,map)
            }
        }
        return resultValue
    }

    /**
     * A null bodyContentType keeps the inherited content type.
     */
    override fun getBodyContentType(): Int = bodyContentType ?: super.getBodyContentType()


    override fun getApiScope(): String = scope

    /**
     * A null bodyData falls back to the inherited body, so setting it replaces the body entirely.
     */
    override fun getBody(): ByteArray = bodyData ?: super.getBody()

}
