/*
 * Subclasses java.net.CookieManager to mirror HTTP cookies into the WebView cookie store through
 * CookieSyncUtils. put copies every Set-Cookie and Set-Cookie2 header value into that store, keyed
 * by the full request URI. get builds the outgoing Cookie header from the WebView store. Both
 * overrides still call super first.
 */
package com.veltevik.network.cookie

import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI

/**
 * CookieHandler override 용 클래스
 */
class WebkitCookieManagerProxy(store: CookieStore?, cookiePolicy: CookiePolicy?) :
    CookieManager(store, cookiePolicy) {

    @Throws(IOException::class)
    override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
        super.put(uri, responseHeaders)
        if (uri == null || responseHeaders == null) {
            return
        }
        val url = uri.toString()
        for (headerKey in responseHeaders.keys) {
            if (headerKey != null && (headerKey.equals("Set-Cookie2", ignoreCase = true)
                        || headerKey.equals("Set-Cookie", ignoreCase = true))
            ) {
                // The !! cannot fail here because headerKey comes from the map's own keys; each
                // value is written and flushed separately.
                for (headerValue in responseHeaders[headerKey]!!) {
                    CookieSyncUtils.setCookie(url, headerValue)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun get(uri: URI?, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
        // The result of super.get is discarded, so only cookies from the WebView store are sent.
        super.get(uri, requestHeaders)
        if (uri == null || requestHeaders == null) {
            // Unlike put, which just returns on null arguments, get throws.
            throw IllegalArgumentException("Argument is null")
        }
        val url = uri.toString()
        val cookieMap = hashMapOf<String, List<String>>()
        val cookies = CookieSyncUtils.getCookie(url)
        if (cookies != null) {
            // The whole cookie string becomes one header value. With no cookies the map stays
            // empty and no Cookie header is added.
            cookieMap["Cookie"] = listOf(cookies)
        }
        return cookieMap
    }
}
