/*
 * Decides, for each link a WebView tries to open, whether the app handles it itself or lets the
 * page load it. shouldOverrideUrlLoading runs a fixed chain of handlers, and the first one that
 * returns true claims the link. The handlers cover login gating, app and payment schemes, mail,
 * phone and store links, video pages, and links on the app's own web hosts. They start activities,
 * store pages or in-app screens through the activity passed to the constructor. Every handler
 * reads only its arguments and that activity, so each can also be called on its own.
 */
package com.veltevik.webview.client

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.activity.map.BranchMapActivity
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.purchase.payment.PaymentWebViewActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.video.youtube.activity.YoutubePlayerActivity
import com.veltevik.webview.activity.MyTmonWebViewActivity
import com.veltevik.webview.activity.NavigationWebViewActivity

import java.net.URISyntaxException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so that screens can subclass it. The held activity is used both to start intents and to
 * check which screen type is showing, and that type changes how deal and modal links behave.
 */
open class DefaultWebViewClient(private val activity: Activity) : WebViewClient() {
    companion object {
        private val TAG: String = Log.makeTag(DefaultWebViewClient)
    }

    /**
     * Turns an empty package name into null, so callers that open a store page fall back or skip
     * it instead of opening a blank store page.
     */
    fun getPackageFromIntent(intent: Intent?): String? {
        val packageName = intent?.getPackage()
        return if (!TextUtils.isEmpty(packageName)) {
            packageName
        } else null
    }

    /**
     * Does nothing for a null string. ActivityNotFoundException is not caught here, so callers
     * that need a store fallback catch it themselves.
     */
    fun openDataUri(dataString: String?) {
        if (dataString != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dataString))
            activity.startActivity(intent)
        }
    }

    fun openMarket(packageName: String?) {
        if (packageName != null) {
            val market = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, market)
            activity.startActivity(goToMarket)
        }
    }

    /**
     * When the intent carried no package, a fixed card app package is used so that the store page
     * still opens.
     */
    fun openCardAppMarket(packageName: String?) {
        if (packageName == null) {
            openMarket("com.kbcard.kbkookmincard")
        } else {
            openMarket(packageName)
        }
    }

    /**
     * The package lookup throws before any intent is built, so a missing app reaches the caller as
     * NameNotFoundException. A false result only means no activity accepted the intent.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun launchPaypin(url: String): Boolean {
        val pManager = activity.packageManager
        // Throws NameNotFoundException when the Paypin app is not installed
        pManager.getPackageInfo("com.skp.android.paypin", PackageManager.GET_ACTIVITIES)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.packageName)

        return try {
            activity.startActivityForResult(intent, 19)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    fun launchIntentScheme(url: String?, intent: Intent) {
        if (url != null && url.startsWith("ispmobile://")) {
            intent.setData(Uri.parse(url))
            intent.setPackage("kvp.jjy.MispAndroid320")
        }
        try {
            openDataUri(url)
        } catch (e: ActivityNotFoundException) {
            openMarket(getPackageFromIntent(intent))
        }
    }

    /**
     * Claims any URL containing "kb-acp" and always returns true for it. The srCode query value is
     * put into a new data URI, and the package is cleared so that any app for that scheme can
     * answer. The original package is captured first because a failure needs it for the card store
     * fallback.
     */
    fun handleKbAcp(url: String?, intent: Intent): Boolean {
        if (url != null && url.contains("kb-acp")) {
            val packageStore = intent.getPackage()
            try {
                val encryption = Uri.parse(url).getQueryParameter("srCode")
                intent.setData(Uri.parse("kb-acp://pay?srCode=$encryption&kb-acp://"))
                intent.setPackage(null)
                openDataUri(intent.getDataString())
            } catch (e: Exception) {
                openCardAppMarket(packageStore)
            }
            return true
        }
        return false
    }

    /**
     * Opens login only when the URL has the marker and the user is logged out. A logged-in user
     * gets false, and the link continues down the chain.
     */
    fun handleLoginRequired(url: String?): Boolean {
        if (url != null && url.contains("_sendAfterLogin=plz")) {
            if (!UserPreference.isLogined()) {
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivityForResult(intent, Tmon.ACTIVITY_LOGIN_FOR_REFRESH)
                return true
            }
        }
        return false
    }

    fun handleCustomScheme(view: WebView?, url: String?): Boolean {
        if (url != null && (
                    url.contains("http://market.android.com") ||
                            url.startsWith("intent") ||
                            url.contains("vguard") ||
                            url.contains("droidxantivirus") ||
                            url.contains("smhyundaiansimclick://") ||
                            url.contains("smshinhanansimclick://") ||
                            url.contains("smshinhancardusim://") ||
                            url.contains("smartwall://") ||
                            url.contains("appfree://") ||
                            url.contains("market://") ||
                            url.contains("kakaotalk://") ||
                            url.contains("ispmobile://") ||
                            url.contains("v3mobile") ||
                            url.endsWith(".apk") ||
                            url.contains("ansimclick") ||
                            url.contains("http://m.ahnlab.com/kr/site/download") ||
                            url.startsWith("ispmobile://") ||
                            url.startsWith("paypin")
                    )) {
            if (Log.DEBUG) Log.w("shouldOverrideUrlLoading Scheme 있음.")
            return try {
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).also { uri ->
                        if (Log.DEBUG) Log.print(TAG, uri)
                    }
                } catch (e: URISyntaxException) {
                    // Returns false from the whole method, so an unparsable URL falls through to
                    // the later handlers.
                    if (Log.DEBUG) Log.e("Bad URI $url:${e.message}")
                    return false
                }

                if (url.startsWith("intent")) {
                    if (handleKbAcp(url, intent)) return true
                    try {
                        openDataUri(intent?.getDataString())
                    } catch (e: ActivityNotFoundException) {
                        val pkg = intent?.getPackage() ?: throw e
                        openMarket(pkg)
                    }
                    true
                } else if (url.startsWith("paypin")) {
                    try {
                        // launchPaypin's own true or false becomes the result. Only a missing app
                        // loads the registration page and returns true.
                        launchPaypin(url)
                    } catch (e: PackageManager.NameNotFoundException) {
                        view?.loadUrl("http://www.paypin.co.kr/spayweb/jsp/paypinweb/registration.jsp")
                        true
                    }
                } else {
                    launchIntentScheme(url, intent)
                    true
                }
            } catch (e: ActivityNotFoundException) {
                if (Log.DEBUG) Log.e(e.message)
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Mail, store and phone links start system activities, and "about" links are swallowed. Any
     * other scheme except http, https and javascript, including a null scheme, is parsed as an
     * intent and launched. That path always returns true, even when the launch fails, so the
     * WebView never tries to load such links.
     */
    fun handleSpecialScheme(scheme: String?, url: String?, uri: Uri): Boolean {
        return try {
            when (scheme) {
                "mailto" -> {
                    val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    activity.startActivity(mailIntent)
                    return true
                }
                "market" -> {
                    val marketIntent = Intent(Intent.ACTION_VIEW, uri)
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(marketIntent)
                    return true
                }
                "tel" -> {
                    val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                    activity.startActivity(dialIntent)
                    return true
                }
                "about" -> return true
                else -> {
                    if ("http" == scheme) return false
                    if ("https" == scheme) return false
                    if ("javascript" == scheme) return false
                }
            }
            // Clearing the component and selector and adding the browsable category keeps the
            // parsed intent from naming a specific activity. Only activities that accept browsable
            // links can be resolved.
            try {
                val parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                parsedIntent.setComponent(null)
                parsedIntent.setSelector(null)
                activity.startActivity(parsedIntent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            true
        } catch (e: ActivityNotFoundException) {
            true
        }
    }

    /**
     * Returns false for non-web schemes and for hosts outside the two listed suffixes. A null host
     * passes that check. A host equal to a suffix without its leading dot fails it. Deal links,
     * map links and other pages on those hosts are always claimed.
     */
    fun handleTmonUrl(
        view: WebView?,
        url: String?,
        uri: Uri?,
        scheme: String?,
        host: String?,
        path: String?
    ): Boolean {
        val isHttp = "http" == scheme
        val isHttps = "https" == scheme

        if (!(isHttp || isHttps)) return false

        if (host != null && !(host.endsWith(".tmon.co.kr") || host.endsWith(".ticketmonster.co.kr"))) return false

        // Uses the page currently shown, not the link being opened. Its path decides the launch
        // type below.
        val webUrl = view?.getUrl() ?: ""
        val pathWeb = if (!TextUtils.isEmpty(webUrl)) {
            Uri.parse(webUrl).path
        } else {
            ""
        }

        val dealUrlChecker = DealUrlChecker.newInstance(url)
        if (dealUrlChecker.isValid()) {
            // A popup-style navigation screen that is still running is finished before the deal
            // screen opens, so the deal does not open on top of the popup.
            if (activity is NavigationWebViewActivity && activity.isPopupType()) {
                if ((activity as TmonActivity).isRunning) (activity as TmonActivity).finish()
            }

            val builder = dealUrlChecker.getMoverBuilder(
                activity,
                "web_view",
                webUrl,
                null
            )
            builder.setVideoParam(dealUrlChecker.videoParameter)
            // For example, if the current page path contains the cart launch type's text, the deal
            // opens with launch type 4. Otherwise it opens with launch type 1.
            val launchType = if (pathWeb != null && pathWeb.contains(LaunchType.CART.type)) {
                4
            } else {
                1
            }
            if (activity is PaymentWebViewActivity) {
                builder.setShouldMoveMainAfterFinish(true)
            }

            try {
                builder.build().move(launchType)
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
            // Returns true even when Mover throws, so a failed deal link is never loaded as a web
            // page either.
            return true
        } else if (path != null && path.startsWith("/m/ticket/map")
            && uri?.getQueryParameter("lat")?.toDoubleOrNull() != null
            && uri.getQueryParameter("lng")?.toDoubleOrNull() != null) {
            // Coordinates are stored as integers scaled by one million. For example, lat=37.5665
            // becomes 37566500 and lng=126.978 becomes 126978000, with any extra fraction
            // truncated. The branch is taken only when both values parse as doubles.
            val latitude =
                (java.lang.Double.parseDouble(uri?.getQueryParameter("lat")!!) * 1E6).toInt()
            val longitude =
                (java.lang.Double.parseDouble(uri.getQueryParameter("lng")!!) * 1E6).toInt()

            val intent = Intent(activity.applicationContext, BranchMapActivity::class.java)
                .putExtra("com.veltevik.VENDOR_NAME", uri.getQueryParameter("name"))
                .putExtra("com.veltevik.DEAL_TITLE", uri.getQueryParameter("addr"))
                .putExtra("com.veltevik.LATITUDE", latitude)
                .putExtra("com.veltevik.LONGITUDE", longitude)
            activity.startActivity(intent)
            return true
        } else {
            // Modal and external-browser requests take priority over the rewrite. Without this
            // check, those links would be reloaded inside the WebView.
            if (handleModalPage(url, uri) || openInBrowserIfRequested(url, uri?.query)) return true
            val builder = uri?.buildUpon()
            // Each app marker parameter is appended only when it is missing or empty. A link that
            // already carries them keeps its own values, and none are appended twice.
            if (TextUtils.isEmpty(uri?.getQueryParameter("view_mode")) && builder != null) {
                builder.appendQueryParameter("view_mode", "app")
            }

            if (TextUtils.isEmpty(uri?.getQueryParameter("app_os")) && builder != null) {
                builder.appendQueryParameter("app_os", "ad")
            }
            if (TextUtils.isEmpty(uri?.getQueryParameter("version")) && builder != null) {
                builder.appendQueryParameter("version", Tmon.version)
            }
            // The rewritten URL is loaded on the main thread. The handler has already returned
            // true, so the WebView does not also load the original URL.
            CoroutineScope(Dispatchers.Main).launch {
                view?.loadUrl(builder?.build().toString())
            }
            return true
        }
    }

    fun handleYoutubeUrl(uri: Uri?, host: String?, path: String?): Boolean {
        // An empty or missing "v" parameter returns false, so such watch pages load in the WebView
        // as usual.
        if (host != null && host.endsWith("youtube.com") && path != null && path.startsWith("/watch")) {
            val videoId = uri?.getQueryParameter("v")
            val videoTitle = uri?.getQueryParameter("_movie_title")

            if (!TextUtils.isEmpty(videoId)) {
                val intent = Intent(activity.applicationContext, YoutubePlayerActivity::class.java)
                intent.putExtra(
                    "videoId",
                    videoId
                )
                intent.putExtra(
                    "videoTitle",
                    videoTitle
                )
                activity.startActivity(intent)

                // Pauses the floating player only if it is attached and currently set to play, so
                // that two videos do not play at once.
                if (FloatingPlayerManager.getInstance(activity).isAttached &&
                    FloatingPlayerManager.getInstance(activity).playWhenReady
                ) {
                    FloatingPlayerManager.getInstance(activity).playWhenReady = false
                }
                return true
            }
        }
        return false
    }

    fun handleModalPage(url: String?, uri: Uri?): Boolean {
        try {
            // The parameter is true only for "true" in any letter case, and a missing parameter
            // gives false. getQueryParameter throws UnsupportedOperationException for opaque URIs,
            // which the catch below turns into false.
            val isModal = uri?.getQueryParameter("isModal").toBoolean()
            if (!isModal) {
                return false
            }

            // Only the personal-page web screen handles modal links. It stops back navigation and
            // forced refresh and marks itself loaded, then opens the URL as a new page whose title
            // defaults to empty. It returns true even if the URL is empty or Mover fails.
            if (activity is MyTmonWebViewActivity) {
                (activity as? MyTmonWebViewActivity)?.apply {
                    setCanGoBack(false)
                    setForceRefresh(false)
                    setIsLoaded(true)
                }
                val title = uri?.getQueryParameter("title")

                if (!url.isNullOrEmpty()) {
                    try {
                        val builder = Mover.Builder(activity)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(url)

                        val launchParams: Map<String, Any> = mapOf(
                            "title" to (title ?: ""),
                            "loginRequired" to false,
                            "isMRedirect" to false
                        )

                        builder.setParams(launchParams)

                        builder.build().move()

                    } catch (e: Mover.MoverException) {
                    }
                }
                return true
            }

            return false
        } catch (e: UnsupportedOperationException) {
            return false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        if (Log.DEBUG) Log.d("shouldOverrideUrlLoading: ${request.url}")

        // The result of the base class call is ignored. Only the handler chain below decides.
        super.shouldOverrideUrlLoading(view, request)

        val url = request.url.toString()
        val scheme = request.url.scheme
        val host = request.url.host
        val path = request.url.path
        val query = request.url.query

        // 통합된 처리 로직
        if (handleLoginRequired(url)) return true
        if (handleCustomScheme(view, url)) return true
        if (handleSpecialScheme(scheme, url, request.url)) return true
        if (handleYoutubeUrl(request.url, host, path)) return true
        if (handleTmonUrl(view, url, request.url, scheme, host, path)) return true
        if (handleModalPage(url, request.url)) return true
        if (openInBrowserIfRequested(url, query)) return true

        // False lets the WebView load the URL itself.
        return false
    }

    /**
     * Requires both the preference and the marker. The first regex drops the marker when other
     * parameters follow it, so "a?_ableBrowserOpen=plz&x=1" becomes "a?x=1". The second regex
     * drops it, with its separator, when it comes last, so "a?x=1&_ableBrowserOpen=plz" becomes
     * "a?x=1".
     */
    fun openInBrowserIfRequested(url: String?, query: String?): Boolean {
        if (Preferences.getAbleBrowserOpen() && !TextUtils.isEmpty(query)) {
            if (query != null && query.contains("_ableBrowserOpen=plz")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse(url?.replace("([?&])_ableBrowserOpen=plz&".toRegex(), "\$1")
                        ?.replace("[\\?|\\&]_ableBrowserOpen=plz".toRegex(), ""))
                activity.startActivity(intent)
                return true
            }
        }
        return false
    }

}
