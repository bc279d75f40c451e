/*
 * Shows the adult verification page in a WebView and returns the outcome to the calling activity
 * as a result code. onCreate builds the navigation bar and the WebView layout, setupWebView
 * installs a URL-loading client and the JavaScript bridge, and checkToken then loads the page
 * through a mredirect request. The page reports back by calling setAdultCertificate on the bridge,
 * which stores the flag in Preferences, sets the result and finishes the activity. Network
 * failures send the user to the network error page instead.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;

/**
 * WebView를 통해 성인인증 열림
 */
public class AdultCertActivity extends TmonActivity {
    /**
     * Set only by the bridge when the page reports an error message; being static, it keeps that
     * message after this activity has finished.
     */
    public static String ERROR_MSG = null;
    private SlimNavigationBarView navigationBar;
    private TmonWebViewLayout webView;
    private MessageProgress messageProgress;
    /**
     * Passed as the url query parameter of the mredirect request built in checkToken.
     */
    private String adultCertUrl = "/user/adultCert";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the base onCreate throws, the app is restarted and this activity finishes before any
        // view is built, so nothing below it runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            if(Log.DEBUG)
                Log.e(e.getMessage());
            Tmon.reRunApplication(this);
            finish();
            return;
        }

        setContentView(R.layout.tmon_webview_activity);
        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);

        navigationBar.setTitle(getResources().getString(R.string.title_adult_cert));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        messageProgress = (MessageProgress) findViewById(R.id.empty_loading);
        webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
        webView.setMessageProgress(messageProgress);
        webView.setShowLoadingBar(false);

        setupWebView();
        checkToken();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    private void checkToken() {
        boolean isAvailable = TmonApp.isNetworkAvailable();
        // Without a network the error page opens, and this activity stays open with nothing
        // loaded.
        if(!isAvailable) {
            Tmon.openNetworkErrorPage(this);
            return;
        }

        webView.getWebView().setNetworkAvailable(isAvailable);
        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) { // Network Error 일 경우 다른 액션은 할 필요가 없다.
            finish();
            return ;
        } else {
            // compareAndSet clears the retry flag in the same step, so the blank page is loaded
            // only once per retry, ahead of the real page.
            if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
                webView.loadUrl("about:blank");
            }

            if (webView != null) {
                // The verification page is opened through the mredirect request, with adultCertUrl
                // as its url parameter, rather than by loading that path directly.
                WebViewParameter params = new WebViewParameter.Builder("mredirect", true).addQueryParams("url", adultCertUrl).build();
                webView.loadArgs("이벤트", params);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes with a slide-down animation, the reverse of the slide-up used when onCreate opens the
     * screen.
     */
    private void performAutoLogin() {
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    private void setupWebView(){
        if(webView!=null){
            // add webview client
            DefaultUrlLoadingWebViewClient client = new DefaultUrlLoadingWebViewClient(AdultCertActivity.this) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean isConsumed = false;
                    // While offline the URL is not handed to the default client; returning true
                    // tells the WebView the load was handled, so it stays on the current page.
                    if (TmonApp.isNetworkAvailable2()) {
                        isConsumed = super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Tmon.openNetworkErrorPage(AdultCertActivity.this);
                        isConsumed = true;
                    }
                    return isConsumed;
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any page load error closes the activity; no result is set on this path.
                    AdultCertActivity.this.finish();
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            };
            webView.addWebViewClient(client);
            // add native interface for bridge
            webView.addJavascriptInterface(new AdultCertJavascriptInterface(), "tmon_ad_adult_cert");
        }
    }

    public class AdultCertJavascriptInterface {
        /**
         * Runs on a WebView background thread, not the UI thread, which is why the cookie update
         * is posted with runOnUiThread. The flag is stored even when an error message comes; a
         * non-empty message skips the cookie and the toast and reports not certificated. The
         * activity finishes in both cases.
         */
        @JavascriptInterface
        public void setAdultCertificate(final boolean adultCert, String errorMessage) {
            Preferences.setAdultCertificated(adultCert);
            if(!TextUtils.isEmpty(errorMessage)) {
                ERROR_MSG = errorMessage;
                setResult(Tmon.ACTIVITY_RESULT_ADULT_NOT_CERTIFICATED);

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setCookie("is_adult_cert=" + adultCert);
                    }
                });
                if (adultCert) {
                    TmonApp.toastText("성인인증이 성공 하였습니다.", Toast.LENGTH_LONG);
                    setResult(Tmon.ACTIVITY_RESULT_ADULT_CERTIFICATED);
                } else {
                    TmonApp.toastText("성인인증이 실패 하였습니다.", Toast.LENGTH_LONG);
                    setResult(Tmon.ACTIVITY_RESULT_ADULT_NOT_CERTIFICATED);
                }
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView!=null && webView.getWebView()!=null){
            webView.resumeWebView(webView.getWebView());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView!=null && webView.getWebView()!=null){
            webView.pauseWebView(webView.getWebView());
        }
    }

    @Override
    protected void onDestroy() {
        // The layout releases its WebView before the activity itself is torn down.
        if(webView!=null){
            webView.finish();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when no earlier page
        // is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            performAutoLogin();
        }
    }
}
