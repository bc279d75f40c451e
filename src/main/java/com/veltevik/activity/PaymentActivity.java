/*
 * Hosts a web checkout page inside an activity and relays payment results between that page and
 * other screens. On the first resume it builds a redirect request from intent extras and loads it.
 * Page JavaScript then drives the flow through two bridge objects, which start child activities,
 * bind a billing service or end the activity with a result code. Results from child activities,
 * and from the static m_uriMISPResult and m_uriPAYPINResult, go back to the page as injected
 * JavaScript. Each page load arms a 30-second timer whose task posts to timeoutHandler;
 * onPageFinished, onActivityResult and onDestroy cancel it.
 */
package com.veltevik.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.login.utils.AuthManager;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.login.interfaces.OnLoginFailed;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.paynow.TPMainActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.WWUrlInfo;
import com.veltevik.util.EanValidator;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.MatUtil;
import com.veltevik.util.TmonPayUtil;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.purchase.conveniencestore.ConvenienceStoreFindActivity;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.client.PaymentLandingWebViewClient;
import com.tmoney.aidl.ITMoneyBillingService;
import com.tmoney.aidl.ITMoneyBillingServiceCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginFailed so that a failed login ends the checkout with RESULT_CANCELED and no
 * message extra.
 */
public class PaymentActivity extends TmonActivity implements OnLoginFailed {

    /**
     * Being static, these URIs outlive any single instance. resumePendingPayment reads them on
     * every resume and nulls each one after handling it, so each result is delivered to the page
     * only once.
     */
    public static Uri m_uriMISPResult = null;
    public static Uri m_uriPAYPINResult = null;
    public static final int ALERT_DIALOG_ON_PAUSE = 1;
    public static final int MISP_PROGRESS_STAT_NOT_START = 1;
    public static final int MISP_PROGRESS_STAT_IN = 2;
    public static final int MISP_PROGRESS_DONE = 3;
    public static final int V_BILLING_PURCHASE_INAPP = 2;
    public static final String ACTIVITY_RESULT = "ActivityResult";
    /**
     * These result codes are returned to the caller through setResult. Inside this class the bare
     * name RESULT_OK means 2001, not the platform's Activity.RESULT_OK, so code that needs the
     * platform value must qualify it, as the convenience-store branch of onActivityResult does.
     * RESULT_CANCELED is still the inherited platform constant.
     */
    public static final int RESULT_OK = 2001;
    public static final int RESULT_RELOAD = 2003;
    public static final int RESULT_GO_HOME = 2004;
    public static final int RESULT_GO_URL = 2005;

    /**
     * Billing request parameters, held in static fields. callBilling writes them before binding
     * the billing service, and billingCallback.init reads them to fill the request Bundle. Because
     * they are static, a second instance that calls callBilling overwrites them.
     */
    private static String amount;
    private static String cpId;
    private static String cpName;
    private static String ppId;
    private static String ppName;
    private static String userName;
    private static String prodCode;
    private static String prodName;
    private static String orderId;
    private static String requestDate;

    /**
     * Read from Preferences in onCreate. In the cart branch of onResume, 1000 adds the POST
     * parameter tmonpay=y, 2000 adds tmonpay=payco, and any other value adds nothing.
     */
    private int payType;
    /**
     * Set to true by the page through setOrderProcessEventTracking. It decides whether a confirmed
     * cancel is tracked as cancel_order/ProcessBack or as user_cancel with trackingLabel.
     */
    private AtomicBoolean orderEventTracked = new AtomicBoolean(false);
    private Toast toast;
    public int m_nMISPStat = MISP_PROGRESS_STAT_NOT_START;

    private ITMoneyBillingService billingService;
    private final String billingScheme = "intmoneybilling://";
    private final String billingVersion = "1";
    private MessageProgress loadingProgress;
    private boolean isOutLinkBuy;

    /**
     * Request code for which onActivityResult does nothing itself beyond passing the result to the
     * superclass.
     */
    public final static int PAYPIN_ACTIVITY_REQUEST = 19;
    public TmonWebViewLayout webView;

    private AuthManager authManager = new AuthManager(this);

    /**
     * Guards the initial load. onResume runs on every return to the activity, but the checkout URL
     * is built and loaded only once per instance.
     */
    private boolean urlLoaded = false;//has Loaded url
    private String buyUrl = "";
    private boolean canLogout = false;
    private String cartKey = null;
    private String buyTitle = null;
    private int dealId = -1;
    private ReferrerInfo referrerInfo = null;
    private SlimNavigationBarView navigationBar;

    /**
     * Each TPMainActivity launch uses its own code, so onActivityResult can tell adding a method,
     * paying and signing up apart.
     */
    public static final int REQUEST_CODE_ADD_METHOD_TMONPAY = 1001;
    public static final int REQUEST_CODE_PAY_TMONPAY = 1002;
    public static final int REQUEST_CODE_SIGNUP_TMONPAY = 1003;
    /**
     * Starts as "HP" and is replaced by the label of the last setOrderProcessEventTracking call.
     * It is used as the label of the user_cancel event.
     */
    private String trackingLabel = "HP";
    /**
     * Becomes true on the first onPageStarted of a load and false on onPageFinished.
     * timeoutHandler shows its dialog only while this is still true.
     */
    private boolean isPageLoading = false;
    /**
     * At most one Timer is kept. A cancelled java.util.Timer cannot schedule again, so every
     * restart cancels and purges the old one and creates a new Timer.
     */
    private Timer loadTimer = null;
    private AlertDialog timeoutDialog = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tmon_webview_activity);

        if (Log.DEBUG) {
            Log.print(TAG, getIntent());
        }

        // The zoom_in used here on entry pairs with the zoom_out applied in the overridden finish.
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        Log.d(null);

        // Apptracker관련해서 여기서 initial함수를 해주고 onResume함수에서
        // 세션로그를 남겨줍니다.
        MatUtil.initMat(getApplicationContext(), this);

        // setting ActionBar

        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);

        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingProgress = (MessageProgress) findViewById(R.id.empty_loading);

        webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);

        webView.setMessageProgress(loadingProgress);
        webView.setShowLoadingBar(false);

        // onPageStarted arms the timer only when isPageLoading goes from false to true. Redirects
        // that start another page before the first finishes therefore do not restart the 30-second
        // countdown.
        webView.addWebViewClient(new PaymentLandingWebViewClient(this) {

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {

                if (isPageLoading == false) {
                    if (Log.DEBUG) {
                        Log.d(TAG, "onPageStarted" + " url = " + url);
                    }

                    isPageLoading = true;

                    if (loadTimer != null) {
                        loadTimer.cancel();
                        loadTimer.purge();
                    }

                    loadTimer = new Timer();
                    // 30000 ms is 30 seconds. LoaderTask runs on the Timer's own thread and only
                    // posts a message to timeoutHandler, which builds the dialog on the main
                    // thread.
                    loadTimer.schedule(new LoaderTask(), 30000);

                    if (Log.DEBUG) {
                        Log.d(TAG, "myTimer " + loadTimer + " started");
                    }

                }

            }

            @Override
            public void onPageFinished(final WebView view, String url) {

                // A finished load clears the flag, removes a timeout dialog that has already
                // appeared, and cancels the pending timer so the dialog cannot show up later.
                if (isPageLoading == true) {
                    if (Log.DEBUG) {
                        Log.d(TAG, "onPageFinished" + " url = " + url);
                    }

                    isPageLoading = false;

                    if (timeoutDialog != null && timeoutDialog.isShowing()) {
                        timeoutDialog.cancel();
                    }

                    if (loadTimer != null) {
                        loadTimer.cancel();
                        loadTimer.purge();
                        if (Log.DEBUG) {
                            Log.d(TAG, "myTimer " + loadTimer + " canceled");
                        }
                    }
                }

            }
        });

        // Enable Zoom
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // A status of "loading", "ing" or "loaded" asks for confirmation before cancelling. Any
        // other status finishes at once with RESULT_OK (2001). A null msg would throw at equals.
        webView.setEventListener(new TmonWebViewLayout.EventListener() {
            @Override
            public void onStatusReceive(String msg) {
                if (msg.equals("loading") || msg.equals("ing") || msg.equals("loaded")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                    builder.setTitle(getResources().getString(R.string.title_payment));
                    builder.setMessage(getResources().getString(R.string.msg_cancel_payment));
                    builder.setPositiveButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Before the page has reported an order event, the cancel is tracked
                            // as cancel_order/ProcessBack; after it, as user_cancel with the
                            // page's last label.
                            if (GAManager.getInstance() != null) {
                                if (!orderEventTracked.get()) {
                                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("orderProcess"), "cancel_order", "ProcessBack");
                                } else {
                                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap
                                            .get("orderProcess"), "user_cancel", trackingLabel);
                                }
                            }
                            finishWithResult(RESULT_CANCELED, null);
                        }
                    });
                    // A null listener means this button only dismisses the dialog and the checkout
                    // continues.
                    builder.setNegativeButton("취소하지 않음", null);
                    // show can throw, for example when the activity window is already gone; the
                    // exception is reported to TmonCrashlytics instead of crashing.
                    try {
                        builder.create().show();
                    } catch (Exception e) {
                        TmonCrashlytics.logException(e);
                    }
                } else {
                    finishWithResult(RESULT_OK, null);
                }
            }
        });

        // Page scripts reach these objects under the names tmon_ad_payment and tmon_ad_tmonpay.
        // WebView calls @JavascriptInterface methods on a background thread, not the main thread.
        PaymentJavascriptInterface pji = new PaymentJavascriptInterface();
        webView.addJavascriptInterface(pji, "tmon_ad_payment");
        webView.addJavascriptInterface(new TmonPayJavascriptInterface(), "tmon_ad_tmonpay");

        webView.setWebChromeClient(new TmonWebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true means the app owns the dialog, so the page's confirm() blocks
                // until result.confirm or result.cancel is called. setCancelable(false) makes sure
                // one of the two buttons always resolves it.
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                builder.setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                });
                builder.setCancelable(false);
                builder.create().show();

                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // When offline, the network error page is opened and the alert is confirmed at
                // once, so the page's script does not stay blocked waiting for a dialog.
                if (!TmonApp.isNetworkAvailable2()) {
                    Tmon.openNetworkErrorPage(PaymentActivity.this);
                    result.confirm();
                } else {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                        builder.setCancelable(false);
                        // Any failure to show the alert is only printed, and in that case result
                        // is left unresolved.
                        builder.create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }


        });

        // The default payment title is passed as the second argument to EanValidator.getTitle. A
        // non-null BUY_TITLE extra replaces the title again a few lines below.
        buyUrl = getIntent().getStringExtra("com.veltevik.BUY_URL");
        String title = EanValidator.getTitle(buyUrl, getResources().getString(R.string.title_payment));

        navigationBar.setTitle(title);

        canLogout = getIntent().getBooleanExtra("com.veltevik.IS_CAN_LOGOUT", false);
        cartKey = getIntent().getStringExtra("com.veltevik.CART_KEY");
        buyTitle = getIntent().getStringExtra("com.veltevik.BUY_TITLE");
        // -1 means no deal id was supplied; onResume adds deal_id only when the value is greater
        // than -1.
        dealId = getIntent().getIntExtra("com.veltevik.DEAL_ID", -1);
        referrerInfo = new ReferrerInfo(getIntent().getExtras());
        isOutLinkBuy = getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_BUY_OUTLINK", false);

        payType = Preferences.getPayTypeNow();

        if (buyTitle != null) {
            navigationBar.setTitle(buyTitle);
        }
        if (Log.DEBUG) {
            Log.d("buyURL : " + buyUrl + ", dealId : " + dealId);
        }

    }

    @Override
    public void onLoginFailed() {
        finishWithResult(RESULT_CANCELED, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Log.DEBUG) {
            Log.d(TAG, "onResume()");
        }

        // Returning while offline leaves urlLoaded false, so the load is tried again on the next
        // resume.
        if (TmonApp.isNetworkAvailable2() == false) {
            Tmon.openNetworkErrorPage(PaymentActivity.this);
            return;
        } else {
            // --------------------[Session Measure]---------------------------
            MatUtil.measureSession(this);
            // ----------------------------------------------------------------
        }

        // Loading is skipped entirely when there is no buy URL, logout is allowed and authManager
        // reports that no login is required.
        if (TextUtils.isEmpty(buyUrl) && canLogout && !authManager.loginRequired()) {
            return;
        }

        if (!urlLoaded) {
            // A cart key selects the buyDirect redirect: cart_key is sent as a POST parameter and
            // deal_id as a query parameter. Example: cartKey "k1", dealId 5 and payType 2000 give
            // POST cart_key=k1 and tmonpay=payco, plus query deal_id=5.
            if (cartKey != null) {
                WebViewParameter.Builder urlBuilder = new WebViewParameter.Builder("mredirect/buyDirect", true);
                urlBuilder.addPostParams("cart_key", cartKey);

                if (dealId > -1) {
                    urlBuilder.addQueryParams("deal_id", dealId);
                }

                if (referrerInfo != null) {
                    urlBuilder.setReferrerInfo(referrerInfo);
                }

                if (payType == 1000) {
                    urlBuilder.addPostParams("tmonpay", "y");
                } else if (payType == 2000) {
                    urlBuilder.addPostParams("tmonpay", "payco");
                }

                if (Log.DEBUG) {
                    Log.i(TAG, "isPayTypeNow : " + payType);
                }

                webView.loadArgs(getResources().getString(R.string.title_payment), urlBuilder.build());
            } else {
                // Without a cart key, the buy URL goes as the query parameter url, and deal_id is
                // sent as a POST parameter instead, the reverse of the cart branch.
                WebViewParameter.Builder urlBuilder = new WebViewParameter.Builder("mredirect", true);
                urlBuilder.addQueryParams("url", buyUrl);

                if (dealId > -1) {
                    urlBuilder.addPostParams("deal_id", dealId);
                }

                if (referrerInfo != null) {
                    urlBuilder.setReferrerInfo(referrerInfo);
                }

                String title = getResources().getString(R.string.title_payment);

                if (buyTitle != null) {
                    title = buyTitle;
                }

                webView.loadArgs(title, urlBuilder.build());
            }

            // Set only after loadArgs has been called, so an early return above leaves the load to
            // be done on a later resume.
            urlLoaded = true;
        }

        // Runs on every resume, including the first, so a pending MISP or PAYPIN result reaches
        // the page when the activity comes back to the front.
        resumePendingPayment();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        logEvent("{onActivityResult}");

        // Coming back from another activity removes a timeout dialog that fired while that
        // activity was in front, together with its timer.
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.cancel();
            if (loadTimer != null) {
                loadTimer.cancel();
                loadTimer.purge();
                if (Log.DEBUG) {
                    Log.d(TAG, "myTimer " + loadTimer + " canceled");
                }
            }
        }

        // A drawer-changed result is passed straight up to this activity's caller and ends the
        // checkout; this branch does not call super.onActivityResult.
        if (resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED) {
            setResult(resultCode);
            finish();
        } else {
            switch (requestCode) {
                case PAYPIN_ACTIVITY_REQUEST:

                    break;
                // For request 119, result code 4 sets the web view's footer open status to false;
                // any other result code is ignored.
                case 119:
                    if (resultCode == 4) {
                        if (webView != null) {
                            webView.setFooterOpenStatus(false);
                        }
                    }
                    break;
                case REQUEST_CODE_ADD_METHOD_TMONPAY:
                    if (resultCode == RESULT_OK || resultCode == RESULT_RELOAD) {
                        webView.reload();
                    }
                    break;
                case REQUEST_CODE_PAY_TMONPAY:
                    if (resultCode == RESULT_OK) {
                        // With no data intent, a fixed failure JSON with RESPCODE 9999 is sent to
                        // the page instead. If the intent exists but lacks the tmonPayResult
                        // extra, js is null and that case is only logged to TmonCrashlytics.
                        String js = (data != null) ? data.getStringExtra("tmonPayResult") : "{\"RESPCODE\":\"9999\", \"RESPMSG\":\"결제에 실패했습니다. 다시 시도해 주세요.\"}";
                        if (js == null) {
                            TmonCrashlytics.log("requestCode:" + requestCode + " intent is NULL");
                        }

                        if (Log.DEBUG) {
                            Log.d("PaymentActivity tmonpay", js);
                        }

                        // evaluateJavascript exists only from API 19 (KITKAT), so older devices
                        // run the same call through a javascript: URL. In both paths the JSON is
                        // placed inside single quotes as the third argument of
                        // tmon_mobile.callWeb.
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                            webView.loadUrl("javascript:tmon_mobile.callWeb('tmonpay', 'payDoneResult', " + "'" + js + "')");
                        } else {
                            final String result = js;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                        String s = "tmon_mobile.callWeb('tmonpay', 'payDoneResult', " + "'" + result + "')";
                                        webView.getWebView().evaluateJavascript(s, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                logValue(value);
                                            }

                                            public void logValue(String value) {
                                                if (Log.DEBUG) {
                                                    Log.d(TAG, "WebView JS args:" + value);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else if (resultCode == RESULT_RELOAD) {
                        // A reload request restarts the 30-second timer directly before reloading,
                        // and turns the default progress back on after timeoutHandler may have
                        // turned it off.
                        webView.setEnableDefaultProgress(true);

                        if (loadTimer != null) {
                            loadTimer.cancel();
                            loadTimer.purge();
                        }

                        loadTimer = new Timer();
                        loadTimer.schedule(new LoaderTask(), 30000);
                        webView.reload();
                    }
                    break;
                case REQUEST_CODE_SIGNUP_TMONPAY:
                    if (resultCode == RESULT_OK || resultCode == RESULT_RELOAD) {
                        webView.reload();
                    }
                    break;
                // This branch compares against the platform Activity.RESULT_OK (-1), not this
                // class's 2001. The returned string is run as page script through a javascript:
                // URL, and an empty or null result is only logged.
                case ConvenienceStoreFindActivity.REQUEST_CODE: {
                    logEvent("{onActivityResult} ConvenienceStoreFindActivity.REQUEST_CODE");
                    if (resultCode == Activity.RESULT_OK) {
                        final String ret = data.getStringExtra("result");
                        if (ret != null && !ret.isEmpty()) {
                            logEvent("{onActivityResult} ret: [" + ret + "]");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.getWebView().loadUrl("javascript:" + ret);
                                }
                            });
                        } else {
                            logEvent("{onActivityResult} empty return.");
                        }
                    } else {
                        logEvent("{onActivityResult} failed or canceled.");
                    }
                    break;
                }
            }

            // Every request code except the drawer-changed case also reaches the superclass
            // handler, including codes not listed in the switch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Timer and dialog are stopped before super.onDestroy so that a pending LoaderTask cannot
        // post to timeoutHandler and open a dialog on a destroyed activity.
        if (webView != null) {
            webView.finish();
        }

        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.cancel();
        }

        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer.purge();
        }
        super.onDestroy();
    }

    private void resumePendingPayment() {
        // ISP/페이핀 결제 후 돌아온 결과를 웹페이지에 전달한다.
        try {
            // approval_key is the value handed back to the page. A value of null or at most 4
            // characters finishes with an error message, and "Cancel" (6 characters, so it passes
            // the length check) finishes as a user cancel.
            if (m_uriMISPResult != null) {
                String scheme = m_uriMISPResult.getQueryParameter("approval_key");
                if (scheme == null || scheme.length() <= 4) {
                    finishWithResult(RESULT_CANCELED, "ISP 결제 오류");
                }
                // 사용자가 최종 결제취소 버튼 누름
                if (scheme.equals("Cancel")) {
                    finishWithResult(RESULT_CANCELED, "ISP 결제 사용자 취소");
                }
                // 정상
                else {
                    // toJsStringLiteral turns the key into a quoted JavaScript string, so quotes
                    // or backslashes inside it cannot break out of the call's argument.
                    webView.loadRawUrl("javascript:KCP_App_script(" + toJsStringLiteral(scheme) + ")");
                }
                m_uriMISPResult = null;
            } else {
                // 페이핀 결과처리
                if (m_uriPAYPINResult != null) {
                    webView.loadRawUrl("javascript:doPostProcess();");
                    m_uriPAYPINResult = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);

        Dialog mDialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("취소");
        builder.setMessage("결제가 진행중입니다.\n취소하시겠습니까?");
        builder.setCancelable(false);
        builder.setPositiveButton("예", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishWithResult(RESULT_CANCELED, "사용자 취소");
            }
        });
        builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog = builder.create();

        return mDialog;
    }


    @Override
    public void onBackPressed() {
        // A purchase opened from an outside link is cancelled at once. Otherwise the decision is
        // left to webView.checkStatus instead of finishing here.
        if (isOutLinkBuy) {
            finishWithResult(RESULT_CANCELED, null);
        } else {
            webView.checkStatus();
        }
    }

    /**
     * A non-empty msg is returned under the ACTIVITY_RESULT extra and also shown as a short toast.
     * A null or empty msg returns only the code; onLoginFailed, for example, gives RESULT_CANCELED
     * with no extra.
     */
    private void finishWithResult(int result, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            setResult(result, new Intent().putExtra(ACTIVITY_RESULT, msg));
            TmonApp.toastText(msg, Toast.LENGTH_SHORT);
        } else {
            setResult(result);
        }

        finish();
    }

    /**
     * intent may be null, which returns only the code; closePayWebView uses this for
     * RESULT_GO_HOME and RESULT_RELOAD.
     */
    private void finishWithIntent(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Returns the isUpdate field of the JSON. Malformed JSON or a missing key throws
     * JSONException, which is caught, so the result is false and the caller goes on to launch
     * TPMainActivity.
     */
    public boolean getIsUpdate(String tmonPayParam) {
        try {
            JSONObject jsonObject = new JSONObject(tmonPayParam);
            return jsonObject.getBoolean("isUpdate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The raw parameter string goes in the tmonPayParam extra, and TmonPayUtil then adds its own
     * extras to the same intent before it is returned.
     */
    public Intent makeTmonPayIntent(String tmonPayParam) {
        Intent intent = new Intent(PaymentActivity.this, TPMainActivity.class);
        intent.putExtra("tmonPayParam", tmonPayParam);

        TmonPayUtil.setWhichServer(intent);
        TmonPayUtil.setRaonAppData(PaymentActivity.this, intent);

        return intent;
    }

    /**
     * Once connected, the binder is wrapped and billingCallback is registered, so that the service
     * can call init, onBalance and onBillingState. A RemoteException during registration is only
     * printed.
     */
    private ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = ITMoneyBillingService.Stub.asInterface(service);

            try {
                billingService.registerCallback(billingCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };

    private ITMoneyBillingServiceCallback billingCallback = new ITMoneyBillingServiceCallback.Stub() {
        @Override
        public void onBalance(int resultCode, Bundle data) throws RemoteException {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode == 0) {

                            }
                        }
                    });
                }
            }).start();
        }

        // The request Bundle is built from the static fields that callBilling filled.
        // Integer.parseInt needs amount to be a decimal integer string such as "15000"; anything
        // else throws NumberFormatException, which this catch, written for RemoteException only,
        // does not handle.
        @Override
        public void init() throws RemoteException {
            try {
                Bundle sendData = new Bundle();
                sendData.putInt("AMOUNT", Integer.parseInt(amount));
                sendData.putInt("BILLING_PURCHASE_GUBUN", V_BILLING_PURCHASE_INAPP);
                sendData.putString("CP_ID", cpId);
                sendData.putString("CP_NM", cpName);
                sendData.putString("PP_ID", ppId);
                sendData.putString("PP_NM", ppName);
                sendData.putString("USER_NM", userName);
                sendData.putString("PROD_CD", prodCode);
                sendData.putString("PROD_NM", prodName);
                sendData.putString("ORDER_ID", orderId);
                sendData.putString("REQ_DH", requestDate);

                billingService.sendBillingRequest(sendData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBillingState(int requestCode, int state, int status, int resultCode,
                                   String message, Bundle data) throws RemoteException {
            // state selects the phase: 0 started, 1 pending, 2 finished. Any other state value is
            // ignored.
            switch (state) {
                case 0:
                    onBillingStarted(requestCode, status, resultCode, message, data);
                    break;
                case 1:
                    onBillingPending(requestCode, status, resultCode, message, data);
                    break;
                case 2:
                    onBillingFinished(requestCode, status, resultCode, message, data);
                    break;
            }
        }
    };

    private void onBillingStarted(int requestCode, int status, int resultCode, String message,
                                  Bundle data) {

    }

    private void onBillingPending(int requestCode, int status, int resultCode, String message,
                                  Bundle data) {

    }

    /**
     * Binder callbacks arrive on a binder thread, so the page call and the toasts are posted to
     * the UI thread. The service is unbound first. The page's tmoneyPayment() runs whatever the
     * result code is, and a missing AFTER_BALANCE reads as 0.
     */
    private void onBillingFinished(int requestCode, int status, final int resultCode, final String message,
                                   Bundle data) {
        unbindBillingService();

        final int afterBalance = data.getInt("AFTER_BALANCE");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:tmoneyPayment();");

                if (resultCode == 0) {
                    showDebugToast("결제후잔액:" + afterBalance + "원");
                } else {
                    Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Any failure here is swallowed, for example a null billingService or a connection that is no
     * longer bound, so finishing a billing flow never throws from this step.
     */
    private void unbindBillingService() {
        try {
            billingService.unregisterCallback(billingCallback);
            unbindService(billingConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single Toast is reused, so quick successive messages replace its text instead of queueing
     * up. A toast appears only when Tmon.DEBUG is set.
     */
    private void showDebugToast(String message) {
        if (Log.DEBUG) {
            Log.d("message : " + message);
        }
        if (Tmon.DEBUG) {
            if (toast == null) {
                toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(message);
                toast.show();
            }
        }
    }

    /**
     * A package that is not installed makes getPackageInfo throw NameNotFoundException, which is
     * turned into false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;

        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }

        return installed;
    }

    /**
     * Every way of closing the activity goes through this override, so each one plays the zoom_out
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    /**
     * Created during activity construction on the main thread, this Handler runs its messages
     * there. That lets LoaderTask, which runs on the Timer thread, trigger UI work.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(final Message message) {

            if (Log.DEBUG) {
                Log.d(TAG, String.format("urlLoadingTimeOutHandler : %b %b %b", isFinishing(), isPageLoading, webView.isShowLoadingBar()));
            }

            // If the page finished or the activity began finishing between the timer firing and
            // this message being handled, nothing is shown.
            if (!isFinishing() && isPageLoading) {

                if (webView.isShowLoadingBar()) {
                    webView.setEnableDefaultProgress(false);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                builder.setTitle(getString(R.string.title_loading_fail_title));
                builder.setMessage(getString(R.string.title_loading_fail_message));
                builder.setPositiveButton(getString(R.string.title_loading_fail_close), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                // The dialog is non-cancelable and its only button closes the activity, so after a
                // timeout the user can only leave. It is kept in timeoutDialog so that
                // onPageFinished, onActivityResult and onDestroy can dismiss it.
                timeoutDialog = builder.create();
                timeoutDialog.setCancelable(false);
                try {
                    timeoutDialog.show();
                } catch (Exception e) {
                    if (Log.DEBUG) {
                        Log.e(e.getMessage());
                    }
                }

                if (Log.DEBUG) {
                    Log.d(TAG, "WebView Loading TimeOut 30000sec !!");
                }
            }
        }
    };

    /**
     * A new instance is needed for each schedule, because a TimerTask can be scheduled only once.
     */
    class LoaderTask extends TimerTask {

        @Override
        public void run() {
            timeoutHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Methods called from page script under the name tmon_ad_payment. They run on WebView's bridge
     * thread, which is why setTitleBar hands its work to titleHandler.
     */
    public class PaymentJavascriptInterface {

        private final String refreshDealAction = "refreshDeal";
        private final String showMyTmonPageAction = "showMyTmonPage";
        private final String goTmonHomeAction = "goTmonHome";

        private final String goWearHomeAction = "goWearHome";
        private final String goWearPageAction = "goWearPage";

        /**
         * 쇼핑 계속하기 선택 시 액티비티 종료
         */
        @JavascriptInterface
        public void resumeShopping() {
            // The tab-changed result code is returned with no intent.
            setResult(Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED);
            finish();
        }

        /**
         * 네비게이션바 타이틀 변경
         */
        @JavascriptInterface
        public void setTitleBar(String title) {
            // The title goes through titleHandler because this method runs off the main thread and
            // the navigation bar must be updated on it.
            Message msg = new Message();
            msg.obj = title;
            titleHandler.sendMessage(msg);
        }

        /**
         * javascript 를 통해 페이지를 닫는다
         */
        @JavascriptInterface
        public void closePage() {
            finishWithResult(RESULT_CANCELED, null);
        }

        @JavascriptInterface
        public void setOrderProcessEventTracking(String action, String label) {
            // An empty action or label makes the call a no-op: nothing is tracked and
            // orderEventTracked stays unchanged.
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(label)) { return; }

            if (GAManager.getInstance() != null) {
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("orderProcess"), action, TextUtils.isEmpty(label) ? "HP" : label);
            }

            // Marks that the page has reported an order step, so a later cancel from the status
            // dialog is tracked as user_cancel with this label.
            orderEventTracked.set(true);
            trackingLabel = label;

        }

        @JavascriptInterface
        public void callBilling(String amount, String userName, String prodCode,
                                String prodName, String orderId, String requestDate, String cpId, final String cpName, String ppId, final String ppName) {
            // When the billing app is missing, its store page is opened and nothing else happens.
            // Otherwise the parameters are saved to the static fields and the service is bound;
            // the request itself is sent later from billingCallback.init.
            if (isPackageInstalled(PaymentActivity.this, "com.tmoney.inapp") == false) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.tmoney.inapp"));
                startActivity(intent);
            } else {
                PaymentActivity.amount = amount;
                PaymentActivity.userName = userName;
                PaymentActivity.prodCode = prodCode;
                PaymentActivity.prodName = prodName;
                PaymentActivity.orderId = orderId;
                PaymentActivity.requestDate = requestDate;
                PaymentActivity.cpId = cpId;
                PaymentActivity.cpName = cpName;
                PaymentActivity.ppId = ppId;
                PaymentActivity.ppName = ppName;

                Intent intent = new Intent(
                        "com.tmoney.action.TMONEY_INBILLING_SERVICE");
                intent.setData(Uri.parse(billingScheme + getPackageName() + "/"
                        + billingVersion));

                bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);
            }
        }

        @JavascriptInterface
        public void closePayWebView(String type, String url, String title) {
            if (Log.DEBUG) {
                Log.i("closePayWebView called -> type : " + type + ", url : " + url + ", title : " + title);
            }

            // type picks the action by exact string match; an unknown type does nothing and leaves
            // the page open. Example: "showMyTmonPage" returns RESULT_GO_URL (2005) with the given
            // URL and title as extras.
            if (goTmonHomeAction.equals(type)) {
                finishWithIntent(RESULT_GO_HOME, null);
            } else if (showMyTmonPageAction.equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("com.veltevik.WEB_URL", url);
                intent.putExtra("com.veltevik.TITLE", title);

                finishWithIntent(RESULT_GO_URL, intent);
            } else if (refreshDealAction.equals(type)) {
                finishWithIntent(RESULT_RELOAD, null);
            } else if (goWearHomeAction.equals(type)) {
                // 웨어 홈으로 이동
                Intent intent = new Intent(PaymentActivity.this, WhereWearMainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing WhereWearMainActivity to
                // the front instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url", WWUrlInfo.getHomeUrl());
                intent.putExtra("initFragment", false);

                startActivity(intent);
                finish();
            } else if (goWearPageAction.equals(type)) {
                Intent intent = new Intent(PaymentActivity.this, WhereWearMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url", url);

                startActivity(intent);
                finish();
            }
        }

        /**
         * showView 함수 - 편의점 정보 화면 보여주는 함수
         */
        @JavascriptInterface
        public void showView(String title, String url) {
            if (Log.DEBUG) {
                Log.d(TAG, "{callapp:showView} title: [" + title + "], url: [" + url + "]");
            }
            Intent intent = new Intent(PaymentActivity.this, ConvenienceStoreFindActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            // The string the opened activity returns under "result" is run as page script in the
            // ConvenienceStoreFindActivity branch of onActivityResult.
            startActivityForResult(intent, ConvenienceStoreFindActivity.REQUEST_CODE);
        }

        @JavascriptInterface
        public void outLink(String url) {
            if (Log.DEBUG) {
                Log.d("url : " + url);
            }
            try {
                // The built-in browser component is tried first. If that activity does not exist,
                // the exception path retries with a plain VIEW intent, and a second failure is
                // only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
                ActivityCompat.startActivity(PaymentActivity.this, intent, null);
            } catch (Exception e) {
                if (Log.DEBUG) {
                    Log.e(e.getMessage());
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ActivityCompat.startActivity(PaymentActivity.this, intent, null);
                } catch (Exception e1) {
                    if (Log.DEBUG) {
                        Log.e(e1.getMessage());
                    }
                }
            }
        }

    }

    /**
     * Methods called from page script under the name tmon_ad_tmonpay. Each one rejects a blank
     * parameter or the literal "undefined", shows the update dialog when isUpdate is true, and
     * otherwise starts TPMainActivity under its own request code.
     */
    public class TmonPayJavascriptInterface {
        @JavascriptInterface
        public void addPayMethod(String tmonPayParam) {
            if (TmonStringUtils.isBlank(tmonPayParam) || "undefined".equals(tmonPayParam)) {
                if (Log.DEBUG) {
                    Log.d("TmonPayJavascriptInterface", "addPayMethod param error");
                }
                return;
            }

            if (getIsUpdate(tmonPayParam)) {
                TmonPayUtil.showAppUpdateDialog(PaymentActivity.this);
                return;
            }

            Intent intent = makeTmonPayIntent(tmonPayParam);
            startActivityForResult(intent, REQUEST_CODE_ADD_METHOD_TMONPAY);
        }

        @JavascriptInterface
        public void payTmonPay(String tmonPayParam) {
            if (TmonStringUtils.isBlank(tmonPayParam) || "undefined".equals(tmonPayParam)) {
                return;
            }

            if (Log.DEBUG) {
                Log.d("payTmonPay", tmonPayParam);
            }

            if (getIsUpdate(tmonPayParam)) {
                TmonPayUtil.showAppUpdateDialog(PaymentActivity.this);
                return;
            }

            Intent intent = makeTmonPayIntent(tmonPayParam);
            startActivityForResult(intent, REQUEST_CODE_PAY_TMONPAY);
        }

        @JavascriptInterface
        public void signupTmonPay(String tmonPayParam) {
            if (TmonStringUtils.isBlank(tmonPayParam) || "undefined".equals(tmonPayParam)) {
                return;
            }

            if (Log.DEBUG) {
                Log.d("signupTmonPay", tmonPayParam);
            }

            if (getIsUpdate(tmonPayParam)) {
                TmonPayUtil.showAppUpdateDialog(PaymentActivity.this);
                return;
            }

            try {
                // The parameter is parsed again and changed by TmonPayUtil.makeSignupParam before
                // being serialized for the intent. Malformed JSON, which getIsUpdate above turned
                // into false, fails here and shows the error toast.
                JSONObject paramObj = new JSONObject(tmonPayParam);
                TmonPayUtil.makeSignupParam(paramObj);

                if (Log.DEBUG) {
                    Log.d("tmonPayParam : ", paramObj.toString());
                }

                Intent intent = makeTmonPayIntent(paramObj.toString());
                startActivityForResult(intent, REQUEST_CODE_SIGNUP_TMONPAY);
            } catch (JSONException e) {
                Toast.makeText(PaymentActivity.this, "회원 가입 중 오류 발생", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler titleHandler = new Handler() {
        @Override
        public void handleMessage(final Message message) {

            // Only String payloads change the title; setTitleBar always sends one, and a null
            // title is not a String, so it is skipped.
            if (message != null && message.obj != null && message.obj instanceof String) {

                navigationBar.setTitle(String.valueOf(message.obj));
            }
        }
    };

    private static void logEvent(String msg) {
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }
}
