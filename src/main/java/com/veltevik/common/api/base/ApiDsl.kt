@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package com.veltevik.common.api.base

import com.android.volley.VolleyError
import com.veltevik.api.config.ApiType

/**
 * Marks a class that sends its requests with getApi, postApi and deleteApi: each builds the request,
 * lets the block set its scope, parameters and callbacks, and sends it through ApiManager.
 * The parsed result is handled in onParseResponse; a failure goes to onError.
 */
interface ApiDsl {
    /** A request that the caller sets up and sends itself, as in getApi(type).apply { ... }.send(). */
    fun getApi(type: ApiType): _GetApi<Any?> = _GetApi(type)

    /** The listener of a request set up by hand: its errors go to the request's onError. */
    fun <T> getApiResponseListener(api: _GetApi<T>): OnResponseListener<T> = object : OnResponseListener<T> {
        override fun onResponse(response: T) {}

        override fun onErrorResponse(error: VolleyError) {
            api.onError?.invoke(error)
        }
    }
}

fun <T> ApiDsl.getApi(type: ApiType, @BuilderInference init: _GetApi<T?>.() -> Unit): _GetApi<T?> =
    _GetApi<T?>(type).apply {
        init()
        sendWith { onError?.invoke(it) }
    }

fun <T> ApiDsl.postApi(type: ApiType, @BuilderInference init: _PostApi<T?>.() -> Unit): _PostApi<T?> =
    _PostApi<T?>(type).apply {
        init()
        sendWith { onError?.invoke(it) }
    }

fun <T> ApiDsl.deleteApi(type: ApiType, @BuilderInference init: _DeleteApi<T?>.() -> Unit): _DeleteApi<T?> =
    _DeleteApi<T?>(type).apply {
        init()
        sendWith { onError?.invoke(it) }
    }

/** A listener that the block set stays; otherwise errors go to the given callback. */
private fun <T> AbsApi<T>.sendWith(onError: (VolleyError) -> Unit) {
    if (onResponseListener == null) {
        setOnResponseListener(object : OnResponseListener<T> {
            override fun onResponse(response: T) {}

            override fun onErrorResponse(error: VolleyError) {
                onError(error)
            }
        })
    }
    send()
}

/** For a block whose parsed result nobody reads, so it names no type. */
@JvmName("getAnyApi")
fun ApiDsl.getApi(type: ApiType, init: _GetApi<Any?>.() -> Unit): _GetApi<Any?> = getApi<Any>(type, init)

@JvmName("postAnyApi")
fun ApiDsl.postApi(type: ApiType, init: _PostApi<Any?>.() -> Unit): _PostApi<Any?> = postApi<Any>(type, init)

