/*
 * Wraps a response parsed by the CIO engine as a Ktor HttpResponse. Status and headers are copied
 * once at construction, and the body is streamed from contentChannel. The version is always
 * HTTP/1.1. The response time is stamped when the object is built, and close cancels the body
 * channel.
 */
package io.ktor.client.engine.cio

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.response.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.Response
import io.ktor.util.date.GMTDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.io.ByteReadChannel
import kotlinx.coroutines.io.cancel

internal class CIOHttpResponse(
    request: HttpRequest,
    requestTime: GMTDate,
    private val contentChannel: ByteReadChannel,
    private val cioResponse: Response,

    override val coroutineContext: CoroutineContext
) : HttpResponse {
    override val call: HttpClientCall = request.call

    /**
     * Combines the numeric code with the server's reason text, so a nonstandard reason phrase is
     * kept.
     */
    override val status: HttpStatusCode = HttpStatusCode(cioResponse.status, cioResponse.statusText.toString())

    override val version: HttpProtocolVersion = HttpProtocolVersion.HTTP_1_1

    override val requestTime: GMTDate = requestTime

    override val headers: Headers = Headers.build {
        val origin = CIOHeaders(cioResponse.headers)
        // All values for each name are appended, so a header that repeats keeps each value.
        origin.names().forEach {
            appendAll(it, origin.getAll(it))
        }
    }

    override val responseTime: GMTDate = GMTDate()

    override val content: ByteReadChannel
        get() = contentChannel

    override fun close() {
        super.close()
        // Cancels the body after the base close, so no more body bytes can be read once the
        // response is closed.
        content.cancel()
    }
}
