/*
 * Hosts the search screen inside a web view and drives it from a queue of SearchInfo requests.
 * Callers add entries with enqueueSearchInfoEntry; refresh polls one through getCurrentSearchInfo
 * and then closes the recent-keyword list, rewinds to the search home, opens the keypad, or builds
 * a search URL and loads it. The requestInFlight flag decides whether a load is issued. After a
 * search page finishes, the web view client either refreshes again or posts MSG_REFRESH, which the
 * handler retries until the page's script calls onLoadJSSearchMainLibrary. Link taps to the two
 * storefront hosts are routed to native screens or rewritten, adding cached location and app
 * parameters. The location is kept current by observing LocationInfoLoader between onStart and
 * onStop.
 */
package com.veltevik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.SearchEvent;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.AnswersUtils;
import com.veltevik.util.EanValidator;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.util.WhereWearValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.webview.KeyboardVisibilityCheckInterface;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.LinkJavascriptInterface;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SearchWebViewFragment extends TmonFragment implements Refreshable, Observer {

    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    // data
    private String webUrl;
    /**
     * Read once at construction; later preference changes do not reach this fragment.
     */
    private boolean locationEnabled;
    private Location location;
    /**
     * Obtained in onCreate; it is null until then, which is why onStart and onStop check it.
     */
    private LocationInfoLoader locationLoader;
    // ui
    private TmonWebViewLayout webView;
    private ProgressBar progressBar;
    private RelativeLayout rootLayout;
    // flag
    private boolean forceRefresh;
    /**
     * True once refresh has issued a load. While set, a later non-forced refresh loads nothing.
     * getCurrentSearchInfo, refresh() and the network-retry path clear it.
     */
    private AtomicBoolean requestInFlight;
    /**
     * Holds Preferences.getMnewApiType(), normalised to "" when empty. The value "java" selects
     * the /search/result paths and script names, and the absolute search host.
     */
    private String searchWebViewType;
    private OnPageLoadedListener pageLoadedListener;

    public static SearchWebViewFragment newInstance() {
        return new SearchWebViewFragment();
    }

    /**
     * Field initialisers run before this body, including the ones declared at the end of the
     * class, so queueSearchInfo and emptySearchInfo already exist here. The location starts as a
     * non-null object with an empty provider name.
     */
    public SearchWebViewFragment() {
        super();

        requestInFlight = new AtomicBoolean(false);
        locationEnabled = Preferences.getLocationEnable();
        location = new Location("");

        // The queue is seeded with an empty entry. If the first refresh polls it, it lands in the
        // "close list" or "go home" branch rather than loading a search.
        queueSearchInfo.add(emptySearchInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The previous location data is reset first. A fresh fix is read only when the user has
        // consented and permission is granted. A NullPointerException from either call is
        // swallowed, so the fragment still starts without location.
        locationLoader = LocationInfoLoader.getLocationLoader();

        try {
            // 키워드 위치정보 리셋
            locationLoader.resetLocationInfo(location);

            // 동의팝업 & 권한설정
            if (LocationInfoLoader.isUserConsentAndLocationPermission(getActivity()))
                location = locationLoader.getLocation(true); // 최초 기동 시 위치 정보를 여기서 읽고 들고 있는걸 onStart에서 데이터 관리함.
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept so that onActivityCreated can replace its layout params when
        // the footer is meant to stay visible.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.search_webview_fragment, container, false);
        webView = (TmonWebViewLayout) rootLayout.findViewById(R.id.tmonwebview);
        progressBar = (ProgressBar) rootLayout.findViewById(R.id.tmonwebview_progressbar);
        return rootLayout;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        forceRefresh = false;
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The web view may show the keyboard only while this fragment is visible.
        webView.setKeyboardVisibilityIChecknterface(new KeyboardVisibilityCheckInterface() {
            @Override
            public boolean canShowKeyboard() {
                return isVisible();
            }
        });
        webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(getActivity()) {
            // These two timestamps belong to this client instance and measure one search page
            // load. pageStartTime is 0 when no measurement is pending.
            long pageStartTime, pageFinishTime;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stays true unless the default client decides otherwise. Each routed case below
                // returns true, so the web view itself does not load the tapped URL.
                boolean isOverride = true;
                if (Log.DEBUG) {
                    Log.d("url : " + url);
                }
                if (TmonApp.isNetworkAvailable2()) {
                    // url 가져와서 호출하는 부분
                    // 빈화면이거나 잘못된 url 핸들링
                    if (Log.DEBUG) {
                        Log.d("[URL] " + url);
                    }
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    String path = uri.getPath();

                    // Only http or https links on the two storefront domains or their subdomains
                    // are routed here. Any other link falls through to the default client below.
                    if ((scheme.equals("http") || scheme.equals("https"))
                            && (isHostOrSubdomain(host, "storefront.example") || isHostOrSubdomain(host, "dealmarket.example"))) {

                        // The checks run in a fixed order and the first match wins: EAN links,
                        // where-wear deal details, web deal details, path-based deal pages, and
                        // finally search pages.
                        if (EanValidator.validate(url)) {
                            MyTmonActivity.eanAction(SearchWebViewFragment.this.getActivity(), url);
                            return isOverride;
                        } else if (WhereWearValidator.validateWhereWearDealDetail(url)) {
                            WhereWearMainActivity.startWhereWearMainActivity(SearchWebViewFragment.this.getActivity(), url);
                            return isOverride;
                        } else if (WebDealDetailValidator.validateWebDealDetail(url)) {
                            // The rebuilt URL opens a native deal screen. The current page URL and
                            // the tapped link's keyword go along as referrer data.
                            String newUrl = WebDealDetailValidator.rebuildWebDealUrl(url);
                            MoverUtil._showCallAppInfoToast(SearchWebViewFragment.this.getActivity(), 2, "URL", "[shouldOverrideUrlLoading]", newUrl);
                            try {
                                new Mover.Builder(SearchWebViewFragment.this.getActivity())
                                        .setWebDealDetail(newUrl, "web_view", view.getUrl(), null)
                                        .setRefMessage(new Pair<String, String>("search_tab", uri.getQueryParameter(KEY_KEYWORD)))
                                        .build().move(1);
                            } catch (Mover.MoverException e) {
                                e.printStackTrace();
                            }
                            return isOverride;
                        } else if (!TextUtils.isEmpty(path) && (path.startsWith("/daily/detail")
                                || path.startsWith("/deal"))) {
                            try {
                                new Mover.Builder(SearchWebViewFragment.this.getActivity())
                                        .setDailyDealUri(uri, "search_tab")
                                        .build().move(1);
                                return isOverride;
                            } catch (Mover.MoverException e) {
                                e.printStackTrace();
                                return isOverride;
                            }
                        } else if (!TextUtils.isEmpty(path) && path.contains("/search")) {
                            // 위치기반 검색 케이스 처리
                            try {
                                // Coordinates are added only when location is enabled and the
                                // loader reports a nonzero mode. If the cached location is null
                                // and consent and permission are present, a fresh one is read
                                // first.
                                int locationMode = locationLoader.getLocationMode();
                                if (locationEnabled && locationMode != 0) {
                                    if (location == null && LocationInfoLoader.isUserConsentAndLocationPermission(SearchWebViewFragment.this.getActivity()))
                                        location = locationLoader.getLocation(true);
                                    // The coordinates are appended unless the location's extras
                                    // carry a true "dummy" flag. The local url is changed, and the
                                    // search branch below loads that changed value.
                                    if (!(location != null && location.getExtras() != null) || !(location.getExtras().getBoolean("dummy"))) {
                                        url = url + "&lat=" + location.getLatitude() + "&lng=" + location.getLongitude();
                                    }
                                }
                            } catch (NullPointerException e) {
                                if (Log.DEBUG) {
                                    Log.e("Perhaps LocationInfoLoader is Null");
                                }
                                e.printStackTrace();
                            } catch (Exception e) {
                                TmonCrashlytics.logException(e);
                            }

                            // 검색결과 페이지
                            if (searchWebViewType.equals("java")) {
                                StringBuilder builder = new StringBuilder(url);

                                if (!url.contains("?")) {
                                    builder.append("?");
                                } else {
                                    builder.append("&");
                                }
                                builder.append("platform=ad").append("&version=").append(TmonApp.version)
                                        .append("&session=").append(Tmon.getSessionId()).append("&permanent=")
                                        .append(Tmon.getPermanentId()).append("&view_mode=app").append("&app_os=ad");

                                view.loadUrl(builder.toString());
                            } else {
                                view.loadUrl(url);
                            }
                            return isOverride;
                        }
                    }
                    // Hosts and paths not handled above are left to the default client's decision.
                    isOverride = super.shouldOverrideUrlLoading(view, url);
                } else {
                    // While offline, the network error page is shown and isOverride stays true, so
                    // no navigation happens.
                    Tmon.openNetworkErrorPage(SearchWebViewFragment.this.getActivity().getApplicationContext(), false);
                }
                return isOverride;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadedListener != null) {
                    pageLoadedListener.onPageLoaded(url);
                }
                Log.d(null);

                // Load time counts from the first onPageStarted of a search page. For example, a
                // start at 1000 and a finish at 1800 gives 800 ms, which is logged because it
                // exceeds 500. Resetting the start to 0 lets the next search page start a new
                // measurement.
                if (isSearchPage(url)) {
                    pageFinishTime = System.currentTimeMillis();
                    int loadTime = Long.valueOf(pageFinishTime - pageStartTime).intValue();
                    logSearchTime(url, loadTime);
                    pageStartTime = 0L;
                }

                // This is set only by refresh after it loads a search URL. It is consumed once
                // here, so later page loads in the same view do not continue the queue.
                if (awaitingSearchPage) {
                    awaitingSearchPage = false;

                    // 비어있으면 지우고 종료
                    if (queueSearchInfo.peek() == null || queueSearchInfo.peek().isEmpty()) {
                        queueSearchInfo.clear();
                    } else {
                        if (isResultPage(url)) {
                            handler.obtainMessage(0).sendToTarget();
                        } else {
                            refresh();
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(null);
                // The start time is recorded only when no measurement is pending. Further starts
                // before the finish do not move it.
                if (isSearchPage(url) && pageStartTime == 0L) {
                    pageStartTime = System.currentTimeMillis();
                }

                // 키워드가 있다는 이야기는 검색결과 화면이 onPageStarted()된다는 의미
                if (hasSearchKeyword(url)) {
                    if (Log.DEBUG) {
                        Log.d("currentSearchInfo : " + currentSearchInfo);
                    }
                    // When a keyword page starts but the current request has no text,
                    // defaultSearchInfo (text "keyword") replaces it. Checks that require a
                    // non-empty search text then treat the page as a search.
                    if (currentSearchInfo != null
                            && TextUtils.isEmpty(currentSearchInfo.getSearchText())) {
                        currentSearchInfo = defaultSearchInfo;
                    }
                }
            }
        });
        // The page reaches SearchWebViewJavascriptInterface through the name "tmon_ad_drawer".
        webView.addJavascriptInterface(new SearchWebViewJavascriptInterface(), "tmon_ad_drawer");

        // LNB or 하단메뉴 안보이게 처리
        Bundle bundle = getArguments();
        // The default is true. Only an explicit false for "enabled_footervisibility" stretches the
        // root layout to fill its parent with zero margins. The final value is passed to both link
        // interfaces.
        boolean isHideLNB = true;
        if (bundle != null && !bundle.isEmpty()) {
            if (bundle.containsKey("enabled_footervisibility")) {
                FrameLayout.LayoutParams param = null;
                isHideLNB = bundle.getBoolean("enabled_footervisibility");
                if (!isHideLNB) {
                    param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    param.setMargins(0, 0, 0, 0);
                    rootLayout.setLayoutParams(param);
                }
            }
        }

        webView.addJavascriptInterface(new LinkJavascriptInterface(getActivity(), isHideLNB), "tmon_ad_link");
        webView.addJavascriptInterface(new LinkJavascriptInterface(getActivity(), isHideLNB), "tmon_ad_event");
        // The keyboard is hidden when a MOVE directly follows a DOWN, which is the start of a
        // drag. Because lastTouchAction then becomes MOVE, this happens once per gesture.
        touchListener = new TmonWebViewLayout.TmonWebViewTouchEventListener() {

            @Override
            public void onTouchEvent(MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (lastTouchAction == MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
                        EtcUtils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView().getWindowToken());
                    }
                    lastTouchAction = action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        webView.setOnTouchEventListener(touchListener);
        searchWebViewType = Preferences.getMnewApiType();
        // Normalised so that the later searchWebViewType.equals("java") calls have a non-null
        // receiver.
        if (TextUtils.isEmpty(searchWebViewType)) {
            searchWebViewType = "";
        }

        boolean isNetAvailable = TmonApp.isNetworkAvailable();
        if (!isNetAvailable) {
            Tmon.openNetworkErrorPage(getActivity().getBaseContext(), false);
        } else {
            webView.getWebView().setNetworkAvailable(isNetAvailable);

            // After a network error, a pending finish request closes the activity as cancelled. A
            // pending retry is consumed atomically and clears requestInFlight, so the next refresh
            // loads again.
            if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            } else if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
                requestInFlight.set(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is registered only while the fragment is started. Location updates that
        // arrive after onStop do not reach update().
        if (locationLoader != null)
            locationLoader.addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the activity is finishing, the web view is torn down here already. onDestroy calls
        // destroyWebView again in every case.
        EtcUtils.hideKeyboard(getActivity(), webView.getWindowToken(), 1);
        if (locationLoader != null)
            locationLoader.deleteObserver(this);
        if (getActivity().isFinishing()) {
            destroyWebView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // Pending MSG_REFRESH retries are removed before the handler is dropped, so none of them
        // runs refresh after destruction.
        handler.removeMessages(0);
        handler = null;
        Log.w(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A successful result for request code 118 triggers a reload of the search state.
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            // Only Location payloads replace the cached location; other notifications are ignored.
            if (data instanceof Location) {
                location = (Location) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===========================================================================
    // public methods
    // ===========================================================================
    public void enqueueSearchInfoEntry(SearchInfo info) {
        if (Log.DEBUG) {
            Log.d("added searchInfo : " + info);
        }
        if (Log.DEBUG) {
            Log.d("queueSearchInfo.size : " + queueSearchInfo.size());
        }
        logSearchInfoQueue();

        // A null entry is rejected with an exception rather than queued. The queue is FIFO, so
        // entries are consumed in the order added.
        if (queueSearchInfo == null) {
            throw new NullPointerException("queueSearchInfo is null");
        }
        if (info == null) {
            throw new NullPointerException("searchInfo is null");
        }
        queueSearchInfo.add(info);
    }

    void logSearchInfoQueue() {
        if (Log.isDebugMode()) {
            Log.d(null);
            if (queueSearchInfo != null && !queueSearchInfo.isEmpty()) {
                Iterator it = queueSearchInfo.iterator();
                int count = 0;
                while (it.hasNext()) {
                    if (Log.DEBUG) {
                        Object obj = it.next();
                        Log.d(count + "th : " + obj);
                    }

                    count++;
                }
            }
        }
    }

    /**
     * Returns null while offline, after showing the error page, and leaves both the queue and
     * requestInFlight untouched. Online, it removes the head entry, or returns null if the queue
     * is empty, and clears requestInFlight so that refresh may load.
     */
    public SearchInfo getCurrentSearchInfo() {
        SearchInfo info = null;
        if (Log.DEBUG) {
            Log.d("currentSearchInfo : " + currentSearchInfo);
        }
        if (Log.DEBUG) {
            Log.d("queueSearchInfo.size : " + queueSearchInfo.size());
        }
        logSearchInfoQueue();

        boolean isNetAvailable = TmonApp.isNetworkAvailable2();
        if (!isNetAvailable) {
            Tmon.openNetworkErrorPage(getActivity().getBaseContext(), false);
        } else {
            if (!queueSearchInfo.isEmpty()) {
                info = queueSearchInfo.poll();
            }
            requestInFlight.set(false);
        }
        return info;
    }


    // ===========================================================================
    // protected, private methods
    // ===========================================================================
    private void destroyWebView() {
        if (webView != null) {
            webView.finish();
        }
    }

    /**
     * Returns true when web history consumed the back press. If the web view throws, the activity
     * result is set to 4 and false is returned.
     */
    public boolean onBackPressed() {
        boolean canGoBack = false;
        try {
            if (webView.canGoBack()) {
                webView.goBack();
                canGoBack = true;
            }
        } catch (Exception e) {
            Tmon.BACK_CHECK = 1;
            getActivity().setResult(4);
        }
        return canGoBack;
    }

    void showSearchKeypad() {
        // The work is posted to the UI thread so that the keypad script can be loaded from any
        // calling thread. The script name depends on the "java" type.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (searchWebViewType.equals("java")) {
                    webUrl = "javascript:TMON.search.oMain.callSearchKeywordKeypad()";
                } else {
                    webUrl = "javascript:callSearchKeywordKeypad();";
                }
                webView.loadUrl(webUrl);
            }
        });
    }

    public void goSearchHome() {
        Log.d(null);

        // The loop counts back until history runs out. For example, with three entries and the
        // current one at index 2, -1 and -2 succeed and -3 fails. steps ends at -3, and ++steps
        // moves by -2 to index 0.
        int steps = -1;

        // go to index 0 (search home)
        while (this.webView.canGoBackOrForward(steps)) {
            steps--;
        }

        if (Log.DEBUG) {
            Log.d("steps : " + steps);
        }

        // If even one step back is not possible, the loop never ran and goBack is called instead.
        if (steps == -1) {
            this.webView.goBack();
        } else {
            this.webView.goBackOrForward(++steps);
        }
    }

    void closeRecentKeywordList() {
        webView.loadUrl("javascript:TMON.search.oMain.callCloseInRecentKeywordList()");
    }
    @Override
    public void refresh() {
        Log.dWithStackTrace(null);
        try {
            requestInFlight.set(false);
            refresh(forceRefresh);
        } catch (Exception e) {
            if (Log.DEBUG) {
                Log.e(e.getMessage());
            }
        }
    }

    public void refresh(boolean isForce) {
        Log.dWithStackTrace(null);
        if (Log.DEBUG) {
            Log.d("isForce : " + isForce);
        }
        // The API type is re-read on every refresh, so a preference change takes effect on the
        // next search.
        searchWebViewType = Preferences.getMnewApiType();
        if (getActivity() == null) {
            return;
        }
        awaitingSearchPage = false;
        try {
            EtcUtils.hideKeyboard(getActivity(), webView.getWindowToken(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SearchInfo latestInfo = getCurrentSearchInfo();
        // A null result means the queue was empty or the device is offline. Together with the case
        // of two empty requests and no history, this only closes the recent-keyword list. In every
        // later branch latestInfo is non-null.
        if (latestInfo == null || (currentSearchInfo != null && currentSearchInfo.isEmpty() && latestInfo.isEmpty() && !webView.canGoBack())) {
            closeRecentKeywordList();
            currentSearchInfo = emptySearchInfo;
            return;
        } else if (latestInfo.isEmpty() && webView.canGoBack()) {
            goSearchHome();
            currentSearchInfo = emptySearchInfo;
            return;
        } else if (currentSearchInfo != null
                && currentSearchInfo.getFrom() != null
                && currentSearchInfo.getFrom().equals(TmonMenuType.HOME.getAlias())
                && latestInfo != null && latestInfo.isEmpty()) {
            closeRecentKeywordList();
            currentSearchInfo = emptySearchInfo;
            return;
        } else {
            // A request from "home" with focus "on" first rewinds to the search home, and is then
            // adopted as the current request.
            if (webView.canGoBack() &&
                    latestInfo.getFrom() != null
                    && latestInfo.getFrom().equals("home")
                    && latestInfo.getFocus() != null
                    && latestInfo.getFocus().equals("on")) {
                goSearchHome();
            }
            currentSearchInfo = latestInfo;
        }
        if (Log.DEBUG) {
            Log.d("currentSearchInfo : " + currentSearchInfo);
        }

        String searchText = currentSearchInfo.getSearchText();
        String param = currentSearchInfo.getParam();
        String from = currentSearchInfo.getFrom();
        String focus = currentSearchInfo.getFocus();
        if (Log.DEBUG) {
            Log.d("searchWebViewType : " + searchWebViewType);
        }
        if (!TextUtils.isEmpty(searchText)) {
            try {
                if (Log.DEBUG) {
                    Log.d("searchText >> " + searchText);
                }
                StringBuilder builder = new StringBuilder();
                // For example, text "shoes" builds "/search/result?keyword=shoes" for the "java"
                // type and "/search?keyword=shoes" otherwise.
                if (searchWebViewType.equals("java")) {  // mnew-api
                    builder.append("/search/result" + "?keyword=" + Uri.encode(searchText, "UTF-8"));
                } else {
                    builder.append("/search" + "?keyword=" + Uri.encode(searchText, "UTF-8"));
                }

                if (Log.DEBUG) {
                    Log.d("refresh() : isForce : " + isForce + ", searchText : " + searchText + ", param : " + param);
                }

                // param holds a JSON object. Each key is appended as "&key=value" with the value
                // encoded, so {"cat":"1"} adds "&cat=1". The literal string "null" is skipped like
                // an empty one.
                if (!TextUtils.isEmpty(param) && !param.equals("null")) {
                    JSONObject obj = new JSONObject(param);
                    String key, val;

                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        key = it.next();
                        val = obj.optString(key);
                        builder.append("&").append(key + "=" + Uri.encode(val, "UTF-8"));
                        if (Log.DEBUG) {
                            Log.d("param >> key: " + key + ", val: " + val);
                        }
                    }
                }
                webUrl = builder.toString();
                // If the EAN deal-detail flag is set, the flag is not cleared here. It is reset
                // below once a load is allowed.
                if (!Tmon.IS_FROM_EAN_DEAL_DETAIL) {
                    requestInFlight.set(false);
                }
                if (Log.DEBUG) {
                    Log.d("webUrl >> " + webUrl);
                }
            } catch (Exception e) {
                // A malformed param JSON drops the whole built URL and falls back to the bare
                // result path.
                e.printStackTrace();
                webUrl = "/search/result";
            }
        } else if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(focus)) {
            if (searchWebViewType.equals("java")) { // 자바 API일 경우
                webUrl = "javascript:TMON.search.oMain.callSearchKeywordKeypad()";
            } else {
                webUrl = "javascript:callSearchKeywordKeypad();";
            }
        } else {
            webUrl = "/search/result";
        }

        if (Log.DEBUG) {
            Log.d("isLoaded : " + requestInFlight.get());
        }
        // New loads are issued only when no request is in flight. Otherwise only a forced refresh
        // does anything, and it reloads the current page through script.
        if (!requestInFlight.get()) {
            Tmon.IS_FROM_EAN_DEAL_DETAIL = false;
            if (!TextUtils.isEmpty(webUrl)) {
                // A keypad script is loaded as-is and does not set awaitingSearchPage, so
                // onPageFinished will not continue the queue after it.
                if (TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(focus)) {
                    if (Log.DEBUG) {
                        Log.i("loading : " + webUrl);
                    }
                    webView.loadUrl(webUrl);
                } else {
                    if ("java".equals(searchWebViewType)) { // mnew-api JAVA API 일경우
                        // The relative path is made absolute for the configured API host. For
                        // example, "api-d" gives the dev search host. An unlisted host leaves the
                        // path relative.
                        String apiHost = ApiConfiguration.getInstance().getApiConfig().getHost();
                        if ("api".equals(apiHost)) {
                            webUrl = "http://m.search.dealmarket.example" + webUrl;
                        } else if ("api-d".equals(apiHost)) {
                            webUrl = "http://m.search.dev.dealmarket.example" + webUrl;
                        } else if ("api-qa".equals(apiHost) || "api-preqa1".equals(apiHost) || "api-preqa2".equals(apiHost)) {
                            webUrl = "http://m.search.qa.dealmarket.example" + webUrl;
                        } else if ("api-stage".equals(apiHost)) {
                            webUrl = "http://m.search.stage.dealmarket.example" + webUrl;
                        }

                        if (Log.DEBUG) {
                            Log.i("loading : " + webUrl);
                        }

                        webView.loadUrl(webUrl);
                    } else {
                        if (Log.DEBUG) {
                            Log.i("loading args " + webUrl);
                        }
                        // For other types, the relative URL is handed to loadArgs as the "url"
                        // query parameter of an "mredirect" request.
                        webView.loadArgs("검색", new WebViewParameter.Builder("mredirect", true)
                                .addQueryParams("url", webUrl)
                                .build());
                    }
                    // The finished search page will then continue with the next queued request.
                    awaitingSearchPage = true;
                }
                requestInFlight.set(true);
            }
        } else {
            if (isForce) {
                if (Log.DEBUG) {
                    Log.i("loading refresh javascript");
                }
                webView.loadUrl("javascript:window.location.reload()");
            } else {
                if (Log.DEBUG) {
                    Log.i("loading nothing");
                }
            }
        }
    }

    /**
     * The host must equal the domain or end with "." plus the domain. "m.dealmarket.example"
     * matches, "xdealmarket.example" does not, and a null host never matches.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    /**
     * A page counts as a search page only when its last path segment is exactly "search" and it
     * has a non-empty keyword. "/search?keyword=a" matches, but "/search/result?keyword=a" does
     * not. getQueryParameter throws for opaque URIs such as "javascript:" links, and those yield
     * false.
     */
    private boolean isSearchPage(String url) {
        if (Log.DEBUG) {
            Log.d("url : " + url);
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            try {
                String keyword = uri.getQueryParameter(KEY_KEYWORD);
                if (!TextUtils.isEmpty(lastPathSegment) && lastPathSegment.equals(PATH_SEGMENT_SEARCH) && !TextUtils.isEmpty(keyword)) {
                    return true;
                }
            } catch (UnsupportedOperationException e) {
            }
        }
        return false;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        this.pageLoadedListener = listener;
    }

    public interface OnPageLoadedListener {
        public void onPageLoaded(String url);
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public TmonWebViewLayout getWebView() {
        return webView;
    }

    /**
     * True for any URL with a non-empty keyword parameter, whatever its path. Opaque URIs yield
     * false.
     */
    boolean hasSearchKeyword(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            try {
                String keyword = uri.getQueryParameter(KEY_KEYWORD);
                if (!TextUtils.isEmpty(keyword))
                    return true;
            } catch (UnsupportedOperationException e) {
            }
        }
        return false;
    }

    /**
     * Matches paths ending in "result", such as "/search/result". A URL without a path would make
     * getPath() return null here.
     */
    boolean isResultPage(String url) {
        if (Log.DEBUG) {
            Log.d("url : " + url);
        }

        Uri uri = Uri.parse(url);
        if (Log.DEBUG) {
            Log.d("host : " + uri.getHost());
        }
        if (Log.DEBUG) {
            Log.d("path : " + uri.getPath());
        }
        return uri.getPath().endsWith("result");
    }

    private void logSearchTime(String url, int loadTime) {
        // Only search-page loads slower than 500 ms that carry a keyword are reported as search
        // events, together with their load time.
        if (isSearchPage(url) && loadTime > 500) {
            String keyword = Uri.parse(url).getQueryParameter(KEY_KEYWORD);
            if (!TextUtils.isEmpty(keyword)) {
                AnswersUtils.logSearch(new SearchEvent().putQuery(keyword).putCustomAttribute("페이지 로드 완료 시간(ms)", loadTime));
            }
        }
    }

    /**
     * One search request. Any of its four fields may be null.
     */
    public static class SearchInfo implements Cloneable {

        /**
         * Each call returns a new instance, so separate empty entries are never the same object.
         */
        public static SearchInfo getEmpty() {
            return new SearchInfo(null, null, null, null);
        }

        public SearchInfo(@Nullable String searchText, @Nullable String param, @Nullable String from, @Nullable String focus) {
            this.searchText = searchText;
            this.param = param;
            this.from = from;
            this.focus = focus;
        }

        String searchText;
        String param;
        String from;
        String focus;

        @Override
        public String toString() {
            return "SearchInfo{" +
                    "searchText='" + searchText + '\'' +
                    ", param='" + param + '\'' +
                    ", from='" + from + '\'' +
                    ", focus=" + focus +
                    '}';
        }

        /**
         * Empty only when all four fields are null or "". Any single value, even focus alone,
         * makes the entry non-empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(searchText)
                    && TextUtils.isEmpty(param)
                    && TextUtils.isEmpty(from)
                    && TextUtils.isEmpty(focus);
        }

        public String getSearchText() {
            return searchText;
        }

        /**
         * Each setter changes the entry in place and returns it for chaining.
         */
        public SearchInfo setSearchText(String searchText) {
            this.searchText = searchText;
            return this;
        }

        public String getParam() {
            return param;
        }

        public SearchInfo setParam(String param) {
            this.param = param;
            return this;
        }

        public String getFrom() {
            return from;
        }

        public SearchInfo setFrom(String from) {
            this.from = from;
            return this;
        }

        public String getFocus() {
            return focus;
        }

        public SearchInfo setFocus(String focus) {
            this.focus = focus;
            return this;
        }
    }

    /**
     * lastTouchAction starts as UP, so a MOVE with no recorded DOWN does not hide the keyboard.
     */
    private TmonWebViewLayout.TmonWebViewTouchEventListener touchListener = null;
    private int lastTouchAction = MotionEvent.ACTION_UP;

    @SuppressWarnings("unused")
    public class SearchWebViewJavascriptInterface {
        @JavascriptInterface
        public void onLoadJSSearchMainLibrary() {
            Log.d(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Setting this lets pending MSG_REFRESH retries go on to refresh.
                    mainLibraryLoaded = true;

                    SearchInfo peekedSearchInfo = queueSearchInfo.peek();

                    // If the current request is empty and the next queued one comes from "home"
                    // with focus "on", the queue is dropped and only the keypad is opened.
                    // Otherwise the keypad opens when the current request itself has no text and
                    // comes from "home" with focus "on".
                    if (isVisible() && currentSearchInfo != null && currentSearchInfo.isEmpty() && !(peekedSearchInfo == null) &&
                            !TextUtils.isEmpty(peekedSearchInfo.getFrom()) && peekedSearchInfo.getFrom().equals("home") &&
                            !TextUtils.isEmpty(peekedSearchInfo.getFocus()) && peekedSearchInfo.getFocus().equals("on")) {
                        queueSearchInfo.clear();
                        showSearchKeypad();
                    } else if (isVisible() && currentSearchInfo != null &&
                            TextUtils.isEmpty(currentSearchInfo.getSearchText())
                            && !TextUtils.isEmpty(currentSearchInfo.getFrom()) && currentSearchInfo.getFrom().equals("home")
                            && !TextUtils.isEmpty(currentSearchInfo.getFocus()) && currentSearchInfo.getFocus().equals("on")) {
                        if (Log.DEBUG) {
                            Log.d("focus is on");
                        }

                        showSearchKeypad();
                    }

                    // 화면 로드 완료 후 이벤트 전송
                    EventBusProvider.getInstance().getBus().post(
                            new ResponseEvent(ResponseEventId.EVENT_SEARCH_FRAGMENT_WEBPAGE_LOADED.getCode()));
                }
            });
        }

        @JavascriptInterface
        public void close() {
            Log.d(null);
            if (getActivity() != null) {
                Tmon.BACK_CHECK = 1;
                getActivity().setResult(4);
                getActivity().finish();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (Log.DEBUG) {
                Log.d("message : " + msg);
            }
            // Nothing is handled once the fragment is detached, which also stops the retry loop.
            if (isDetached())
                return false;

            switch (msg.what) {
                case MSG_REFRESH:
                    // Refresh waits until the page script has reported in, checking again every
                    // 100 ms.
                    if (mainLibraryLoaded) {
                        refresh();
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_REFRESH, 100);
                    }
                    break;
            }
            return false;
        }
    });

    private static final int MSG_REFRESH = 0;

    private static final String KEY_KEYWORD = "keyword";
    private static final String PATH_SEGMENT_SEARCH = "search";

    /**
     * A non-blocking FIFO. peek and poll return null when it is empty, which the callers check.
     */
    Queue<SearchInfo> queueSearchInfo = new ConcurrentLinkedQueue<>();
    SearchInfo emptySearchInfo = SearchInfo.getEmpty();
    SearchInfo defaultSearchInfo = new SearchInfo("keyword", null, null, null);
    SearchInfo currentSearchInfo;
    boolean mainLibraryLoaded;
    /**
     * True between loading a search URL in refresh and the next onPageFinished.
     */
    boolean awaitingSearchPage;
}
