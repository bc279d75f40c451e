/*
 * A java.net CookieManager that mirrors cookies into the WebView cookie manager, so the HTTP
 * client and WebViews share cookies. put stores received cookie headers both in the base store and
 * in the WebView manager. get still calls the base class but builds the Cookie header only from
 * the WebView manager's cookies for the URL.
 */
package com.veltevik.network;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebkitCookieManagerProxy extends CookieManager {

    private android.webkit.CookieManager webCookieManager;

    public WebkitCookieManagerProxy() {
        this(null, null);
    }

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
        webCookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        if (uri == null || responseHeaders == null) return;

        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet()) {
            // Header names match case-insensitively and null keys, such as HttpURLConnection's
            // status line entry, are skipped. Each value of a matching header is set on its own
            // against the full request URI.
            if ((headerKey != null) && (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie"))) {
                for (String headerValue : responseHeaders.get(headerKey)) {
                    webCookieManager.setCookie(url, headerValue);
                }
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        super.get(uri, requestHeaders);
        if (uri == null || requestHeaders == null)
            throw new IllegalArgumentException("Argument is null");

        String url = uri.toString();

        // The base class result is discarded. A URL with no WebView cookie yields an empty map, so
        // no Cookie header is added.
        Map<String, List<String>> stringListMap = new HashMap<>();
        String cookie = webCookieManager.getCookie(url);
        if (cookie != null) {
            stringListMap.put("Cookie", Arrays.asList(cookie));
        }

        return stringListMap;
    }

    @Override
    public CookieStore getCookieStore() {
        return super.getCookieStore();
    }
}
