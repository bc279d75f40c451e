/*
 * Shows a web page in a WebView inside a swipe-to-refresh layout, loading the URL passed in the
 * host activity's intent. Through the event bus it takes CLICK_CALLWEB_TO_PARENT user events,
 * whose first parameter is run as JavaScript in the page, and LOGIN response events, which reload
 * the page once the user is logged in. While logged out, navigation to a URL containing
 * "_sendAfterLogin=plz" opens the login screen instead. The login result either refreshes the page
 * or finishes the activity. The binding exists only between onCreateView and onDestroyView, while
 * the bus subscription lasts until onDestroy.
 */
package com.veltevik.channel.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltevik.R
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.databinding.ChannelSuperDrawFragmentBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.Log
import com.veltevik.webview.client.DefaultWebViewClient
import com.veltevik.webview.fragments.TmonWebViewFragment
import java.net.URI
import java.net.URISyntaxException

class ChannelBrandStoryFragment : TmonWebViewFragment(), BusEventListener<BusEvent>, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Acts only on CLICK_CALLWEB_TO_PARENT. The first event parameter becomes a string, or
         * stays null, and goes to makeRequest, which onHandleEvent points at
         * requestCallJavaScript.
         */
        private fun handleCallWebEvent(event: UserEvent, tag: String?, makeRequest: (String?) -> Unit) {
            val code = UserEventCode.create(event.code)
            if (code == UserEventCode.CLICK_CALLWEB_TO_PARENT) {
                val javascript = if (event.params[0] == null) null else event.params[0].toString()
                Log.d(tag, "CLICK_CALLWEB_TO_PARENT : event : $event javascript : $javascript")
                makeRequest(javascript)
            }
        }
        /**
         * A cancelled login is ignored. A successful one refreshes the page if the user is now
         * logged in. If the user is still logged out and the WebView's current URL requires login,
         * the host activity is finished.
         */
        private fun handleLoginResult(fragment: ChannelBrandStoryFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                if (UserPreference.isLogined()) {
                    fragment.refresh()
                } else {
                    if (fragment.isLoginRequired(fragment.binding.tmonWebview.url)) {
                        fragment.activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: ChannelSuperDrawFragmentBinding? = null
    private val binding: ChannelSuperDrawFragmentBinding
        get() = _binding!!
    /**
     * Holds the com.veltevik.WEB_URL intent extra, and is null when the extra is absent.
     */
    private var url: String? = null

    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the fragment is created.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleLoginResult(this, result)
    }

    fun loadUrl(url: String?) {
        // The guard checks the stored url field as well as the argument, so loading is skipped
        // with an error log until onCreateView has stored a URL.
        if (this.url == null || TextUtils.isEmpty(url)) {
            Log.e("Invalid webview url")
        } else {
            binding.tmonWebview.loadUrl(url)
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first walks the WebView history, and only hands off to the base class when no
        // earlier page remains.
        return if (binding.tmonWebview.canGoBack()) {
            binding.tmonWebview.goBack()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ChannelSuperDrawFragmentBinding.inflate(inflater, container, false)

        // The subscription outlives the view, so events can arrive after onDestroyView, when
        // _binding is null.
        BusEventProvider.getInstance().subscribe(this)

        setupSwipeRefresh(binding.swipeRefresh)
        initWebView()

        // Read after initWebView so that settings and the client are in place before the first
        // load.
        url = activity?.intent?.getStringExtra("com.veltevik.WEB_URL")
        loadUrl(url)

        binding.tmonWebview.setLoadingProgress(binding.emptyLoading)
        binding.tmonWebview.setShowLoadingBar(false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Bus events of any other type are ignored.
     */
    override fun onHandleEvent(event: BusEvent) {
        when (event) {
            is UserEvent -> handleCallWebEvent(event, TAG) { javascript ->
                requestCallJavaScript(javascript)
            }

            is ResponseEvent -> handleLoginResponse(event)
        }
    }

    override fun onSubscribeCode(): IntArray = intArrayOf(
        UserEventCode.CLICK_CALLWEB_TO_PARENT.code,
        ResponseEventCode.LOGIN.code
    )

    /**
     * The error view is hidden before reloading, and the spinner is cleared as soon as the reload
     * starts rather than when the page finishes.
     */
    override fun refresh() {
        hideErrorView()
        binding.tmonWebview.reload()
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * 요청된 JS 를 호출한다.
     */
    fun requestCallJavaScript(javascript: String?) {
        // A null or empty script is skipped, and the null-safe _binding access makes this a no-op
        // when the view is gone.
        if (TextUtils.isEmpty(javascript)) return

        _binding?.tmonWebview?.loadJavascript(javascript)
    }

    /**
     * Matches anywhere in the URL. For "page?_sendAfterLogin=plz" while logged out, login is
     * launched and true is returned so the WebView does not load it. For the same URL while logged
     * in, false is returned and it loads normally.
     */
    private fun launchLoginIfNeeded(url: String?): Boolean {
        return if (url?.contains("_sendAfterLogin=plz") == true && !UserPreference.isLogined()) {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            loginLauncher.launch(loginIntent)
            true
        } else {
            false
        }
    }

    private fun handleLoginResponse(event: ResponseEvent) {
        val responseEventCode = ResponseEventCode.create(event.code)
        // Reloads only for a LOGIN response that left the user logged in.
        if (responseEventCode == ResponseEventCode.LOGIN && UserPreference.isLogined()) {
            reload()
        }
    }

    private fun setupSwipeRefresh(swipeRefresh: SwipeRefreshLayout) {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.channel_swipe_refresh))
        swipeRefresh.setOnRefreshListener(this)
    }

    private fun initWebView() {
        binding.tmonWebview.apply {
            settings.apply {
                domStorageEnabled = true
                databaseEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
            }

            addWebViewClient(object : DefaultWebViewClient(requireActivity()) {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Only a failed main page request replaces the content with the server error
                    // view.
                    if (request?.isForMainFrame != true) return
                    showErrorView("server", getString(R.string.server_error_main_desc), getString(R.string.common_error_sub_desc))
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    if (Log.DEBUG) Log.d(TAG, "[URL] " + request?.url)
                    // Returning true stops the WebView from loading the URL, because the login
                    // screen takes over.
                    if (launchLoginIfNeeded(request.url.toString())) return true

                    return super.shouldOverrideUrlLoading(view, request)
                }
            })
        }
    }

    /**
     * Only the parsed query is searched, so "page?a=1&_sendAfterLogin=plz" while logged out gives
     * true. Any exception, including a parse failure, is logged, finishes the host activity and
     * yields false.
     */
    private fun isLoginRequired(url: String?) = try {
        !TextUtils.isEmpty(url) && URI(url).query?.contains("_sendAfterLogin=plz") == true && !UserPreference.isLogined()
    } catch (e: URISyntaxException) {
        Log.e(TAG, "ERROR: $e")
        activity?.finish()
        false
    } catch (e: NullPointerException) {
        Log.e(TAG, "ERROR: $e")
        activity?.finish()
        false
    } catch (e: Exception) {
        Log.e(TAG, "ERROR: $e")
        activity?.finish()
        false
    }

    /**
     * A swipe gesture goes through the same path as refresh(), including hiding the error view.
     */
    override fun onRefresh() {
        refresh()
    }
}
