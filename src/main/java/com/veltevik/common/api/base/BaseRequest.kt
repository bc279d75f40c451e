/*
 * Defines a Volley request base that sends a fixed set of client identification headers and turns
 * the response body into a typed result. The init block fills requestHeaders from config and the
 * stored user number, and getHeaders hands that same map to Volley. parseNetworkResponse runs the
 * steps in order: it passes the headers to notifyResponseHeader, decodes the body, calls the
 * subclass parseResponse, and runs validation. A TmonType whose result code is listed in
 * ERROR_CODE becomes a TmonVolleyError, and any other result is a success. Parse failures become a
 * ParseError, and JSON failures are also reported in the background.
 */
package com.veltevik.common.api.base

import android.text.TextUtils

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.config.ApiType
import com.veltevik.api.config.Config
import com.veltevik.common.api.applicationlog.ApplicationLog
import com.veltevik.common.api.applicationlog.LogType
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.datavalidation.ValueCheckManager
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.ApiResult
import com.veltevik.tmoncommon.types.TmonType
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonArrayUtils
import com.veltevik.util.cache.NetworkCacheTracking
import com.veltevik.webview.TmonUserAgent

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseRequest<T>(
    method: Int,
    url: String,
    listener: OnResponseListener<T>?
) : Request<T>(
    method, url, listener
) {
    /**
     * Kept so deliverResponse can forward parsed results; when it is null, successful results are
     * dropped.
     */
    val listener: OnResponseListener<T>?
    val requestHeaders = HashMap<String, String>()

    /**
     * Subclasses turn the decoded body text into T. Any IOException or Jackson exception thrown
     * here is turned into a ParseError by parseNetworkResponse.
     */
    @Throws(IOException::class)
    abstract fun parseResponse(jsonStr: String?, mapper: ObjectMapper?): T

    /**
     * Read in init to choose the header names and values, and read again when parsing to tag the
     * tracking log with its type.
     */
    abstract val config: Config

    /**
     * Used only for debug logging, the tracking log and the OutOfMemoryError report.
     */
    abstract val apiScope: String?

    init {
        this.listener = listener
        val config: Config = config

        requestHeaders["platform"] = "ad";

        requestHeaders["version"] = config.appVersion
        requestHeaders["permanent"] = config.permanentId
        requestHeaders["session"] = config.sessionId
        requestHeaders["model"] = config.model
        requestHeaders["osversion"] = config.OSVersion
        requestHeaders["User-Agent"] = TmonUserAgent.tmonUserAgent

        // Gateway requests use the key names launchpath and adid and always send launchpath,
        // falling back to "none" when it is empty. Other types use underscored names and leave out
        // empty values.
        if (config.type == ApiType.GATEWAY) {
            val launchPath = if (!TextUtils.isEmpty(config.launchPath)) config.launchPath else "none"

            requestHeaders["launchpath"] = launchPath

            if (!TextUtils.isEmpty(config.advertisingId)) {
                requestHeaders["adid"] = config.advertisingId
            }
        } else {
            if (!TextUtils.isEmpty(config.advertisingId)) {
                requestHeaders["ad_id"] = config.advertisingId
            }

            if (!TextUtils.isEmpty(config.launchPath)) {
                requestHeaders["launch_path"] = config.launchPath
            }
        }

        val userNo: Int = UserPreference.getUserNo()
        // A user number of zero or less sends no mno header.
        if (userNo > 0) {
            requestHeaders["mno"] = userNo.toString()
        }
    }


    override fun getHeaders(): MutableMap<String, String> {
        return requestHeaders
    }


    /**
     * The charset comes from the Content-Type header through HttpHeaderParser.parseCharset. For
     * example, "application/json; charset=utf-8" decodes as UTF-8, and with no charset the call
     * falls back to Volley's ISO-8859-1 default.
     */
    private fun decodeBody(response: NetworkResponse): String {

        val data = response.data

        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))


        return String(data, charset)
    }

    /**
     * Wraps the server's code and message. The dormancy token is attached only when it is
     * non-empty, which selects the TmonVolleyError constructor that takes it.
     */
    private fun buildErrorResponse(
        response: NetworkResponse,
        result: ApiResult,
        dormancyToken: String?
    ): Response<T> {

        return if (!TextUtils.isEmpty(dormancyToken)) {
            Response.error(
                TmonVolleyError(
                    result.code,
                    result.message, dormancyToken, response
                )
            )
        } else {
            Response.error(
                TmonVolleyError(
                    result.code,
                    result.message, response
                )
            )
        }
    }

    /**
     * 서버에서 지정한 [TmonVolleyError]를 검사한다.
     *
     * @param result ApiResult
     * @return 에러이면 true, 성공이면 false
     */
    private fun isErrorResult(result: ApiResult?): Boolean {

        if (Log.DEBUG) {
            Log.i("ApiResult : $result")
        }

        if (result == null) {
            return false
        }

        // ERROR_CODE is boxed so contains can compare it with the Int code. A null array counts as
        // no match, so the result is then treated as success.
        val errorCodes: Array<Int>? = TmonArrayUtils.toObject(TmonVolleyError.ERROR_CODE)

        return errorCodes?.contains(result.code) == true
    }

    /**
     * Keeps the original throwable as the cause of the Volley ParseError so error handlers can
     * tell the failure kinds apart.
     */
    private fun buildParseErrorResponse(response: NetworkResponse, cause: Throwable): Response<T> {

        val error = ParseError(response)
        error.initCause(cause)
        return Response.error(error)
    }

    /**
     * An empty hook by default. It receives the raw response headers before the body is decoded,
     * and only when they are non-null.
     */
    open fun notifyResponseHeader(responseHeader: Map<String, String>?) {
    }

    /**
     * Sends the parsed object, raw JSON, URL, request body, method and status to
     * ValueCheckManager. Every Exception is swallowed, so validation never changes whether the
     * response succeeds.
     */
    private fun validateResponse(result: Any?, json: String, statusCode: Int) {
        try {
            val builder = ValueCheckManager.Builder()

            builder.addParseData(result)
                .addJsonData(json)
                .addApiUrl(url)
                .addResponseBody(body)
                .addApiMethod(method)
                .addStatusCode(statusCode).build().validate()
        } catch (e: Exception) {
            //quietly
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {

        try {
            val statusCode = response.statusCode
            val headers = response.headers
            if (headers != null) {
                notifyResponseHeader(headers)
            }
            val json = decodeBody(response)
            if (Log.DEBUG) {
                Log.d("[CODE: $statusCode], Api Scope     =====> $apiScope")
                Log.d("[CODE: $statusCode], Request URL   =====> $url")
                Log.d("[CODE: $statusCode], Response JSON -----> $json")
            }
            val data = parseResponse(json, Tmon.getJsonMapper())
            validateResponse(data, json, statusCode)
            // Only TmonType results are checked. _result is tested before error, so when both
            // carry listed codes, _result's code and message are reported. The !! holds because
            // isErrorResult returns false for null.
            if (data is TmonType) {

                if (isErrorResult(data._result)) {
                    return buildErrorResponse(response, data._result!!, data.dormancyToken)
                } else if (isErrorResult(data.error)) {
                    return buildErrorResponse(response, data.error!!, data.dormancyToken)
                }
            }
            if (Log.DEBUG) {
                // The cache tracking log is written only in debug builds with the tracking view
                // flag on.
                if (Tmon.SHOW_TRACKING_API_VIEW) {
                    NetworkCacheTracking.getInstance()
                        .appendCacheLog(response, apiScope, config.type)
                }
            }

            // The cache entry is built from the response headers, so Volley caches this result as
            // the server's headers direct.
            return Response.success<T>(data, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            if (Log.DEBUG) Log.e("[UnsupportedEncodingException] $e")
            return buildParseErrorResponse(response, e)
        } catch (e: JsonMappingException) {
            if (Log.DEBUG) Log.e("[JsonMappingException] $e")

            // Only JSON mapping and parse failures are sent to the application log; the other
            // caught failures only become a ParseError.
            logInvalidResponse(response, e)
            return buildParseErrorResponse(response, e)
        } catch (e: JsonParseException) {
            if (Log.DEBUG) Log.e("[JsonParseException] $e")

            logInvalidResponse(response, e)
            return buildParseErrorResponse(response, e)
        } catch (e: IOException) {
            if (Log.DEBUG) Log.e("[IOException] $e")
            return buildParseErrorResponse(response, e)
        } catch (e: IncompatibleClassChangeError) {
            if (Log.DEBUG) Log.e("[IncompatibleClassChangeError] $e")
            return buildParseErrorResponse(response, e)
        } catch (e: OutOfMemoryError) {
            if (Log.DEBUG) Log.e("[OutOfMemoryError] $e")
            TmonCrashlytics.logException(
                Throwable("[OutOfMemoryError] API Scope: $apiScope", e)
            )
            return buildParseErrorResponse(response, e)
        }
    }

    override fun deliverResponse(t: T) {
        if (listener != null) {
            listener.onResponse(t)
        }
    }


    /**
     * Runs as a fire-and-forget coroutine on the IO dispatcher so the report does not delay the
     * parse result. Each read is guarded, so a failure leaves that field empty instead of dropping
     * the report.
     */
    private fun logInvalidResponse(response: NetworkResponse, cause: Throwable) {
        CoroutineScope(Dispatchers.IO).launch {
            val message = "[API] invalid response data $url"
            var nullBodyValue = ""
            try {
                // The request body is read as UTF-8, and an empty body leaves the http_body line
                // out of the report.
                nullBodyValue = String(body, Charsets.UTF_8)
            } catch (ignore: Exception) {
            }
            var statusCode = ""
            try {
                // Decodes the response again with its header charset; the text is reported under
                // the json label.
                statusCode = decodeBody(response)
            } catch (ignore: Exception) {
            }
            val builder = StringBuilder()
            builder.append("url : $url")
            builder.append("\nhttp_method : " + ApiManager.getInstance().getMethodName(method))
            if (nullBodyValue.isNotEmpty()) builder.append("\nhttp_body : $nullBodyValue") else ""
            builder.append("\nhttp_status_code : " + response.statusCode)
            builder.append("\njson : $statusCode")
            builder.append("\nreason : invalid json data\n$cause")

            ApplicationLog.Builder()
                .addLogType(LogType.ERROR)
                .addMessage(message)
                .addDetailMessage(builder.toString())
                .build().send()
        }
    }


}
