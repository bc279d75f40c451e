/*
 * Passes the platform WebView callbacks for page, error, SSL and URL-loading events on to a list
 * of extra WebViewClient instances added through addWebViewClient, and drives the loading view and
 * history through the ITmonWebViewClient listener. Page start and page finish switch an atomic
 * finished flag and show or close the empty loading view. URL loading goes to the UrlCheckManager
 * checks first, then to the added clients in order, and otherwise to the WebView. A history clear
 * requested through setLoadFinishWithClearHistory runs once, at the next page finish.
 */
package com.veltevik.webview.client

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.common.util.CollectionUtils
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.network.cookie.CookieSyncUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.view.SslErrorAlertDialog
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.interfaces.ITmonWebViewClient
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class TmonWebViewClient(
    private val context : Context,
    private val listener : ITmonWebViewClient
) : WebViewClient() {
    /**
     * Set only when shouldOverrideUrlLoading rejects a URL as invalid, and kept until
     * resetDetectedErrorUrl clears it.
     */
    var detectedErrorUrl: String? = null
        private set
    /**
     * Atomic, so isPageFinished can be read from any thread; it is false from each page start
     * until that page finishes.
     */
    private val pageFinished = AtomicBoolean(false)
    /**
     * Clients get events in the order they were added; a client added twice is called twice.
     */
    private val webViewClients = ArrayList<WebViewClient>()
    private var loaded = false
    private var loadFinishWithClearHistory = false

    /**
     * Uses the flag once: the listener clears history at most once per request, and the flag is
     * reset even when it was already false.
     */
    private fun clearHistoryIfNeeded() {
        if (loadFinishWithClearHistory) {
            listener.clearHistory()
        }
        loadFinishWithClearHistory = false
    }

    fun addWebViewClient(client: WebViewClient) {
        webViewClients.add(client)
    }


    fun addWebViewClient(clients: List<WebViewClient>) {
        webViewClients.addAll(clients)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        pageFinished.set(true)
        listener.closeEmptyLoading()
        // The page counts as loaded only if the listener no longer reports the empty loading view
        // as shown after closeEmptyLoading.
        if (!listener.isShowEmptyLoading) {
            setIsLoaded(true)
        }
        // 쿠키동기화를 한다.
        CookieSyncUtils.sync()
        webViewClients.forEach { webViewClient ->
            webViewClient.onPageFinished(view, url)
        }
        // History is cleared after the added clients run and before listener.onPageFinished is
        // called.
        clearHistoryIfNeeded()
        listener.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.showEmptyLoading()
        pageFinished.set(false)
        webViewClients.forEach { webViewClient ->
            webViewClient.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // 네트워크 에러 처리
        if (!CollectionUtils.isEmpty(webViewClients)) {
            webViewClients.forEach { webViewClient ->
                webViewClient.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    /**
     * Each added client that declares its own onReceivedSslError gets the error, and the SSL
     * details are logged once per client whether or not the reflection check failed. After the
     * loop, even with no clients, the error is reported as an exception and the alert dialog gets
     * the handler.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // 클라이언트에서 이벤트를 별도로 처리했는지 여부
        if (!CollectionUtils.isEmpty(webViewClients)) {
            webViewClients.forEach { webViewClient ->
                // 클라이언트에서 onReceivedSslError 를 구현했는지 여부
                var clientHasHandling = false
                try {
                    // declaredMethods lists only methods declared in the client's own class, so an
                    // override inherited from a superclass does not count.
                    clientHasHandling = webViewClient.javaClass.declaredMethods.any { method -> method.name == "onReceivedSslError" }
                } catch (e: Error) {
                    Log.d(e.message)
                } catch (e: Exception) {
                    Log.d(e.message)
                } finally {
                    try {
                        val url = view?.url
                        Log.d("SSL Error URL : $url")
                        val errorCode = error?.primaryError
                        val agentInfo = view?.settings?.userAgentString
                        TmonCrashlytics.log("Occur SSL Error. URL: $url\nSslError($errorCode): $error\nAgent Info: $agentInfo")
                    } catch (e: Exception) {
                        Log.d(e.message)
                    }
                }
                if (clientHasHandling) {
                    webViewClient.onReceivedSslError(view, handler, error)
                }
            }
        }
        TmonCrashlytics.logException(Throwable("[onReceivedSslError()]$error"))
        SslErrorAlertDialog.show(view?.context, handler)
    }

    /**
     * Checks run in order: invalid URL, then out-link URL, then each client; the first one that
     * returns true stops loading.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        super.shouldOverrideUrlLoading(view, request)
        // Scheme 이 Invalid 한 경우 해당 URL 로 재요청 하지 않는다.
        if (UrlCheckManager.checkInvalidTmonUrl(context, request.url)) {
            // The rejected URL is kept so callers can read it through detectedErrorUrl.
            detectedErrorUrl = request.url.toString()
            return true
        } else if (UrlCheckManager.checkOutLinkUrl(view?.context, request.url)) {
            // 딜 앱으로 열어야하는 외부 url 관련 처리
            listener.invokeOutLinkUrl()
            return true
        }
        if (!CollectionUtils.isEmpty(webViewClients)) {
            for (webViewClient in webViewClients) {
                // WebViewClient 에서도 shouldOverrideUrlLoading 을 처리 할 수 있다.
                if (webViewClient.shouldOverrideUrlLoading(
                        view,
                        request
                    )
                ) {
                    // Clients after this one are not asked once one has handled the URL.
                    return true
                }
            }
        }
        // 특이 케이스가 아니면 default 처리
        return false
    }

    @TargetApi(23)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // 네트워크 에러 처리
        if (!CollectionUtils.isEmpty(webViewClients)) {
            webViewClients.forEach { webViewClient ->
                webViewClient.onReceivedError(view, request, error)
            }
        }
    }

    fun cloneWebViewClient(): List<WebViewClient> {
        // ArrayList.clone makes a shallow copy, so later additions or finish do not change the
        // returned list, but the client objects are shared.
        return webViewClients.clone() as List<WebViewClient>
    }

    fun finish() {
        // From here on no callbacks are passed on until clients are added again.
        webViewClients.clear()
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    val isPageFinished: Boolean
        get() = pageFinished.get()

    fun resetDetectedErrorUrl() {
        detectedErrorUrl = null
    }

    fun setIsLoaded(isLoaded: Boolean) {
        loaded = isLoaded
    }

    fun setLoadFinishWithClearHistory(isLoadFinishWithClearHistory: Boolean) {
        loadFinishWithClearHistory = isLoadFinishWithClearHistory
    }
}
