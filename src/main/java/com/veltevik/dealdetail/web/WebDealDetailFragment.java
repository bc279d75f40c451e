/*
 * Shows a deal detail page in a web view and connects the page's JavaScript calls for buying,
 * gifting and adding to the cart with native login and adult checks. The expected order is:
 * onCreate reports the first deal view from the arguments, onCreateView builds the web view and
 * its bridges, setToolbarView supplies the navigation bar, and onActivityCreated loads the URL or
 * opens login first. When a purchase call cannot go ahead yet, its arguments are saved in
 * callbackParams under its buy type. onActivityResult later replays them through buyDeal or
 * addToCart once login or adult certification returns. Every deal view reported through
 * postDealDetailRequest also updates currentDealId and dealIdHistory, which goBackViewDeal uses to
 * report the deal being returned to.
 */
package com.veltevik.dealdetail.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.util.ImageUploadHelper;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.api.PostDealDetailApi;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.busevent.event.user.UserEventCode;
import com.veltevik.cart.wish.WishInfo;
import com.veltevik.cart.wish.WishRepository;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.common.interfaces.OverScrolledListener;
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker;
import com.veltevik.dealdetail.urlvalidator.DealUrlType;
import com.veltevik.dealdetail.util.CallbackParams;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.activity.AdultCertActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.Deal;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.util.adult.AdultDealHelper;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.navigationBar.DealDetailNaviBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.UrlLoadType;
import com.veltevik.webview.client.DefaultWebViewClient;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface;
import com.veltevik.webview.javascriptinterface.MyTmonJavascriptInterface;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces are served by onMoveTopButtonClicked, onOverScrolled, and the
 * onSubscribeCode/onHandleEvent pair.
 */
public class WebDealDetailFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler, OverScrolledListener, BusEventListener {
    private TmonWebViewLayout webViewLayout;
    private DealDetailNaviBarView naviBarView;

    /**
     * This is 120dp converted to pixels once, when the fragment is built, and onOverScrolled fades
     * the bar in over this distance. For example, if 120dp is 360px, the bar is fully opaque from
     * y = 360 onward.
     */
    private final int scrollThreshold = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 120);
    private String dealUrl = null;
    private DealDetailJsInterface javascriptInterface = null;
    private CallbackParams callbackParams = new CallbackParams();
    /**
     * This is the deal id most recently sent through postDealDetailRequest, and it is null until
     * the first successful id parse.
     */
    private Long currentDealId = null;
    /**
     * Deal ids are pushed only when they differ from currentDealId, so viewing the same deal twice
     * in a row adds one entry, while A, B, A gives three.
     */
    private Stack dealIdHistory = new Stack<>();
    /**
     * This starts true and is cleared in onActivityCreated when a session already exists, so the
     * page's afterLogin hook runs at most once, and only for a login that happens after the
     * fragment opened.
     */
    private boolean pendingAfterLogin = true;
    /**
     * It is set on the first onPageFinished and never reset, so refreshZzimInWeb does nothing
     * until the first page has finished.
     */
    private boolean pageLoaded = false;
    /**
     * The value stays 0 until the page reports an adultType through setWebProperties. A value of
     * -1 makes availableBuyOrAddCart refuse.
     */
    private int adultLevel = 0;
    private WishRepository wishRepository;
    /**
     * The value -1 means no wish count has been observed yet, so the first real count is recorded
     * without asking the page to refresh.
     */
    private int lastWishCount = -1;
    private ReferrerInfo referrerInfo;

    /**
     * A null WishInfo counts as 0, which hides the badge. For example, counts arriving as 3 and
     * then 4 first store 3 silently, then call refreshZzimInWeb because 4 differs from 3.
     */
    private void updateWishCount(WishInfo wishInfo) {
        final int count = wishInfo == null ? 0 : wishInfo.getCount();
        final int visibility = (count == 0) ? View.GONE : View.VISIBLE;
        naviBarView.setWishCountVisibility(visibility);
        naviBarView.setWishCount(count);

        //DIBS 상태 변경 된 경우에 웹에 찜 갱신 요청
        if (lastWishCount >= 0 && lastWishCount != count) {
            // The page is asked to refresh only when a previously received count changed. A change
            // from the initial -1 is not passed on to the page.
            refreshZzimInWeb();
        }

        lastWishCount = count;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Its single neutral button has no
     * listener and only closes it.
     */
    private void showNotAdultAlert() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.sorry_popup_title)
                .setMessage(getString(R.string.not_adult_alert_msg_deal_buy))
                .setNeutralButton(R.string.button_confirm, null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * This builds the referrer for a deal reached from inside the page. The area is fixed and the
     * ref message is made from the given id, which callers pass as the deal being left.
     */
    private ReferrerInfo buildReferrerInfo(Long dealId) {
        return new ReferrerInfo.Builder()
                .setRefMessage(Tmon.makeRefMessage("deal", dealId))
                .setDealArea("DMRP")
                .build();
    }

    /**
     * A null item becomes an empty JSON object. For example, null yields "javascript:" plus the
     * gallery callback name plus "('{}')", and the item text is placed inside single quotes as is.
     */
    private String buildGalleryCallbackScript(@Nullable String currentItemStr) {
        if (currentItemStr == null) {
            currentItemStr = "{}";
        }
        return String.format("javascript:%s('%s')", CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY, currentItemStr);
    }

    /**
     * This does nothing if the layout view was not found. The referrerInfo read here must already
     * be set, which onCreate does before onCreateView runs.
     */
    private void setupWebView() {
        if (webViewLayout == null) {
            return;
        }

        webViewLayout.getSettings().setDomStorageEnabled(true);
        webViewLayout.getSettings().setDatabaseEnabled(true);
        webViewLayout.getSettings().setSupportZoom(true);
        webViewLayout.getSettings().setBuiltInZoomControls(true);
        webViewLayout.getSettings().setUseWideViewPort(true);

        javascriptInterface = new DealDetailJsInterface(mActivity, webViewLayout);
        javascriptInterface.setReferrerInfo(referrerInfo);

        // The bridges are registered under three names, and page scripts reach each one by its
        // name: the deal bridge by its TAG, the cart bridge, and the my-page bridge.
        webViewLayout.addJavascriptInterface(javascriptInterface, DealDetailJsInterface.TAG);
        webViewLayout.addJavascriptInterface(new CartJavascriptInterface(mActivity, null), "tmon_ad_cart");
        webViewLayout.addJavascriptInterface(new MyTmonJavascriptInterface(mActivity), "tmon_ad_mytmon");

        webViewLayout.addWebViewClient(new DefaultWebViewClient(mActivity) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs only once per login because the flag is cleared before the script is
                // sent.
                if (UserPreference.isLogined() && pendingAfterLogin) {
                    pendingAfterLogin = false;
                    webViewLayout.loadJavascript("TMON.oDealMain.oCallWeb.afterLogin", null, true);
                }

                if (!pageLoaded) {
                    pageLoaded = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favic) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Links outside the app's domain, and links the checker rejects, are left to the
            // default client. Domain links that need login start LoginActivity with code 114 and
            // cancel the load. Valid deal links either open the native deal screen (NORMAL) or are
            // reported and reloaded in place (WEB).
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Log.DEBUG) {
                    Log.d(WebDealDetailFragment.this.TAG, "[URL] " + request.getUrl().toString());
                }

                String url = request.getUrl().toString();
                if (!UrlLoadType.Companion.isTmonDomain(url)) {//테몬 도메인이 아니면..
                    return super.shouldOverrideUrlLoading(view, request);
                }

                if (needsLoginRedirect(url)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 114);
                    return true;
                }

                DealUrlChecker dealUrlChecker = DealUrlChecker.newInstance(url);
                if (dealUrlChecker.isValid()) {
                    switch (dealUrlChecker.getType()) {
                        case NORMAL:
                            boolean isWebDeepLink = false;
                            String reason = request.getUrl().getQueryParameter("reason");
                            // If a "reason" query parameter is present, even an empty one, the
                            // current activity is finished. The referrer fields received in the
                            // arguments are then passed on to the next deal screen.
                            if (reason != null) {
                                getActivity().finish();
                                isWebDeepLink = true;
                            }
                            try {
                                // The local isWebDeepLink flag decides whether the argument
                                // referrer is copied. Without a reason parameter, the builder
                                // keeps only what getMoverBuilder gave it.
                                Mover.Builder builder = dealUrlChecker.getMoverBuilder(getActivity(), "cat");
                                if (isWebDeepLink && referrerInfo != null) {
                                    builder.setRefMessage(referrerInfo.refMessage);
                                    builder.setDealPan(referrerInfo.pan);
                                    builder.setDealArea(referrerInfo.area);
                                    builder.setLinkOrder(referrerInfo.linkord);
                                    builder.setRcCode(referrerInfo.rcCode);
                                    builder.setRcId(referrerInfo.rcId);
                                    builder.setXValue(referrerInfo.xValue);
                                    builder.setSearchAttribute(referrerInfo.mAttributes);
                                }
                                builder.build().move(1);
                            } catch (Mover.MoverException e) {
                                e.printStackTrace();
                            }
                            return true;
                        case WEB:
                            // This local variable hides the field. It is built from currentDealId,
                            // the deal being left, so the next deal's report names the deal it was
                            // opened from.
                            ReferrerInfo referrerInfo = buildReferrerInfo(currentDealId);
                            if (Log.DEBUG) {
                                Log.d(WebDealDetailFragment.this.TAG, "shouldOverrideUrlLoading() : url = " + url + "// referrerInfo = " + referrerInfo);
                            }
                            // Reporting first updates currentDealId and the history before loadUrl
                            // adds the header query values and loads the page.
                            sendReferrerInfo2(url, referrerInfo);
                            // url 로딩
                            loadUrl(url);
                            return true;
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                // This is reached for checker types other than NORMAL and WEB.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webViewLayout.setOnWebViewOverScrolledListener(this);
    }

    private boolean needsLoginRedirect(String dealUrl) {
        if (TextUtils.isEmpty(dealUrl)) {
            return false;
        }

        try {
            URI uri = new URI(dealUrl);
            String query = uri.getQuery();
            String SEND_AFTER_LOGIN = "_sendAfterLogin=plz";
            if (query != null && query.contains(SEND_AFTER_LOGIN) && !UserPreference.isLogined()) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ERROR: " + e.getMessage());
            getActivity().finish();
        }

        return false;
    }

    /**
     * The arguments are stored under buyType before login starts, and onActivityResult code 127
     * reads the same buyType back from the returned extras to replay them. Nothing happens if the
     * fragment is detached.
     */
    private void requestLoginForBuy(String id, String bCart, String sTxt1, String sTxt2, String sTxt3, String sTxt4, int buyType) {
        if (!isAdded()) {
            return;
        }

        callbackParams.setParams(buyType, id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("com.veltevik.BUY_TYPE", buyType);
        startActivityForResult(intent, 127);
    }

    private void refreshZzimInWeb() {
        if (pageLoaded) {
            webViewLayout.loadJavascript("TMON.oDealMain.oCallWeb.refreshZzim()");
        }
    }

    /**
     * This is a no-op before onCreateView has set the layout view.
     */
    private void reloadWebView() {
        if (webViewLayout != null) {
            webViewLayout.reload();
        }
    }

    /**
     * This changes the caller's referrerInfo by setting the deal id on it. The response listeners
     * are empty, so the call only reports the view, and any result or error is dropped.
     */
    private void postDealDetailRequest(Long dealId, ReferrerInfo referrerInfo) {
        if (referrerInfo != null) {
            referrerInfo.setDealId(dealId);
        }

        PostDealDetailApi api = new PostDealDetailApi(dealId);
        api.setReferrerInfo(referrerInfo);
        api.setDealLog(true);
        api.setOnResponseListener(new OnResponseListener<Deal>() {
            @Override
            public void onResponse(Deal apiResponse) {
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        api.send();

        if (!dealId.equals(currentDealId)) {
            dealIdHistory.add(dealId);
        }

        currentDealId = dealId;
    }

    /**
     * The deal id is parsed from the URL as a WEB-type link. A non-numeric or null id makes
     * Long.parseLong throw NumberFormatException, which is logged to Crashlytics. In that case
     * nothing is posted and currentDealId stays unchanged. If Crashlytics logging itself throws
     * IllegalStateException, that is printed only in debug builds.
     */
    private void sendReferrerInfo2(String dealUrl, ReferrerInfo referrerInfo) {
        try {
            DealUrlChecker dealUrlChecker = DealUrlChecker.newInstance(dealUrl, DealUrlType.WEB);
            String dealId = dealUrlChecker.getDealIdOrOptionId();
            if (Log.DEBUG) {
                Log.d(TAG, "sendReferrerInfo() : dealId = " + dealId);
            }
            postDealDetailRequest(Long.parseLong(dealId), referrerInfo);
        } catch (NumberFormatException e) {
            try {
                TmonCrashlytics.log("Wrong deal id of deal url. url: " + dealUrl);
                TmonCrashlytics.logException(e);
            } catch (IllegalStateException e2) {
                if (Log.DEBUG) {
                    e2.printStackTrace();
                    Log.e("REFERRER", e2.getMessage(), e2);
                }
            }
        }
    }

    /**
     * This replays a saved cart call using the first four stored values. Any failure, such as no
     * saved entry for that buy type or no bridge yet, is printed and swallowed.
     */
    public void addToCart(int buyType) {
        try {
            String[] params = callbackParams.getParams(buyType);
            javascriptInterface.addToCart(params[0], params[1], params[2], params[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A level of -1 always refuses, with a toast and the alert. A certified user, or a level above
     * 10000, passes. At exactly 10000, a logged-in user who is not certified is sent to
     * AdultCertActivity with code 1181 for buying or 1182 otherwise, and false is returned. Every
     * other level passes.
     */
    public boolean availableBuyOrAddCart(int adultLevel, boolean isBuying) {
        boolean isOK = true;

        if (adultLevel == -1) {
            TmonApp.toastText("딜의 성인 정보를 확인 할 수 없습니다.", 1);
            showNotAdultAlert();
            return false;
        }

        if (UserPreference.isAdultCertificated()) {
            Log.v("This user has been authenticated");
            isOK = true;
        } else if (adultLevel > 10000) {
            isOK = true;
        } else if (adultLevel == 10000) {
            if (UserPreference.isLogined() && !UserPreference.isAdultCertificated()) {
                Intent intent = new Intent(getContext(), AdultCertActivity.class);
                startActivityForResult(intent, isBuying ? 1181 : 1182);
                isOK = false;
            } else {
                isOK = true;
            }
        }

        return isOK;
    }

    /**
     * The replay goes back through handlePurchase, so login and adult level are checked again with
     * the current state.
     */
    public void buyDeal(int buyType) {
        try {
            String[] params = callbackParams.getParams(buyType);
            javascriptInterface.handlePurchase(params[0], params[1], params[2], params[3], params[4], params[5], buyType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a history of [A, B, C], C is popped into currentDealId and B is reported with a
     * referrer built from C. The web view steps back only if it has its own back history.
     */
    public void goBackViewDeal() {
        if (dealIdHistory.size() > 1) {
            currentDealId = (Long) dealIdHistory.pop();
            Long dealId = (Long) dealIdHistory.lastElement();

            ReferrerInfo referrerInfo = buildReferrerInfo(currentDealId);
            if (Log.DEBUG) {
                Log.d(TAG, "goBackViewDeal() : deal id = " + dealId + "// referrerInfo = " + referrerInfo);
            }
            postDealDetailRequest(dealId, referrerInfo);
        }

        if (isPreviouslyViewedDeal()) {
            webViewLayout.goBack();
        }
    }

    /**
     * Empty URLs, a missing layout view, and URLs not starting with "http" are ignored.
     * naviBarView must already be set, because it is measured here without a null check.
     */
    public void loadUrl(String dealUrl) {
        if (webViewLayout == null || TextUtils.isEmpty(dealUrl)) {
            Log.e("Invalid webview url");
            return;
        }

        if (dealUrl.startsWith("http") || dealUrl.startsWith("https")) {
            // Measuring with 0 for both specs is unspecified mode, so the bar's natural height is
            // available even before layout.
            naviBarView.measure(0, 0);
            int navigationBarHeight = naviBarView.getMeasuredHeight();
            float webLayoutPadding = DIPManager.INSTANCE.getPixelByWebDensity(TmonApp.getApp(), 160, navigationBarHeight);
            boolean isAvailShowDealDetailLayer = Preferences.getIsAvailShowDealDetailLayer();

            try {
                // 기존 headerHeight, bSeenOptSelLayer 값은 삭제 후 다시 append한다
                Uri uri = Uri.parse(dealUrl);
                // The query is rebuilt so headerHeight and bSeenOptSelLayer appear exactly once.
                // Because the names come from a set and getQueryParameter returns the first value,
                // a repeated key such as "a=1&a=2" keeps only "a=1".
                Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
                Set<String> queryHeaderKeySet = uri.getQueryParameterNames();
                for (String key : queryHeaderKeySet) {
                    if (!key.equals("headerHeight") && !key.equals("bSeenOptSelLayer")) {
                        uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }

                // Locale.US keeps a dot as the decimal mark, so a padding of 56 is sent as "56.0"
                // even on locales that use a comma.
                uri = uriBuilder
                        .appendQueryParameter("headerHeight", String.format(Locale.US, "%.1f", webLayoutPadding))
                        .appendQueryParameter("bSeenOptSelLayer", String.valueOf(isAvailShowDealDetailLayer)).build();

                WebViewParameter parameter = new WebViewParameter.Builder(UrlLoadType.HEADER, uri.toString()).build();
                webViewLayout.loadUrl(uri.toString(), parameter);

            } catch (Exception ignore) {
                // do nothing
            }
        }
    }

    /**
     * The URL comes from the fragment arguments. When the URL requires login and the user is
     * logged out, nothing is loaded until login returns with code 114.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dealUrl = getArguments().getString("com.veltevik.DEAL_URL");
        if (Log.DEBUG) {
            Log.d(TAG, "onActivityCreated: WebUrl: " + dealUrl);
        }

        if (UserPreference.isLogined()) {
            pendingAfterLogin = false;
        }

        if (needsLoginRedirect(dealUrl)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivityForResult(intent, 114);
        } else {
            loadUrl(dealUrl);
        }
    }

    /**
     * Each request code matches a launch in this class or from the page's helpers. Codes 114, 127,
     * 1181 and 1182 are started here, while 215 matches the value showView passes to move. Unknown
     * codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Without result data, the script name is null and is still passed to
                    // loadJavascript.
                    String callbackScript = data != null ? data.getStringExtra("com.veltevik.EXTRA_CALLBACK_SCRIPTNAME") : null;
                    webViewLayout.loadJavascript(callbackScript, null, true);
                }
                break;
            case 9:
                if (data != null) {
                    String url = data.getStringExtra("com.veltevik.WEB_URL");
                    loadUrl(url);
                }
                break;
            case 127:
                // The purchase is replayed only if login actually succeeded. Adult deals, those
                // with a level above 0, go through AdultDealHelper instead of replaying directly.
                if (data != null && UserPreference.isLogined()) {
                    int buyType = data.getIntExtra("com.veltevik.BUY_TYPE", 0);
                    if (adultLevel > 0) {
                        AdultDealHelper.checkAdultDealForBuy(mActivity, adultLevel, buyType);
                    } else {
                        buyDeal(buyType);
                    }
                }
                break;
            // Cart replays always use buy type 2, the type the cart bridge saves under.
            case 129:
                if (UserPreference.isLogined()) {
                    if (adultLevel > 0) {
                        AdultDealHelper.checkAdultDealForBuy(mActivity, adultLevel, 2);
                    } else {
                        addToCart(2);
                    }
                }
                break;
            case 114:
                // If login was cancelled, the URL checked is the one currently in the web view, or
                // the original deal URL if nothing has loaded yet. The activity closes only if
                // that URL still requires login.
                if (!UserPreference.isLogined()) {
                    String loadingUrl = TextUtils.isEmpty(webViewLayout.getUrl()) ? dealUrl : webViewLayout.getUrl();
                    if (needsLoginRedirect(loadingUrl)) {
                        getActivity().finish();
                    }
                }
                break;
            case 215:
            // Only result codes 7 and 8 trigger a reload; any other result leaves the page as it
            // is.
            case 11138: {
                if (resultCode == 7
                        || resultCode == 8) {
                    reloadWebView();
                }
                break;
            }
            // A result of 11111 reloads the page, and any other result closes the activity.
            case 1180: {
                if (resultCode == 11111) {
                    reloadWebView();
                } else {
                    mActivity.finish();
                }
                break;
            }
            // After adult certification for buying, the buy type comes from the returned extras.
            // For the cart (1182), type 2 is fixed.
            case 1181:
                if (data != null && resultCode == 11111) {
                    buyDeal(data.getIntExtra("com.veltevik.BUY_TYPE", 0));
                }
                break;
            case 1182:
                if (resultCode == 11111) {
                    addToCart(2);
                }
                break;
            // Both blocks run: the view check or finish comes first, then a purchase replay if the
            // result is 11111 with data.
            case 1190: {
                if (resultCode == Activity.RESULT_OK && UserPreference.isLogined() == true) {
                    AdultDealHelper.checkAdultDealForView(mActivity, adultLevel);
                } else {
                    AdultDealHelper.finishActivityByNotAdult(mActivity);
                }

                if (data != null && resultCode == 11111) {
                    buyDeal(data.getIntExtra("com.veltevik.BUY_TYPE", 0));
                }
                break;
            }
            // The layout view is copied to a local variable so the null check and the later calls
            // use the same reference.
            case 2019: {
                TmonWebViewLayout webView = this.webViewLayout; // null check 후 접근
                if (webView == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Each returned string is run as a script as is. An OK result with data
                        // but no "result" list sends the empty gallery callback.
                        List<String> resultPaths = data.getStringArrayListExtra("result");
                        if (resultPaths != null) {
                            for (String path : resultPaths) {
                                webView.loadJavascript(path);
                            }
                        } else {
                            webView.loadJavascript(buildGalleryCallbackScript(null));
                        }
                    } else {
                        // 카메라 촬영
                        Uri imageUri = ImageUploadHelper.mCameraUri;

                        if (imageUri != null) {
                            ImageUploadHelper.upload(imageUri, webView, mActivity);
                        }
                    }
                } else {
                    // 업로드 이미지 cancel : null data 로 보낸다
                    webView.loadJavascript(buildGalleryCallbackScript(null));
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The first deal view is reported before any view exists. The referrer from the arguments is
     * kept for the bridge and for forwarding on deep links.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String url = bundle.getString("com.veltevik.DEAL_URL");
        referrerInfo = (ReferrerInfo) bundle.getSerializable("com.veltevik.DEAL_REFERENCE");
        sendReferrerInfo2(url, referrerInfo);
        if (Log.DEBUG) {
            Log.d(TAG, "onCreate() : url = " + url + "// referrerInfo = " + referrerInfo);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription made here is matched by unSubscribe in onDestroy, not in onDestroyView.
        BusEventProvider.getInstance().subscribe(this);
        View view = inflater.inflate(R.layout.dealdetail_webview_fragment, container, false);
        webViewLayout = view.findViewById(R.id.tmon_webview);

        setupWebView();

        wishRepository = new WishRepository(WishRepository.DibsType.DEAL);
        // The observer is tied to the view lifecycle, so wish updates stop when the view is
        // destroyed. Every delivery runs updateWishCount.
        wishRepository.getWishInfoLiveData().observe(getViewLifecycleOwner(), this::updateWishCount);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusEventProvider.getInstance().unSubscribe(this);

        if (webViewLayout != null) {
            webViewLayout.finish();
        }
    }

    /**
     * Each branch handles one of the codes listed in onSubscribeCode.
     */
    @Override
    public void onHandleEvent(BusEvent event) {
        int eventCode = event.getCode();

        if (eventCode == ResponseEventCode.ADD_TO_CART.getCode()) {
            refreshNaviBarCartCount();

            // For ADD_TO_CART, parameter 0 is a login flag and parameter 1 is the callback name.
            // If reading them throws a NullPointerException, the defaults false and null are
            // passed on.
            Boolean isLogin = false;
            String callbackName = null;

            try {
                isLogin = (Boolean) event.getParam(0);
                callbackName = (String) event.getParam(1);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }

            webViewLayout.loadJavascript(callbackName, null, isLogin);
        } else if (eventCode == ResponseEventCode.UPPER_LAYER_REFRESH.getCode()) {
            reloadWebView();
        } else if (eventCode == ResponseEventCode.LOGIN.getCode()) {
            if (UserPreference.isLogined()) {
                reloadWebView();
            }
        } else if (eventCode == ResponseEventCode.REFRESH_CART_COUNT.getCode()) {
            if (naviBarView != null && currentDealId != null) {
                // The cart count request is posted to run after the current message, and only once
                // a bar and a deal exist.
                new Handler().post(() -> refreshCartCountApi());
            }
        } else if (eventCode == UserEventCode.CLICK_CALLWEB_TO_PARENT.getCode()) {
            try {
                // The first event parameter is turned into a string and run as a script name. A
                // null parameter passes null.
                String scriptName = event.getParams()[0] != null ? String.valueOf(event.getParams()[0]) : null;
                webViewLayout.loadJavascript(scriptName);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else if (eventCode == ResponseEventCode.DIBS_STATUS_CHANGE.getCode()) {
            boolean isLogin = UserPreference.isLogined();
            // The wish count is fetched only for a logged-in user whose bar shows the wish button.
            // Its result comes back through the LiveData observer.
            if (isLogin && naviBarView != null && naviBarView.getWishListButtonVisibility() == View.VISIBLE) {
                wishRepository.requestWishCount();
            }
        }
    }

    @Override
    public void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {
        // The alpha rises linearly until the threshold and is then capped at 1. For example, with
        // a 360px threshold, y = 90 gives 0.25. The bar is updated only when the value changes.
        float backgroundAlpha = y < scrollThreshold ? (float) y / (float) scrollThreshold : 1.0f;
        if (naviBarView.getBackgroundAlpha() != backgroundAlpha) {
            naviBarView.setBackgroundAlpha(backgroundAlpha);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webViewLayout != null) {
            webViewLayout.pauseWebView(webViewLayout.getWebView());
            // The keyboard is hidden using the web view's window token, so it does not stay open
            // after the fragment pauses.
            EtcUtils.hideKeyboard(getActivity(), webViewLayout.getWindowToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webViewLayout != null) {
            // On resume, the wish count is refreshed under the same conditions as
            // DIBS_STATUS_CHANGE, so changes made on other screens show up.
            webViewLayout.resumeWebView(webViewLayout.getWebView());

            boolean isLogin = UserPreference.isLogined();
            if (isLogin && naviBarView != null && naviBarView.getWishListButtonVisibility() == View.VISIBLE) {
                wishRepository.requestWishCount();
            }
        }
    }

    @Override
    public int[] onSubscribeCode() {
        // These six codes are exactly the ones onHandleEvent checks for.
        return new int[]{
                ResponseEventCode.ADD_TO_CART.getCode(),
                ResponseEventCode.UPPER_LAYER_REFRESH.getCode(),
                ResponseEventCode.LOGIN.getCode(),
                ResponseEventCode.REFRESH_CART_COUNT.getCode(),
                UserEventCode.CLICK_CALLWEB_TO_PARENT.getCode(),
                ResponseEventCode.DIBS_STATUS_CHANGE.getCode()
        };
    }

    public void refreshNaviBarCartCount() {
        if (naviBarView != null) {
            naviBarView.refreshCartCount();
        }
    }

    /**
     * The callers check that naviBarView is set before posting this.
     */
    private void refreshCartCountApi() {
        naviBarView.callCartCountApi();
    }

    /**
     * This is true only when a layout view exists and its web history can go back.
     */
    public boolean isPreviouslyViewedDeal() {
        return webViewLayout != null && webViewLayout.canGoBack();
    }

    @Override
    public void onMoveTopButtonClicked() {
        webViewLayout.startScrollToTop();
    }

    public void requestCallJavaScript(String closePopupFuncName) {
        webViewLayout.loadJavascript(closePopupFuncName);
    }

    @Override
    public void sendPageTracking() {
        TmonAnalystHelper.tracking(taPageObject);
    }

    /**
     * This must be called before loadUrl, onOverScrolled or a wish update arrives, because those
     * use the bar without a null check.
     */
    public void setToolbarView(DealDetailNaviBarView view) {
        naviBarView = view;
    }

    public final class DealDetailJsInterface extends CommonWebViewJavascriptInterface {
        public static final String TAG = "tmon_ad_webview";

        public DealDetailJsInterface(Activity activity, TmonWebViewLayout webViewLayout) {
            super(activity, webViewLayout);
        }

        /**
         * A string adultType is handled here and returns without calling the parent. Any other
         * property set, or an adultType that is not a string, goes to the parent. A JSON parse
         * error also falls through to the parent.
         */
        @JavascriptInterface
        @Override
        public void setWebProperties(String jsonProperties) {
            try {
                JSONObject properties = new JSONObject(jsonProperties);

                if (properties.has("adultType")) {
                    Object adultType = properties.get("adultType");

                    if (adultType instanceof String) {// 성인 딜 레벨 저장
                        int level = AdultDealHelper.convertAdultTypeToLevel((String) adultType);
                        // The view check runs only when the level changes to a value above 10000,
                        // so repeated reports of the same level do not prompt again.
                        if (level != adultLevel) {
                            adultLevel = level;

                            if (adultLevel > 10000)
                                AdultDealHelper.checkAdultDealForView(WebDealDetailFragment.this.mActivity, adultLevel);
                        }
                        return;
                    }
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // 부모의 setWebProperties에서 다른 값들을 처리한다.
            super.setWebProperties(jsonProperties);
        }

        /**
         * When AdultDealHelper refuses, the arguments are saved under buy type 1 for a later
         * buyDeal(1). Otherwise the parent handles the purchase.
         */
        @Override
        @JavascriptInterface
        public void goBuyDeal(String id, String bCart, String sTxt1, String sTxt2, String sTxt3, String sTxt4) {
            if (!AdultDealHelper.checkAdultDealForBuy(WebDealDetailFragment.this.mActivity, adultLevel, 1)) {
                callbackParams.setParams(1, id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
            } else {
                super.goBuyDeal(id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
            }
        }

        @Override
        @JavascriptInterface
        public void goGift(String id, String bCart, String sTxt1, String sTxt2, String sTxt3, String sTxt4) {
            // This is the gift version of the same check, saving under buy type 3.
            if (!AdultDealHelper.checkAdultDealForBuy(WebDealDetailFragment.this.mActivity, adultLevel, 3)) {
                callbackParams.setParams(3, id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
            } else {
                super.goGift(id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
            }
        }

        @Override
        @JavascriptInterface
        public void addToCart(String id, String bCart, String sTxt1, String sTxt2) {
            // This is the cart version of the same check, saving only four values under buy type
            // 2, which matches what the fragment's addToCart reads back.
            if (!AdultDealHelper.checkAdultDealForBuy(WebDealDetailFragment.this.mActivity, adultLevel, 2)) {
                callbackParams.setParams(2, id, bCart, sTxt1, sTxt2);
            } else {
                super.addToCart(id, bCart, sTxt1, sTxt2);
            }
        }

        /**
         * The activity is finished outright only when "forcedClose" is a real JSON boolean true. A
         * string "true", a missing key or bad JSON falls back to onBackPressed.
         */
        @JavascriptInterface
        public void closeCurrentDeal(String jsonString) {
            if (Log.DEBUG) {
                Log.d(TAG, "closeCurrentDeal jsonString : " + jsonString);
            }

            boolean forcedClose = false;

            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                if (jsonObj.has("forcedClose")) {
                    Object value = jsonObj.get("forcedClose");
                    if (value instanceof Boolean) {
                        forcedClose = (boolean) value;
                    }
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

            if (forcedClose) {
                WebDealDetailFragment.this.getActivity().finish();
            } else {
                WebDealDetailFragment.this.getActivity().onBackPressed();
            }
        }

        @Override
        @JavascriptInterface
        public void showView(String title, String url, boolean isModal, boolean needLogin) {
            // The page's title, modal flag and login flag go into the params map, along with fixed
            // values marking this as a detail view opened from a deal page with keyboard resizing.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("title", title);
            paramsMap.put("loginRequired", needLogin);
            paramsMap.put("forDetailViewFromDealDetail", true);
            paramsMap.put("isModal", isModal);
            paramsMap.put("keyboardResize", true);
            try {
                // The value passed to move is 215, matching the onActivityResult case that reloads
                // on result 7 or 8. If Mover throws, nothing opens.
                new Mover
                        .Builder(WebDealDetailFragment.this.getActivity())
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(url)
                        .setParams(paramsMap)
                        .build()
                        .move(215);
            } catch (Mover.MoverException ignore) {

            }
        }

        /**
         * A logged-out user is sent to login with the arguments saved. A failed adult check saves
         * them for the certification result. Otherwise, buy type 1 buys and 3 gifts through the
         * parent, skipping this class's own adult-checking overrides. Any other buy type does
         * nothing.
         */
        private void handlePurchase(String id, String bCart, String sTxt1, String sTxt2, String sTxt3,
                                    String sTxt4, int buyType) {
            if (!UserPreference.isLogined()) {
                requestLoginForBuy(id, bCart, sTxt1, sTxt2, sTxt3, sTxt4, buyType);
            } else if (!availableBuyOrAddCart(adultLevel, true)) {
                callbackParams.setParams(buyType, id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
            } else {
                switch (buyType) {
                    case 1:
                        super.goBuyDeal(id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
                        break;
                    case 3:
                        super.goGift(id, bCart, sTxt1, sTxt2, sTxt3, sTxt4);
                        break;
                }
            }
        }
    }
}
