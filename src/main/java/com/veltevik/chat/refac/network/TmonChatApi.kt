/*
 * Sends requests to the chat server through a Ktor client built on OkHttp. A lazily created client
 * adds auth, device and version values read from Pref to each request, as both headers and query
 * parameters. makeUrl resolves a relative path against the chat base URL picked by the stored host
 * type, and get, post and put combine the two. Each call runs on a five-thread dispatcher.
 */
package com.veltevik.chat.refac.network

import com.veltevik.chat.refac.Pref
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.GsonSerializer
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.http.URLBuilder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Interceptor

@Singleton
class TmonChatApi @Inject constructor(
    private val pref: Pref,
) {
    /**
     * Built on first use, so Pref is not read until the first request.
     */
    val httpClient: HttpClient by lazy { createApiHttpClient() }
    /**
     * Every call below switches to this pool, so at most five run at once.
     */
    val coroutineDispatcher: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(5).asCoroutineDispatcher()

    private fun createApiHttpClient(): HttpClient = HttpClient(OkHttp.create {
        config {
            connectTimeout(3, TimeUnit.SECONDS)
            // Passes each request on unchanged.
            addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request())
            })
        }
    }) {
        install(JsonFeature) {
            serializer = GsonSerializer {
                // Null fields are written as JSON null instead of being left out.
                serializeNulls()
            }
        }
        // The block runs for each request, so a changed token is used without rebuilding the
        // client. A missing key sends an empty string, or 0 for mno.
        defaultRequest {
            val authToken = pref.load("auth_token", "")
            val permanent = pref.load("permanent", "")
            val appVersion = pref.load("app_version", "")
            val memberId = pref.load("member_id", 0)

            headers {
                append("X-AUTH-TOKEN", authToken)
                append("permanent", permanent)
                append("platform", "ad")
                append("version", appVersion)
                append("mno", memberId.toString())
            }

            parameter("token", authToken)
            parameter("pid", permanent)
            parameter("platform", "ad")
            parameter("version", appVersion)
        }
    }

    fun makeUrl(path: String): String {
        val hostType = pref.load("host_type", "REAL")
        // valueOf throws IllegalArgumentException if the stored host_type is not a UrlMode
        // constant name.
        val builder = URLBuilder(UrlConst.chatUrl(mode = UrlConst.UrlMode.valueOf(hostType)))
        // A leading slash is dropped, so "/rooms" and "rooms" build the same URL.
        val sanitizedPath = if (path.startsWith("/")) path.removePrefix("/") else path
        builder.path(sanitizedPath)
        return builder.buildString()
    }

    suspend inline fun <reified T : Any> get(
        path: String,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): T = withContext(coroutineDispatcher) {
        // Because T is reified, the response body is decoded into T by the Gson serializer.
        httpClient.get(makeUrl(path), block)
    }

    // Runs the block with a fresh client that has none of the default headers or parameters.
    suspend fun raw(block: suspend (HttpClient) -> Unit) {
        withContext(coroutineDispatcher) {
            // use closes the client even if the block throws.
            HttpClient(OkHttp).use { block(it) }
        }
    }

    suspend inline fun <reified T : Any> post(
        path: String,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): T = withContext(coroutineDispatcher) {
        httpClient.post(makeUrl(path), block)
    }

    suspend inline fun <reified T : Any> put(
        path: String,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): T = withContext(coroutineDispatcher) {
        httpClient.put(makeUrl(path), block)
    }
}
