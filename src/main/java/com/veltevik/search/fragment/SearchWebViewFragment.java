/*
 * Runs the search tab as a WebView page driven by a queue of SearchInfo requests. Callers add
 * requests with enqueueSearchInfoEntry. refresh takes the head of the queue and either returns to
 * search home, only closes the keyword list, or builds a search URL, loads it on the configured
 * API server's search host and sets awaitingSearchPage. When that page finishes, the WebViewClient
 * drops an empty queue, refreshes at once, or posts MSG_REFRESH, which waits in 100 ms steps until
 * the page script reports its library loaded. currentSearchInfo, the queue and these flags are
 * shared by all these steps.
 */
package com.veltevik.search.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevik.common.data.DealItem;
import com.veltevik.home.photoreview.fragment.PhotoReviewMoreFragment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.preferences.Preferences;
import com.veltevik.search.SearchInfo;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebView;
import com.veltevik.webview.TmonWebViewLayout;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The search tab: a web view showing the search home and results. Search requests (SearchInfo)
 * are queued by the main screen and turned into search URLs on refresh().
 */
public class SearchWebViewFragment extends TmonFragment implements Refreshable {

    // data
    private String webUrl;
    // ui
    private TmonWebView webView;
    private ProgressBar progressBar;
    private RelativeLayout rootLayout;
    // flag
    private boolean forceRefresh;
    /**
     * Set once a search load has started. It is cleared whenever a request is taken from the queue
     * or refresh() is called.
     */
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * The server API type from Preferences, kept non-null so the equals calls on it cannot throw.
     * The value "java" picks the /search/result path and the namespaced keypad script.
     */
    private String searchWebViewType = "";
    /**
     * True while the keyword keypad is open. setSearchMode uses the change from true to false to
     * close the recent keyword list.
     */
    private boolean searchMode;

    /**
     * Field initializers run before this body wherever they sit in the class, so the queue and
     * emptySearchInfo already exist here. The seeded empty request makes the first refresh load
     * /search/result as the search home before any real request.
     */
    public SearchWebViewFragment() {
        super();
        queueSearchInfo.add(emptySearchInfo);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.search_webview_fragment, container, false);
        // webView and progressBar stay null until onCreateView has run. The public methods below
        // check webView for null first.
        webView = rootLayout.<TmonWebViewLayout>findViewById(R.id.tmonwebview).getWebView();
        progressBar = rootLayout.findViewById(R.id.tmonwebview_progressbar);
        return rootLayout;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // forceRefresh starts false with each new view, so refresh() with no argument does not ask
        // for a forced reload.
        forceRefresh = false;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

                // Only a load started by refresh() with awaitingSearchPage set gets a follow-up,
                // and the flag is cleared first so each such load gets exactly one.
                if (awaitingSearchPage) {
                    awaitingSearchPage = false;

                    // 비어있으면 지우고 종료
                    if (queueSearchInfo.peek() == null || queueSearchInfo.peek().isEmpty()) {
                        queueSearchInfo.clear();
                    } else if (isResultPage(url)) {
                        handler.obtainMessage(MSG_REFRESH).sendToTarget();
                    } else {
                        refresh();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // 키워드가 있다는 이야기는 검색결과 화면이 onPageStarted()된다는 의미
                if (hasSearchKeyword(url) && currentSearchInfo != null
                        && TextUtils.isEmpty(currentSearchInfo.getSearchText())) {
                    // defaultSearchInfo has the non-empty text "keyword". Once it is current, the
                    // isEmpty checks in refresh and in the script callback treat the page as a
                    // search in progress and open no keypad.
                    currentSearchInfo = defaultSearchInfo;
                }
            }
        });
        // The page script calls onLoadJSSearchMainLibrary and close on this object under the name
        // tmon_ad_drawer.
        webView.addJavascriptInterface(new SearchWebViewJavascriptInterface(), "tmon_ad_drawer");

        // LNB or 하단메뉴 안보이게 처리
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("enabled_footervisibility")
                && !bundle.getBoolean("enabled_footervisibility")) {
            // With the footer turned off in the arguments, the inflated layout parameters are
            // replaced so the root fills its parent.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        searchWebViewType = Preferences.getMnewApiType();
        if (TextUtils.isEmpty(searchWebViewType)) {
            searchWebViewType = "";
        }
        // The network state is read once, here. This class passes no later changes to the web
        // view.
        webView.setNetworkAvailable(TmonApp.isNetworkAvailable());
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
        // The web view is destroyed early only when the activity is finishing. A plain stop keeps
        // it for the return, and onDestroy destroys it in any case.
        if (getActivity() != null && getActivity().isFinishing()) {
            destroyWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // Removing pending MSG_REFRESH messages stops the 100 ms retry loop from running refresh()
        // after destruction.
        handler.removeMessages(MSG_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 118 with RESULT_OK takes the next queued request through refresh().
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ===========================================================================
    // public methods
    // ===========================================================================

    /** Queues a search request; refresh() takes it. A missing one asks for nothing. */
    public void enqueueSearchInfoEntry(SearchInfo info) {
        if (Log.DEBUG) Log.d("added searchInfo : " + info + ", queue size : " + queueSearchInfo.size());
        if (info != null) {
            queueSearchInfo.add(info);
        }
    }

    public SearchInfo getCurrentSearchInfo() {
        SearchInfo info = null;
        // A request leaves the queue only while the network is up. Offline the queue is kept and
        // null is returned, which refresh treats as nothing to show.
        if (TmonApp.isNetworkAvailable2()) {
            info = queueSearchInfo.poll();
            requestInFlight.set(false);
        }
        return info;
    }

    /** Leaves (false) or enters (true) the keyword-input mode that the search keypad opens. */
    public void setSearchMode(boolean searchMode) {
        // Only the change from on to off closes the list. Setting the same value twice sends
        // nothing to the page.
        if (this.searchMode && !searchMode && webView != null) {
            closeRecentKeywordList();
        }
        this.searchMode = searchMode;
    }

    public boolean onBackPressed() {
        // Returns true when the page history had a step to go back to, telling the caller that the
        // back press is used.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void goSearchHome() {
        if (webView == null) return;
        int steps = -1;

        // go to index 0 (search home)
        while (webView.canGoBackOrForward(steps)) {
            steps--;
        }
        if (steps == -1) {
            webView.goBack();
        } else {
            webView.goBackOrForward(++steps);
        }
    }

    /** Shows the deal's photo reviews in a sheet over the search when made visible. */
    public void setThumbnailMoreVisible(int visibility, DealItem deal, View view) {
        // Only VISIBLE opens the sheet; any other value does nothing here.
        if (visibility == View.VISIBLE) {
            PhotoReviewMoreFragment.Companion.newInstance(requireActivity(), deal, null);
        }
    }

    @Override
    public void refresh() {
        // requestInFlight is cleared before the plain or forced refresh, so the next request loads
        // a new page rather than only reloading.
        requestInFlight.set(false);
        refresh(forceRefresh);
    }

    public void refresh(boolean isForce) {
        searchWebViewType = Preferences.getMnewApiType();
        if (searchWebViewType == null) searchWebViewType = "";
        if (getActivity() == null || webView == null) {
            return;
        }
        // Any pending follow-up of an earlier load is cancelled; only a load started below sets it
        // again.
        awaitingSearchPage = false;
        hideKeyboard();

        SearchInfo latestInfo = getCurrentSearchInfo();
        // latestInfo is null when offline or when the queue is empty. The same branch also covers
        // an empty request arriving while the page is already at search home with no history.
        // Either way the keyword list closes and the current request becomes the empty one.
        if (latestInfo == null || (currentSearchInfo != null && currentSearchInfo.isEmpty() && latestInfo.isEmpty() && !webView.canGoBack())) {
            closeRecentKeywordList();
            currentSearchInfo = emptySearchInfo;
            return;
        } else if (latestInfo.isEmpty() && webView.canGoBack()) {
            goSearchHome();
            currentSearchInfo = emptySearchInfo;
            return;
        } else if (currentSearchInfo != null
                && TmonMenuType.HOME.getAlias().equals(currentSearchInfo.getFrom())
                && latestInfo.isEmpty()) {
            closeRecentKeywordList();
            currentSearchInfo = emptySearchInfo;
            return;
        } else {
            // A request from home with focus on first returns to search home. If it has no text,
            // the keypad script then runs on that page.
            if (webView.canGoBack() && "home".equals(latestInfo.getFrom()) && "on".equals(latestInfo.getFocus())) {
                goSearchHome();
            }
            currentSearchInfo = latestInfo;
        }

        String searchText = currentSearchInfo.getSearchText();
        String param = currentSearchInfo.getParam();
        String from = currentSearchInfo.getFrom();
        String focus = currentSearchInfo.getFocus();
        // Example: text "red shoes" with type "java" and param {"sort":"price"} gives
        // /search/result?keyword=red%20shoes&sort=price. Other types use /search. Keys are
        // appended as they are, and only values are encoded.
        if (!TextUtils.isEmpty(searchText)) {
            try {
                StringBuilder builder = new StringBuilder();
                if (searchWebViewType.equals("java")) {  // mnew-api
                    builder.append("/search/result" + "?keyword=").append(Uri.encode(searchText, "UTF-8"));
                } else {
                    builder.append("/search" + "?keyword=").append(Uri.encode(searchText, "UTF-8"));
                }
                // A param holding the literal text "null" is skipped like an empty one. Otherwise
                // it must parse as a JSON object.
                if (!TextUtils.isEmpty(param) && !param.equals("null")) {
                    JSONObject obj = new JSONObject(param);
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        builder.append("&").append(key).append("=").append(Uri.encode(obj.optString(key), "UTF-8"));
                    }
                }
                webUrl = builder.toString();
            } catch (Exception e) {
                // Invalid param JSON drops the whole request back to /search/result with no
                // keyword.
                e.printStackTrace();
                webUrl = "/search/result";
            }
        } else if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(focus)) {
            webUrl = keypadScript();
        } else {
            webUrl = "/search/result";
        }

        if (!requestInFlight.get()) {
            // Keypad scripts are javascript: URLs and load as they are, with no follow-up. A path
            // gets the search host prepended, and its finished page gets a follow-up.
            if (TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(focus)) {
                webView.loadUrl(webUrl);
            } else {
                if (webUrl.startsWith("/")) {
                    webUrl = searchHost() + webUrl;
                }
                webView.loadUrl(webUrl);
                awaitingSearchPage = true;
            }
            requestInFlight.set(true);
        } else if (isForce) {
            webView.loadUrl("javascript:window.location.reload()");
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public TmonWebView getWebView() {
        return webView;
    }

    // ===========================================================================
    // protected, private methods
    // ===========================================================================

    /** The mobile search site of the API server that the app is set to. */
    private static String searchHost() {
        // Maps the API host to a search site. api-d goes to dev, the QA and pre-QA hosts to qa,
        // and api-stage to stage. Any other host, or a missing config, goes to the live site.
        Config config = ApiConfiguration.getInstance().getApiConfig();
        String apiHost = config == null ? null : config.getHost();
        if ("api-d".equals(apiHost)) {
            return "http://m.search.dev.dealmarket.example";
        } else if ("api-qa".equals(apiHost) || "api-preqa1".equals(apiHost) || "api-preqa2".equals(apiHost)) {
            return "http://m.search.qa.dealmarket.example";
        } else if ("api-stage".equals(apiHost)) {
            return "http://m.search.stage.dealmarket.example";
        }
        return "http://m.search.dealmarket.example";
    }

    private String keypadScript() {
        return "java".equals(searchWebViewType)
                ? "javascript:TMON.search.oMain.callSearchKeywordKeypad()"
                : "javascript:callSearchKeywordKeypad();";
    }

    private void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null && webView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
    }

    void showSearchKeypad() {
        searchMode = true;
        // Posted to the web view's queue, so the script loads after the work already queued there.
        webView.post(() -> webView.loadUrl(keypadScript()));
    }

    void closeRecentKeywordList() {
        webView.loadUrl("javascript:TMON.search.oMain.callCloseInRecentKeywordList()");
    }

    /**
     * True when the URL's keyword query parameter is present and non-empty. Uri.getQueryParameter
     * throws UnsupportedOperationException for non-hierarchical URIs such as javascript: URLs, and
     * those count as having no keyword.
     */
    boolean hasSearchKeyword(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return !TextUtils.isEmpty(Uri.parse(url).getQueryParameter(KEY_KEYWORD));
            } catch (UnsupportedOperationException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Example: /search/result?keyword=a has the path /search/result and counts as a results page;
     * /search?keyword=a does not.
     */
    boolean isResultPage(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith("result");
    }

    @SuppressWarnings("unused")
    public class SearchWebViewJavascriptInterface {
        @JavascriptInterface
        public void onLoadJSSearchMainLibrary() {
            // JavascriptInterface methods are called on a web view background thread, so the work
            // is moved to the main-thread handler.
            handler.post(() -> {
                // Setting this flag lets a waiting MSG_REFRESH loop run refresh() on its next
                // step.
                mainLibraryLoaded = true;

                SearchInfo peekedSearchInfo = queueSearchInfo.peek();
                // Opens the keypad in two cases. The first is when the page sits at an empty
                // request and the next queued request is from home with focus on; the queue is
                // dropped, since the keypad takes that request's place. The second is when the
                // current request is itself such a home request with no text.
                if (isVisible() && currentSearchInfo != null && currentSearchInfo.isEmpty() && peekedSearchInfo != null
                        && "home".equals(peekedSearchInfo.getFrom()) && "on".equals(peekedSearchInfo.getFocus())) {
                    queueSearchInfo.clear();
                    showSearchKeypad();
                } else if (isVisible() && currentSearchInfo != null && TextUtils.isEmpty(currentSearchInfo.getSearchText())
                        && "home".equals(currentSearchInfo.getFrom()) && "on".equals(currentSearchInfo.getFocus())) {
                    showSearchKeypad();
                }

                // 화면 로드 완료 후 이벤트 전송
                EventBusProvider.getInstance().getBus().post(
                        new ResponseEvent(ResponseEventId.EVENT_SEARCH_FRAGMENT_WEBPAGE_LOADED.getCode()));
            });
        }

        @JavascriptInterface
        public void close() {
            if (getActivity() != null) {
                getActivity().setResult(4);
                getActivity().finish();
            }
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A detached fragment ignores the message, which also ends the retry loop.
            if (isDetached()) return false;
            if (msg.what == MSG_REFRESH) {
                if (mainLibraryLoaded) {
                    refresh();
                } else {
                    // Retries every 100 ms until the library is loaded. onDestroy removes any
                    // retries still pending.
                    handler.sendEmptyMessageDelayed(MSG_REFRESH, 100);
                }
            }
            return false;
        }
    });

    private static final int MSG_REFRESH = 0;
    private static final String KEY_KEYWORD = "keyword";

    /**
     * ConcurrentLinkedQueue lets add, peek and poll run from different threads. The
     * emptySearchInfo seeded by the constructor stays at its head until the first refresh.
     */
    final Queue<SearchInfo> queueSearchInfo = new ConcurrentLinkedQueue<>();
    final SearchInfo emptySearchInfo = new SearchInfo(null, null, null, null, null);
    final SearchInfo defaultSearchInfo = new SearchInfo("keyword", null, null, null, null);
    /**
     * The request the page is showing. It starts null, so the checks in refresh, onPageStarted and
     * the script callback all test it for null.
     */
    SearchInfo currentSearchInfo;
    boolean mainLibraryLoaded;
    /**
     * Set only after refresh() loads a search path, and cleared on the next page finish or
     * refresh.
     */
    boolean awaitingSearchPage;
}
