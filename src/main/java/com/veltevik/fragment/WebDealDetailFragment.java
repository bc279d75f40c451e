/*
 * Hosts a deal page in a web view and steers its navigation. Links on the two shop domains either
 * start login when their query carries the login flag, or, when they validate as web deal pages,
 * are rebuilt, logged as a deal view with referrer data and loaded in place; other deal paths open
 * a native screen through Mover. Pages call the app through the registered JavaScript bridges, and
 * cart, purchase and login results return to the page as script URLs. setToolbarView must run
 * before any http(s) load or scroll, because the navi bar is used without a null check.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.LoginActivity;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.api.PostDealDetailApi;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.ClickEventId;
import com.veltevik.event.OnClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.WebViewOverScrolled;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.MyTmonUrlUtil;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.view.DealDetailNaviBarView;
import com.veltevik.view.MoveTopButton;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LinkJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LocalJavaScriptInterface;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Stack;

/**
 * Shows a deal detail page in a TmonWebViewLayout. It logs each deal viewed through PostDealDetailApi
 * and exposes JavaScript bridges to the page. The bus registration in onCreateView is undone in
 * onDestroyView.
 */
public class WebDealDetailFragment extends TmonFragment implements WebViewOverScrolled, MoveTopButton.MoveTopButtonHandler {

    /**
     * Scroll distance over which the navi bar background fades in; scrollY 60 gives alpha 0.25,
     * and 240 or more gives 1.
     */
    private final int overScrollLimit = 240;

    private TmonWebViewLayout webView;

    /**
     * Starts as the argument URL; loadDealUrl overwrites it with whichever URL it reloads.
     */
    private String dealUrl = null;
    /**
     * Last URL seen by shouldOverrideUrlLoading, including ones passed on to the default client;
     * loadDealUrl prefers it over dealUrl.
     */
    private String currentUrl = null;
    /**
     * Passed as the title when a URL is loaded through mredirect.
     */
    private String title = null;
    /**
     * Kept so that request 127 in onActivityResult can resume a purchase after login.
     */
    private DealWebJavascriptInterface webViewInterface = null;
    /**
     * Holds the five purchase arguments under request code 127 while the login screen is shown.
     */
    private TmonWebViewJavascriptInterface.CallbackParamBackup callbackParamBackup = new TmonWebViewJavascriptInterface.CallbackParamBackup();

    private DealDetailNaviBarView naviBarView;

    /**
     * Names of page functions to call once with the result of a cart add or purchase; each is
     * cleared after it has been sent.
     */
    private String addToCartCallbackScript;
    private String goBuyCallbackScript;
    /**
     * Deal most recently logged by postDealDetail; it becomes the referrer for the next
     * intercepted deal.
     */
    private String currentDealId = null;
    /**
     * Ids of viewed deals in order, with no id pushed twice in a row; goBackViewDeal pops from it.
     */
    private Stack<String> dealHistory = new Stack<>();
    private int dealIndex = 0;

    /**
     * Ensures afterLogin is sent to the page at most once per fragment instance, on the first
     * finished page while logged in.
     */
    private boolean loginCheckPending = true;
    /**
     * Referrer data from the arguments, used only for the first intercepted deal and then set to
     * null.
     */
    private Bundle referrerBundle = null;
    /**
     * Facebook callback manager shared with the webview bridge; onActivityResult forwards every
     * result to it.
     */
    private CallbackManager callbackManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required here; a fragment created without them fails on the next line.
        Bundle bundle = getArguments();
        dealUrl = bundle.getString("com.veltevik.DEAL_URL");

        if(title == null) {
            // Falls back to the title_deal_detail string when the argument is absent.
            title = bundle.getString("com.veltevik.CATEGORY_MOBILE_TEXT", getString(R.string.title_deal_detail));
        }
        // A copy of the arguments, so nulling or reading it later never touches the fragment's own
        // argument bundle.
        referrerBundle = new Bundle(bundle);

        if(TextUtils.isEmpty(dealUrl)) {
        }
        callbackManager = CallbackManager.Factory.create();

        if(Log.DEBUG) {
            Log.d(TAG, "onCreate: WebUrl: " + dealUrl);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusProvider.getInstance().getBus().register(this);
        View view = inflater.inflate(R.layout.dealdetail_webview_fragment, container, false);
        webView = (TmonWebViewLayout) view.findViewById(R.id.tmon_webview);
        // Clients and bridges are installed before onActivityCreated loads the first URL.
        setupWebView();

        return view;
    }

    private void setupWebView() {
        if(webView != null) {

            // Page scripts rely on DOM storage and the web database.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // An explicit database path is set only below KitKat.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setDatabasePath("/data/data/" + getActivity().getPackageName() + "/databases");
            }

            webView.setWebChromeClient(new TmonWebChromeClient());

            // Each object becomes a global in page scripts under the given name; pages call these
            // names to reach the app.
            webView.addJavascriptInterface(new LocalJavaScriptInterface(mActivity, this), "tmon_ad_local");
            webView.addJavascriptInterface(new EventBrowserJavascriptInterface(mActivity), "tmon_ad_event");
            webViewInterface = new DealWebJavascriptInterface(mActivity, webView, callbackManager);
            webView.addJavascriptInterface(webViewInterface, "tmon_ad_webview");
            webView.addJavascriptInterface(new CartJavascriptInterface(mActivity), "tmon_ad_cart");
            webView.addJavascriptInterface(new MyTmonJavascriptInterface(mActivity), MyTmonJavascriptInterface.TAG);
            webView.addJavascriptInterface(new LinkJavascriptInterface(mActivity), "tmon_ad_link");

            webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(mActivity) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // When the network is down, the navigation is consumed and the network error
                    // page opens instead.
                    if (TmonApp.isNetworkAvailable2()) {
                        if(Log.DEBUG) {
                            Log.d(WebDealDetailFragment.this.TAG, "[URL] " + url);
                        }

                        // Recorded before any checks, so loadDealUrl later reloads the last URL
                        // attempted, whether or not it was intercepted.
                        currentUrl = url;
                        Uri uri = Uri.parse(url);

                        //scheme, host
                        String scheme = uri.getScheme();
                        String host = uri.getHost();
                        String path = uri.getPath();
                        // Only http(s) links on the two domains or their subdomains are
                        // intercepted; "m.tmon.co.kr" passes, while "xtmon.co.kr" fails the dot
                        // check.
                        if((scheme.equals("http") || scheme.equals("https")) && (isDomainOrSubdomain(host, "tmon.co.kr") || isDomainOrSubdomain(host, "ticketmonster.co.kr"))){
                            // Login starts with request code 114, and the link then falls through
                            // to the default client's handling at the end.
                            if(requiresLogin(url)) {
                                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(loginIntent, 114);
                            }else {

                                // A validated deal link is logged and loaded by this fragment
                                // itself, so the click is consumed.
                                if (WebDealDetailValidator.validateWebDealDetail(url)) {
                                    String rebuildUrl = WebDealDetailValidator.rebuildWebDealUrl(url);
                                    MoverUtil._showCallAppInfoToast(getActivity(), 2, "URL", "[shouldOverrideUrlLoading]", rebuildUrl);
                                    String dealId = WebDealDetailValidator.getDealId(url);
                                    ReferrerInfo referrerInfo;
                                    // The first intercepted deal reports the referrer passed in
                                    // the arguments; later ones report the previously viewed deal
                                    // as referrer.
                                    if (referrerBundle != null && referrerBundle.keySet().size() > 0) {
                                        referrerInfo = new ReferrerInfo(referrerBundle);
                                        if (Log.DEBUG) {
                                            Log.d(WebDealDetailFragment.this.TAG, "shouldOverrideUrlLoading : deal id = " + dealId + "// referrerInfo : " + referrerInfo);
                                        }
                                        postDealDetail(dealId, referrerInfo);
                                        // Cleared so the argument referrer is reported only once.
                                        referrerBundle = null;
                                    } else {
                                        referrerInfo = makeReferrerInfo(currentDealId);
                                        if (Log.DEBUG) {
                                            Log.d(WebDealDetailFragment.this.TAG, "shouldOverrideUrlLoading : deal id = " + dealId + "// referrerInfo : " + referrerInfo);
                                        }
                                        postDealDetail(dealId, referrerInfo);
                                    }
                                    // Loaded directly, not through mredirect, with the header
                                    // parameters appended by loadUrl.
                                    loadUrl(rebuildUrl, false);
                                    return true;

                                }else if (path.startsWith("/daily/detail") || path.startsWith("/deal/detailDaily/") || path.startsWith("/deal/")) {
                                    try {
                                        new Mover.Builder(getActivity()).setDailyDealUri(uri, "cat").build().move(1);
                                    } catch (Mover.MoverException e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            }
                        }
                        // Everything not handled above, including other hosts and schemes, goes to
                        // the default URL-loading client.
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Tmon.openNetworkErrorPage(getActivity().getApplicationContext(), false);
                        return true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {}

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After a login the page is told once through its afterLogin function.
                    if(Preferences.isLogined() && loginCheckPending) {
                        loginCheckPending = false;

                        // The result is a script URL rather than http(s), so loadUrl appends no
                        // header parameters to it.
                        String callJS = MyTmonUrlUtil.makeJavaScriptFormat("TMON.oDealMain.oCallWeb.afterLogin", true);
                        MoverUtil._showCallAppInfoToast(getActivity(), 3, callJS, "TMON.oDealMain.oCallWeb.afterLogin", String.valueOf(true));
                        loadUrl(callJS, false);
                    }
                }
            });

            webView.setOnWebViewOverScrolledListener(this);
        }
    }

    @Override
    public void onOverScrolledForWebView(int scrollX, int scrollY, boolean clampedX,
                                         boolean clampedY) {
        float alphaPercent;
        // Alpha rises linearly with scroll: scrollY 120 gives 120 / 240 = 0.5.
        if(scrollY < overScrollLimit) {
            alphaPercent = (float)scrollY / (float)overScrollLimit;
        }
        else {
            alphaPercent = 1f;
        }

        // The setter is skipped when the alpha has not changed.
        if(naviBarView.getBackgroundAlpha() != alphaPercent) {
            naviBarView.setBackgroundAlpha(alphaPercent);
        }
    }


    @Override
    public void onMoveTopButtonClicked() {
        webView.startScrollToTop();

    }


    private void reloadWebView() {
        if(webView != null) {
            webView.reload();
        }
    }

    /**
     * isPost selects the mredirect path in loadUrl.
     */
    private void loadDealUrl(boolean isPost) {
        String urlString = null;
        // Prefers the last intercepted URL; with neither URL set, nothing loads.
        if(TextUtils.isEmpty(currentUrl)) {
            if(dealUrl != null) {
                urlString = dealUrl;
            }
        } else {
            urlString = currentUrl;
        }
        if(urlString != null) {
            dealUrl = urlString;
            loadUrl(dealUrl, isPost);
        }
    }

    public boolean isPreviouslyViewedDeal() {
        // Reports the web view's back history, not dealHistory.
        return webView != null && webView.canGoBack();
    }

    public boolean isPreviouslyViewedDeal(int index) {
        // index is a history offset as WebView.canGoBackOrForward takes it; negative values go
        // back.
        return webView != null && webView.canGoBackOrForward(index);
    }

    /**
     * With history [A, B, C], C is popped, B becomes current and is logged again with C as
     * referrer, leaving [A, B].
     */
    public void goBackViewDeal() {
        if(dealHistory.size() > 1) {
            String previousDealId = dealHistory.pop();
            String dealId = dealHistory.lastElement();
            // currentDealId is set before postDealDetail, so the re-logged deal is not pushed onto
            // the history a second time.
            currentDealId = dealId;
            ReferrerInfo referrerInfo;

            referrerInfo = makeReferrerInfo(previousDealId);
            if (Log.DEBUG) {
                Log.d(TAG, "goBackViewDeal : deal id = " + dealId + "// referrerInfo : " + referrerInfo);
            }

            postDealDetail(dealId, referrerInfo);

        }
        // The web view steps back even when dealHistory holds one deal or none.
        if(isPreviouslyViewedDeal()) {
            webView.goBack();
        }
    }

    public void goBackViewDeal(int index) {
        // Moves only the web view; dealHistory and deal logging are left unchanged.
        if(isPreviouslyViewedDeal(index)) {
            webView.goBackOrForward(index);
        }
    }

    private void loadUrl(String urlString, boolean isMredirect) {
        // Does nothing before the web view exists or for an empty URL.
        if (webView != null && !TextUtils.isEmpty(urlString)) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(urlString);

            // Only page URLs get header parameters; script URLs built by makeJavaScriptFormat pass
            // through unchanged.
            if (urlString.startsWith("http:") || urlString.startsWith("https")) {
                // measure(0, 0) gives the bar's natural height even before layout; that height is
                // converted to the page's pixel density.
                naviBarView.measure(0, 0);
                int naviBarHeight = naviBarView.getMeasuredHeight();
                float webPixelHeight = TmonWebViewLayout.getPixelByWebDensity(TmonWebViewLayout.WEB_DENSITY, naviBarHeight);
                boolean bSeenOptSelLayer = Preferences.getIsAvailShowDealDetailLayer();
                urlBuilder.append(urlString.contains("?") ? "&" : "?").append("headerHeight=").append(String.format("%.1f", webPixelHeight)).append('&')
                        .append("bSeenOptSelLayer=").append(bSeenOptSelLayer);
            }

            // With mredirect the whole decorated URL travels as the "url" query parameter of an
            // mredirect request, loaded with the fragment title.
            if(isMredirect) {
                WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
                    .addQueryParams("url", urlBuilder.toString())
                    .build();
                webView.loadArgs(title, param);

            } else {

                webView.loadUrl(urlBuilder.toString());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page load is deferred until login when the deal URL carries the login flag;
        // otherwise it goes through mredirect.
        if(requiresLogin(dealUrl)) {
            Intent loginIntent = new Intent(mActivity, LoginActivity.class);
            startActivityForResult(loginIntent, 114);
        } else {
            loadUrl(dealUrl, true);
        }
    }

    /**
     * True only when the query contains the login flag and the user is logged out. An empty URL
     * gives false. Any exception while parsing finishes the host activity and also returns false.
     */
    private boolean requiresLogin(String url) {
        boolean needToLogin = false;
        try {
            if(!TextUtils.isEmpty(url)) {
                URI uri = new URI(url);
                String query = uri.getQuery();
                if(query != null && query.contains(TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY)) {
                    if(!Preferences.isLogined()) {
                        needToLogin = true;
                        MoverUtil._showCallAppInfoToast(mActivity, 2, "URL", "[shouldOverrideUrlLoading]", TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY + "is included in query");
                    }
                }
            }
        } catch (URISyntaxException e) {
            Log.e(TAG, "ERROR: " + e.toString());
            getActivity().finish();
        } catch (NullPointerException e) {
            Log.e(TAG, "ERROR: " + e.toString());
            getActivity().finish();
        } catch (Exception e) {
            Log.e(TAG, "ERROR: " + e.toString());
            getActivity().finish();
        }
        return needToLogin;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        if(callbackManager != null) {
            // The Facebook SDK sees every result first; the two switches below then both run on
            // the same result.
            callbackManager.onActivityResult(requestCode, resultCode, resultIntent);
        }
        switch(resultCode) {
            // Result code 9 carries a page URL to load.
            case 9:
                loadUrl(resultIntent.getStringExtra("com.veltevik.WEB_URL"), false);
                break;
            // Result code 10 carries the name of a page function, which is run as a script;
            // closeWebViewCallBack(pageId) below sets this result.
            case 10:
                loadUrl(MyTmonUrlUtil.makeJavaScriptFormat(resultIntent.getStringExtra("com.veltevik.WEB_URL")), false);
                break;
        }
        switch(requestCode) {
            // Purchase result: the saved callback runs only on success, and on failure the script
            // name is kept.
            case 2:
                boolean isSuccess = (resultCode == Activity.RESULT_OK);
                if(goBuyCallbackScript != null && isSuccess) {
                    String callJS = MyTmonUrlUtil.makeJavaScriptFormat(goBuyCallbackScript, isSuccess);
                    if (callJS != null) {
                        MoverUtil._showCallAppInfoToast(getActivity(), 3, callJS, goBuyCallbackScript, String.valueOf(isSuccess));
                        loadUrl(callJS, false);
                        goBuyCallbackScript = null;
                    }
                }
                break;
            // Back from login; if the user is still logged out and the current page, or the deal
            // URL when there is none, needs login, the host activity closes.
            case 114:
                if(!Preferences.isLogined()) {
                    String url = dealUrl;
                    if(!TextUtils.isEmpty(webView.getUrl())){
                        url = webView.getUrl();
                    }

                    if(requiresLogin(url)) {
                        getActivity().finish();
                    }
                }
                break;
            // Return from the screen opened by showView; result codes 7 and 8 reload the page.
            case 215:
                if ((resultCode == 7) || (resultCode == 8)) {
                    reloadWebView();
                }
                break;
            // Login that interrupted goBuyDeal; the saved arguments come back in the order
            // saveBuyParamsAndLogin stored them, and any failure is only printed.
            case 127:
                if(Preferences.isLogined()) {
                    try {
                        String[] params = callbackParamBackup.getParams(requestCode);
                        webViewInterface.goBuyDealAfterLogin(params[0], params[1], params[2], params[3], params[4]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView != null) {
            // Pauses and resumes the inner WebView together with the fragment.
            webView.pauseWebView(webView.getWebView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null) {
            webView.resumeWebView(webView.getWebView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(webView != null) {
            // Releases the web view only when the fragment itself is destroyed, not when its view
            // is.
            webView.finish();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 네비바 뷰를 설정한다.
     */
    public void setToolbarView(DealDetailNaviBarView naviBarView) {
        // Needed before any http(s) load or over-scroll, since loadUrl and
        // onOverScrolledForWebView use naviBarView without a null check.
        this.naviBarView = naviBarView;
    }

    public void refreshNaviBarCartCountWithAnimation() {
        if(naviBarView != null) {
            naviBarView.refreshCartCount();
            naviBarView.cartCountAnimation();
        }
    }

    public void requestCallJavaScript(String urlString) {
        // Wraps a page function name as a script URL and runs it in the current page.
        loadUrl(MyTmonUrlUtil.makeJavaScriptFormat(urlString), false);
    }

    private void saveBuyParamsAndLogin(String dealOptSeq, String dealCnt, String regBenfSeq, String emCode, String regBenfUserTitle) {
        // Stored under 127, the request code that onActivityResult uses to restore these
        // arguments.
        callbackParamBackup.setParams(127, dealOptSeq, dealCnt, regBenfSeq, emCode, regBenfUserTitle);
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        // Started from the host activity, not the fragment.
        mActivity.startActivityForResult(loginIntent, 127);
    }

    @Subscribe
    public void handleResponseEvent(ResponseEvent response) {
        ResponseEventId eventId = ResponseEventId.EVENT_DEFAULT;
        try {
            // The response code is mapped to an enum constant by name; a null code leaves
            // EVENT_DEFAULT in place.
            eventId = ResponseEventId.valueOf(response.getCode());
        } catch(NullPointerException e) { e.printStackTrace(); }
        if(eventId != null) {
            switch(eventId) {
                case EVENT_ADD_TO_CART:
                    refreshNaviBarCartCountWithAnimation();

                    // The outcome defaults to false when the event has no arguments or a null
                    // first argument.
                    Boolean isSuccess = false;
                    Object[] args = null;
                    try {
                        args = response.getParams();
                    } catch(NullPointerException e) {
                        e.printStackTrace();
                    }

                    if(args != null && args.length > 0) {
                        isSuccess = (Boolean)args[0];
                        if(isSuccess == null) {
                            isSuccess = false;
                        }
                    }

                    // The page callback runs only when addToCart stored one, and at most once per
                    // call.
                    if(addToCartCallbackScript != null) {
                        String callJS = MyTmonUrlUtil.makeJavaScriptFormat(addToCartCallbackScript, isSuccess);
                        if (callJS != null) {
                            MoverUtil._showCallAppInfoToast(getActivity(), 3, callJS, addToCartCallbackScript, String.valueOf(isSuccess));
                            loadUrl(callJS, false);
                            addToCartCallbackScript = null;
                        }
                    }
                    break;
                case EVENT_UPPER_LAYER_REFRESH:
                    reloadWebView();
                    break;
                case EVENT_LOGIN:
                    if(Preferences.isLogined()) {
                        // After login, the last URL is reloaded through mredirect.
                        loadDealUrl(true);
                    }
                    break;

            }
        }
    }

    @Subscribe
    public void handleResponseEvent(OnClickEvent clickEvent) {
        ClickEventId eventId = ClickEventId.EVENT_DEFAULT;
        try {
            eventId = clickEvent.getId();
        } catch(NullPointerException e) { e.printStackTrace(); }

        if(eventId != null) {
            switch (eventId) {
                case EVENT_CALLWEB_TO_PARENT:
                    try {
                        String postfix = null;
                        // The first click argument is the page function name; if it is null, null
                        // is passed on to makeJavaScriptFormat, and missing arguments are caught
                        // and printed.
                        if(clickEvent.getArgs()[0] != null) {
                            postfix = String.valueOf(clickEvent.getArgs()[0]);
                        }
                        loadUrl(MyTmonUrlUtil.makeJavaScriptFormat(postfix), false);
                    } catch(NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }



    private void postDealDetail(String dealId, ReferrerInfo referrerInfo) {
        // Sent as a deal log carrying the given referrer.
        PostDealDetailApi postDealDetailApi = new PostDealDetailApi(dealId);
        postDealDetailApi.setReferrerInfo(referrerInfo);
        postDealDetailApi.setDealLog(true);
        postDealDetailApi.send();
        // Viewing A, then A, then B, then A leaves history [A, B, A].
        if(!dealId.equals(currentDealId)) {
            dealHistory.add(dealId);
        }
        currentDealId = dealId;
    }

    private static boolean isDomainOrSubdomain(String host, String domain) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(java.util.Locale.US);
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    private ReferrerInfo makeReferrerInfo(String dealId) {
        // A fresh referrer naming the given deal, with area DMRP, for deals reached inside this
        // page.
        ReferrerInfo referrerInfo = new ReferrerInfo(new Bundle());

        referrerInfo.ref = Tmon.makeRefMessage("deal", dealId);
        referrerInfo.area = "DMRP";
        return referrerInfo;
    }

    /**
     * Exposed to pages as tmon_ad_mytmon; it only needs an activity, so it is static.
     */
    public static class MyTmonJavascriptInterface {
        public static String TAG = "tmon_ad_mytmon";
        protected Activity mActivity;

        public MyTmonJavascriptInterface(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void findRoute(String title, float x, float y) {
            MoverUtil._showCallAppInfoToast(mActivity, 1, TAG, "findRoute", title, String.valueOf(x), String.valueOf(y));
            TmonGeoPoint tmonGeoPoint = new TmonGeoPoint();
            // x and y from the page become a geo point, from which a map app URL is built.
            tmonGeoPoint.setGeoPoint(x, y);

            String url = tmonGeoPoint.getNaverMapAppUrl(title);
            if(url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);

                // The intent opens only when an installed activity can handle it; otherwise a
                // short toast is shown. A null URL shows an error toast instead.
                List<ResolveInfo> resolveInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if(resolveInfoList.isEmpty()) {
                    Toast.makeText(mActivity.getBaseContext(), "길찾기 기능을 이용하시려면 네이버지도앱이 필요합니다.", Toast.LENGTH_SHORT).show();
                }
                else {
                    mActivity.startActivity(intent);
                }
            }
            else {
                Toast.makeText(mActivity.getBaseContext(), "오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An inner class, so its bridge calls write the fragment's callback fields and call
     * saveBuyParamsAndLogin directly.
     */
    final class DealWebJavascriptInterface extends TmonWebViewJavascriptInterface {
        private Activity hostActivity;

        public DealWebJavascriptInterface(Activity activity, TmonWebViewLayout webView, CallbackManager callbackManager) {
            super(activity, webView, callbackManager);
            hostActivity = activity;
        }

        @JavascriptInterface
        public void addToCart(String dealOptSeq, String dealCnt, String regBenfSeq, String callbackScript) {
            MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "addToCart", dealOptSeq, dealCnt, regBenfSeq, callbackScript);
            // Saved before delegating; the cart result comes back on the bus as EVENT_ADD_TO_CART
            // and is then sent to this function.
            addToCartCallbackScript = callbackScript;
            super.addToCart(dealOptSeq, dealCnt, regBenfSeq);
        }

        @JavascriptInterface
        public void login(boolean returnJS) {

            MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "login", String.valueOf(returnJS));
            // Does nothing when already logged in. With returnJS the base class login is used;
            // otherwise LoginActivity opens without a result.
            if(!Preferences.isLogined()) {
                if(returnJS) {
                    super.login();
                } else {
                    Intent intent = new Intent(hostActivity, LoginActivity.class);
                    hostActivity.startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void goBuyDeal(String dealOptSeq, String dealCnt, String regBenfSeq, String emCode, String regBenfUserTitle, String callbackScript) {
            MoverUtil._showCallAppInfoToast(hostActivity, 1, "tmon_ad_webview", "goBuyDeal", dealOptSeq, dealCnt, regBenfSeq, emCode, regBenfUserTitle, callbackScript);
            // Saved before login may intervene, so the purchase result can still reach the page
            // after request 127 resumes the purchase.
            goBuyCallbackScript = callbackScript;
            if(Preferences.isLogined()) {
                super.goBuyDeal(dealOptSeq, dealCnt, regBenfSeq, emCode, regBenfUserTitle);
            } else {
                saveBuyParamsAndLogin(dealOptSeq, dealCnt, regBenfSeq, emCode, regBenfUserTitle);
            }
        }

        /**
         * Not annotated, so pages cannot call it; only onActivityResult uses it for request 127.
         */
        public void goBuyDealAfterLogin(String dealOptSeq, String dealCnt, String regBenfSeq, String emCode, String regBenfUserTitle) {
            //goBuyCallbackScript is already prepared!
            super.goBuyDeal(dealOptSeq, dealCnt, regBenfSeq, emCode, regBenfUserTitle);
        }

        @JavascriptInterface
        @Override
        public void showView(String title, String urlString, boolean isRefreshOnClose, boolean needLogin) {
            MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "showView", title, urlString, String.valueOf(isRefreshOnClose), String.valueOf(needLogin));
            // Opens the detail screen with request code 215, which onActivityResult uses to decide
            // whether to reload.
            Intent intent = new Intent(context.getApplicationContext(), MyTmonActivity.class);
            intent.putExtra("com.veltevik.TITLE", title);
            intent.putExtra("com.veltevik.WEB_URL", urlString);
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", needLogin);
            intent.putExtra("com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL", true);



            intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);
            context.startActivityForResult(intent, 215);
        }

        @JavascriptInterface
        public void closeWebViewCallBack() {
            // Closes the host activity that holds this web view.
            context.finish();
        }

        @JavascriptInterface
        @Override
        public void closeWebViewCallBack(String pageId) {
            MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "closeWebViewCallBack", pageId);
            // Sets result code 10 with the page id before closing, so the receiving screen can run
            // it as a page function; an empty id closes with no result set.
            if (!TextUtils.isEmpty(pageId)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("com.veltevik.WEB_URL", pageId);
                context.setResult(10, resultIntent);
            }
            closeWebViewCallBack();
        }

    }

}
