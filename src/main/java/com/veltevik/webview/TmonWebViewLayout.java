package com.veltevik.webview;

import android.app.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.common.interfaces.OverScrolledListener;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.util.CookieSyncUtils;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.interfaces.IStatusListener;
import com.veltevik.webview.interfaces.IUpdateNavigationListener;
import com.veltevik.webview.javascriptinterface.TmonWebViewStatusJavascriptInterface;

import android.view.MotionEvent;
import com.facebook.CallbackManager;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout that web screens place in their views: one TmonWebView filling it, with a loading bar
 * on top. It runs the page's scripts (loadJavascript), hands the page's navigation to the clients
 * given with addWebViewClient, shows a loading progress while a page loads, keeps the properties a
 * page sets through the bridge (its own back key handling, the footer state) and receives the
 * page's status ("loaded", "loading" ...) for statusListener.
 */
public class TmonWebViewLayout extends FrameLayout {
    /** In a URL's query: the page opens only for a logged-in user (the app links' mapp_needLogin). */
    public static final String NEED_LOGIN_FLAG_ON_URL_QUERY = "mapp_needLogin=true";

    /** The page status listener under its older name. */
    public interface EventListener extends IStatusListener {
    }

    /** Told of each touch on the page. */
    public interface TmonWebViewTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    private final TmonWebView webView;
    private final ProgressBar loadingBar;
    private final List<WebViewClient> webViewClients = new ArrayList<>();
    private final TmonWebChromeClient tmonWebChromeClient;

    private TmonLoadingProgress loadingProgress;
    private com.veltevik.component.MessageProgress messageProgress;
    private boolean showLoadingBar = true;
    private boolean enableDefaultProgress = true;
    private boolean showLoadingProgress = false;
    private boolean webViewBackKeyHandling = false;
    private boolean footerOpenStatus = false;
    private IStatusListener statusListener;
    private IUpdateNavigationListener updateNavigationListener;
    private String title;
    private boolean overScrolledTop;
    private OverScrolledListener overScrolledListener;

    public TmonWebViewLayout(Context context) {
        this(context, null);
    }

    public TmonWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new TmonWebView(context, null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setMax(100);
        loadingBar.setVisibility(View.GONE);
        addView(loadingBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + TmonUserAgent.INSTANCE.getTmonUserAgent());

        tmonWebChromeClient = new TmonWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                loadingBar.setVisibility(showLoadingBar && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        };
        webView.setWebChromeClient(tmonWebChromeClient);
        webView.setWebViewClient(new ForwardingWebViewClient());
        webView.setOverScrolledListener((scrollX, scrollY, clampedX, clampedY) -> {
            if (clampedY && scrollY == 0) {
                overScrolledTop = true;
            }
            if (overScrolledListener != null) {
                overScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        });
        webView.addJavascriptInterface(new TmonWebViewStatusJavascriptInterface(context, status -> {
            if (statusListener != null) {
                statusListener.onStatusReceive(status);
            }
        }), TmonWebViewStatusJavascriptInterface.TAG);
    }

    public TmonWebView getWebView() {
        return webView;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    /** The title set for the page's screen, else the page's own. */
    public String getTitle() {
        return title != null ? title : webView.getTitle();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the page was pulled down past its top since the flag was last cleared. */
    public boolean getOverScrolledTop() {
        return overScrolledTop;
    }

    public void setOverScrolledTop(boolean overScrolledTop) {
        this.overScrolledTop = overScrolledTop;
    }

    /** Posts postData to the url as given. */
    public void postRawUrl(String url, byte[] postData) {
        if (!TextUtils.isEmpty(url)) {
            webView.postUrl(url, postData == null ? new byte[0] : postData);
        }
    }

    /**
     * Gives the page the app's bridge (TmonWebViewJavascriptInterface) with this Facebook callback
     * manager for the page's shares.
     */
    public void setCallbackManager(CallbackManager callbackManager) {
        if (getContext() instanceof Activity) {
            webView.addJavascriptInterface(new TmonWebViewJavascriptInterface((Activity) getContext(), this, callbackManager),
                    TmonWebViewJavascriptInterface.TAG);
        }
    }

    public void setOnTouchEventListener(TmonWebViewTouchEventListener listener) {
        webView.setOnTouchListener((view, event) -> {
            listener.onTouchEvent(event);
            return false;
        });
    }

    /** Asked whether the page may bring up the keyboard. */
    public void setKeyboardVisibilityIChecknterface(KeyboardVisibilityCheckInterface check) {
        webView.setKeyboardVisibilityCheck(check);
    }

    public TmonWebChromeClient getTmonWebChromeClient() {
        return tmonWebChromeClient;
    }

    /**
     * Loads the url as given.
     */
    public void loadRawUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        loadRawUrl(url);
    }

    /**
     * Loads url with the parameter's headers (the member's token and the device's id).
     */
    public void loadUrl(String url, WebViewParameter parameter) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url, parameter.getHeaders());
    }

    /** Loads url with the member's headers; with addAppParams the app's own parameters join its query. */
    public void loadUrl(String url, boolean addAppParams) {
        loadArgs(null, new WebViewParameter.Builder(UrlLoadType.HEADER, url, addAppParams).build());
    }

    /**
     * Loads the page the parameter describes: its URL with its query, posted with its post
     * parameters (POST) or sent with its headers (HEADER). The title names the page for its screen.
     */
    public void loadArgs(String title, WebViewParameter parameter) {
        if (title != null) {
            this.title = title;
        }
        if (parameter == null) {
            return;
        }
        String url = parameter.getUrlWithParams();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (parameter.getLoadType() == UrlLoadType.POST) {
            try {
                byte[] body = parameter.getPostParams();
                webView.postUrl(url, body == null ? new byte[0] : body);
            } catch (AuthFailureError e) {
                webView.loadUrl(url);
            }
        } else if (parameter.getLoadType() == UrlLoadType.HEADER) {
            webView.loadUrl(url, parameter.getHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Runs a script in the page. A "javascript:" prefix is dropped; a script without a call in it
     * (a function's name) is called with args, each string quoted, null and other values as written.
     */
    public void loadJavascript(String script, Object... args) {
        evaluate(buildScript(script, args), null);
    }

    /** The same, under the older screens' name. */
    public void loadJavaScript(String script) {
        loadJavascript(script);
    }

    /**
     * Runs a script and hands its result to callback.
     */
    public void loadJavascript(String script, ValueCallback<String> callback) {
        evaluate(buildScript(script, new Object[0]), callback);
    }

    private void evaluate(String script, ValueCallback<String> callback) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript(script, callback));
    }

    static String buildScript(String script, Object[] args) {
        if (script == null) {
            return null;
        }
        String body = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        if (body.contains("(")) {
            return body;
        }
        StringBuilder call = new StringBuilder(body).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            Object arg = args[i];
            if (arg instanceof CharSequence) {
                call.append('\'').append(arg.toString().replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            } else {
                call.append(arg);
            }
        }
        return call.append(')').toString();
    }

    public void addJavascriptInterface(Object javascriptInterface, String name) {
        webView.addJavascriptInterface(javascriptInterface, name);
    }

    /**
     * The clients get the page's navigation in the order added; the first that takes a url keeps it.
     */
    public void addWebViewClient(WebViewClient client) {
        if (client != null) {
            webViewClients.add(client);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    public void setUpdateNavigationListener(IUpdateNavigationListener listener) {
        updateNavigationListener = listener;
    }

    public void setOnWebViewOverScrolledListener(OverScrolledListener listener) {
        overScrolledListener = listener;
    }

    public void setStatusListener(IStatusListener listener) {
        statusListener = listener;
    }

    public void setEventListener(EventListener listener) {
        setStatusListener(listener);
    }

    /** Asks the page for its status; the page answers through the status bridge to the status listener. */
    public void checkStatus() {
        loadJavascript(Javascript.CHECK_STATUS);
    }

    /** Stores a cookie ("name=value") for the page's URL. */
    public void setCookie(String cookie) {
        CookieSyncUtils.setCookie(webView, getUrl(), cookie);
    }

    public IStatusListener getStatusListener() {
        return statusListener;
    }

    /**
     * The progress shown while a page loads.
     */
    public void setLoadingProgress(TmonLoadingProgress progress) {
        loadingProgress = progress;
    }

    /** A screen's own chrome client in place of the layout's. */
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /**
     * The older screens' loading view (a message with a spinner), shown and closed with the
     * loading progress.
     */
    public void setMessageProgress(com.veltevik.component.MessageProgress progress) {
        messageProgress = progress;
    }

    public void setShowLoadingBar(boolean show) {
        showLoadingBar = show;
        if (!show) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public boolean isShowLoadingBar() {
        return showLoadingBar;
    }

    /**
     * False closes the loading progress and shows it no more.
     */
    public void setEnableDefaultProgress(boolean enable) {
        enableDefaultProgress = enable;
        if (!enable) {
            hideLoadingProgress();
        }
    }

    public boolean isShowLoadingProgress() {
        return showLoadingProgress;
    }

    private void showLoadingProgress() {
        if (enableDefaultProgress && loadingProgress != null) {
            loadingProgress.show();
            showLoadingProgress = true;
        }
        if (enableDefaultProgress && messageProgress != null) {
            messageProgress.show();
            showLoadingProgress = true;
        }
    }

    private void hideLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.close();
        }
        if (messageProgress != null) {
            messageProgress.close();
        }
        showLoadingProgress = false;
    }

    /**
     * Set by the page (handleBackKey) when it handles the back key itself.
     */
    public boolean isWebViewBackKeyHandling() {
        return webViewBackKeyHandling;
    }

    public void handleBackKey(boolean enable) {
        webViewBackKeyHandling = enable;
    }

    public void setNestedScrollEnable(boolean enable) {
        webView.setNestedScrollingEnabled(enable);
    }

    public boolean isFooterOpenStatus() {
        return footerOpenStatus;
    }

    public void setFooterOpenStatus(boolean open) {
        footerOpenStatus = open;
    }

    public void setNetworkAvailable(boolean available) {
        webView.setNetworkAvailable(available);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public boolean canGoBackOrForward(int steps) {
        return webView.canGoBackOrForward(steps);
    }

    public void goBack() {
        webView.goBack();
    }

    public void goForward() {
        webView.goForward();
    }

    public void goBackOrForward(int steps) {
        webView.goBackOrForward(steps);
    }

    public void reload() {
        webView.reload();
    }

    public void pauseWebView() {
        webView.onPause();
    }

    public void resumeWebView() {
        webView.onResume();
    }

    /** Pauses the given web view, the inner one as the screens pass it. */
    public void pauseWebView(android.webkit.WebView view) {
        view.onPause();
    }

    public void resumeWebView(android.webkit.WebView view) {
        view.onResume();
    }

    /** Stops and releases the inner web view when its screen is destroyed. */
    public void finish() {
        webView.stopLoading();
        webView.destroy();
    }

    public void startScrollToTop() {
        webView.flingScroll(0, 0);
        webView.scrollTo(webView.getScrollX(), 0);
    }

    /**
     * The page asks whether its videos may play by themselves; callback gets true or false.
     */
    public void checkCanAutoPlay(String callback) {
        int setting = VideoPreference.getVideoAutoplaySetting();
        boolean canAutoPlay = setting == 1 || (setting == -1 && !VideoPreference.isNeededToShowAutoplayDialog(getContext()));
        loadJavascript(callback, canAutoPlay);
    }

    /**
     * Asks the user whether videos may play by themselves on a metered network, keeps the answer
     * and hands it to the page's callback.
     */
    public void showAutoPlayPopup(String callback) {
        new AlertDialog.Builder(getContext())
                .setMessage("모바일 데이터 사용 중에도 동영상을 자동 재생할까요?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    VideoPreference.setVideoAutoplaySetting(1);
                    loadJavascript(callback, true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    VideoPreference.setVideoAutoplaySetting(0);
                    loadJavascript(callback, false);
                })
                .show();
    }

    /**
     * The page's alert: one button that calls callback (if any) when pressed.
     */
    public void showAlertDialog(String message, String buttonTitle, String callback) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(buttonTitle) ? getContext().getString(android.R.string.ok) : buttonTitle,
                        (dialog, which) -> loadJavascript(callback))
                .show();
    }

    /**
     * The page's confirm: each button calls its callback (if any).
     */
    public void showConfirmDialog(String message, String positiveTitle, String negativeTitle, String positiveCallback, String negativeCallback) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(positiveTitle) ? getContext().getString(android.R.string.ok) : positiveTitle,
                        (dialog, which) -> loadJavascript(positiveCallback))
                .setNegativeButton(TextUtils.isEmpty(negativeTitle) ? getContext().getString(android.R.string.cancel) : negativeTitle,
                        (dialog, which) -> loadJavascript(negativeCallback))
                .show();
    }

    /**
     * Shows the loading progress while a page loads, tells the navigation listener when the history
     * changed and hands everything on to the added clients.
     */
    private class ForwardingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            for (WebViewClient client : webViewClients) {
                if (client.shouldOverrideUrlLoading(view, request)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            for (WebViewClient client : webViewClients) {
                if (client.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingProgress();
            for (WebViewClient client : webViewClients) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingProgress();
            for (WebViewClient client : webViewClients) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            for (WebViewClient client : webViewClients) {
                client.doUpdateVisitedHistory(view, url, isReload);
            }
            if (updateNavigationListener != null) {
                updateNavigationListener.updateNavigation();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            for (WebViewClient client : webViewClients) {
                client.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (webViewClients.isEmpty()) {
                super.onReceivedSslError(view, handler, error);
            }
            for (WebViewClient client : webViewClients) {
                client.onReceivedSslError(view, handler, error);
            }
        }
    }
}
