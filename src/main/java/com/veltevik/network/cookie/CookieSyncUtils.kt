/*
 * Wraps the platform WebView CookieManager singleton to clear, read, write and flush cookies and
 * to set up a WebView for cookies. Each read or write first turns cookie acceptance on.
 * setLoginCookie sends a token check request: on success it flushes cookies through sync and then
 * posts a LOGIN response event with the result, and on failure it posts the same event code with
 * the error. getLoginCookie reads the cookie string for a fixed host and picks out the login
 * entries as name/value pairs.
 */
package com.veltevik.network.cookie

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.android.volley.VolleyError
import com.veltevik.api.PostTokenCheckApi
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.tmoncommon.types.TmonType
import com.veltevik.tmoncommon.util.Log

object CookieSyncUtils {
    private val TAG = CookieSyncUtils::class.java.simpleName

    /**
     * 로컬 저장소에 있는 쿠키를 모두 삭제한다.
     */
    fun clearCookie() {
        if (Log.DEBUG) Log.i(TAG, "clearCookie()")
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Both removals get a null callback, so nothing reports when they finish.
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookies(null)
    }

    fun clearSessionCookieExplicitly(){
        if (Log.DEBUG) Log.i(TAG, "clearSessionCookieExplicitly()")
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookies(null)
    }

    /**
     * 로컬 저장소에 있는 쿠키를 반환한다.
     *
     * @param url 출처 url
     * @return 쿠키
     */
    fun getCookie(url: String?): String? {
        if (Log.DEBUG) Log.i(TAG, "getCookie()")
        CookieManager.getInstance().setAcceptCookie(true)
        // CookieManager.getCookie returns null when the url has no cookies, and also() only logs
        // the value without changing what is returned.
        return CookieManager.getInstance().getCookie(url).also {
            if (Log.DEBUG) Log.i(TAG, "getCookie() : $it")
        }
    }

    /**
     * 로컬 저장소에 있는 로그인 쿠키를 반환한다.
     *
     * @return 로그인 쿠키
     */
    fun getLoginCookie(): Map<String, String> {
        val loginCookie = hashMapOf<String, String>()
        // The cookie string is split on ";" only, so entries after the first keep their leading
        // space. For "a=1; tmon_login=xyz" the stored key is " tmon_login" and the value is "xyz".
        getCookie("shop.example")?.split(";")?.forEach {
            when {
                // "tmon_login" is a substring of "tmon_login_ex", so the longer name is tested
                // first; both branches store the entry the same way.
                it.contains("tmon_login_ex") -> {
                    it.split("=").also { cookies ->
                        loginCookie[cookies[0]] = cookies[1]
                    }
                }
                it.contains("tmon_login") -> {
                    it.split("=").also { cookies ->
                        loginCookie[cookies[0]] = cookies[1]
                    }
                }
            }
        }
        return loginCookie
    }


    /**
     * 로컬 저장소에 쿠키를 생성한다.
     *
     * @param key   출처 url
     * @param value 쿠키
     */
    fun setCookie(key: String, value: String) {
        if (Log.DEBUG) Log.i(TAG, "setCookie : key: $key/ value: $value")
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setCookie(key, value)
            // Flushing right after the write makes the new cookie persistent at once instead of
            // waiting for the platform's own flush.
            flush()
        }
    }

    /**
     * 로컬 저장소에 로그인 쿠키를 생성한다.
     */
    fun setLoginCookie() {
        if(Log.DEBUG) Log.d(TAG, "setLoginCookie")
        val converter = PostTokenCheckApi()
                .apply {
                    // The listener is attached before send() below, so both outcomes reach the
                    // event bus under ResponseEventCode.LOGIN.
                    setOnResponseListener(object : OnResponseListener<TmonType> {
                        override fun onErrorResponse(error: VolleyError) {
                            if(Log.DEBUG) Log.d(TAG, "Obtaining Login Cookie is failed")
                            BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGIN.code, error))
                        }

                        override fun onResponse(result: TmonType) {
                            if(Log.DEBUG) Log.d(TAG, "Obtaining Login Cookie is successful")
                            // The flush runs before the event is posted, so subscribers get the
                            // success event only after the cookies have been written out.
                            sync()
                            BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGIN.code, result))
                        }
                    })
        }

        converter.send()
    }

    /**
     * 메모리에 있는 쿠키를 영구 저장소에 기록한다.
     */
    fun sync() {
        if (Log.DEBUG) Log.i(TAG, "sync()")
        CookieManager.getInstance().flush()
    }

    /**
     * 쿠키를 활성화하고 제 3자 쿠키를 활성화한다.
     *
     * @param webView 쿠키를 동기화할 대상 webview
     */
    fun webViewInit(webView: WebView) {
        if (Log.DEBUG) Log.i(TAG, "webViewInit")
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            with(webView) {
                settings.apply {
                    // Compatibility mode lets a page loaded over https load some insecure content.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // Third-party cookie acceptance is a per-WebView setting, so each WebView that
                // needs it must pass through this method.
                setAcceptThirdPartyCookies(this, true)
            }
            flush()
        }
    }
}
