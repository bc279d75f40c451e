/*
 * Hosts one web page in a full-screen web view with a slim navigation bar, and reads all of its
 * settings from intent extras in onCreate. On each resume, onResumeFragments decides whether to
 * start login, open the network error page, finish, or load the page through checkToken and
 * refreshPage. A shared refreshing flag lets the page load once, until a network-error retry
 * clears the flag. Later resumes reload the page in place only when forceRefresh is set. The
 * JavaScript interface reports counts through onRefreshTitleCount, and titleHandler shows them as
 * a suffix on the title.
 */
package com.veltevik.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.facebook.CallbackManager;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewActivity extends TmonActivity implements TmonWebViewJavascriptInterface.OnRefreshTitleCountListener {

    public TmonWebViewLayout webView;
    public SlimNavigationBarView slimNaviBar;

    // layout
    private MessageProgress messageProgress;
    protected static final int MENU_REFRESH = Menu.FIRST;

    private String title;
    private String webUrl;
    private boolean canGoBack;
    private boolean forceRefresh;
    private boolean loginRequired;
    private boolean isRedirect;
    private int resultCode;
    private int requestCode;
    boolean lbsTermsFirst;
    /**
     * Set once the page has been loaded. While it is true, refreshPage skips the first load and at
     * most reloads the current page through JavaScript. Only the network-error retry path in
     * onResumeFragments clears it.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * The handler is built with no looper argument, so it runs on the looper of the thread that
     * created the activity. updateTitleCount posts through it, so the title changes there whatever
     * thread reports the count.
     */
    private Handler titleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A positive count shows as a suffix: title "Cart" with count 3 gives "Cart (3)". Zero
            // or a negative count shows the bare title. Any existing " (" tail is first cut from
            // the stored title, so "Cart (old)" becomes "Cart" for good.
            if (msg.what > 0) {
                if (title.indexOf(" (") > -1) {
                    title = title.substring(0, title.indexOf(" ("));
                }
                slimNaviBar.setTitle(String.format("%s (%d)", title, msg.what));
            } else {
                slimNaviBar.setTitle(title);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(null);
        setContentView(R.layout.my_tmon_activity);

        // for new activity transitions
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        title       = getIntent().getStringExtra("com.veltevik.TITLE");
        webUrl      = getIntent().getStringExtra("com.veltevik.WEB_URL");
        // Missing extras fall back to defaults: back navigation inside the page is allowed, no
        // forced refresh, no login, direct load, a canceled result and request code -1.
        canGoBack   = getIntent().getBooleanExtra("com.veltevik.CAN_GO_BACK", true);
        forceRefresh = getIntent().getBooleanExtra("com.veltevik.FORCE_REFRESH", false);
        loginRequired = getIntent().getBooleanExtra("com.veltevik.LOGIN_REQUIRED", false);
        isRedirect = getIntent().getBooleanExtra("com.veltevik.IS_REDIRECT", false);
        resultCode = getIntent().getIntExtra("com.veltevik.EXTRA_RESULT_CODE", RESULT_CANCELED);
        requestCode = getIntent().getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1);
        
        lbsTermsFirst = getIntent().getBooleanExtra("lbs_terms_first", false);

        // A null or empty title falls back to the string resource, so the handler never formats a
        // null title.
        if( TextUtils.isEmpty(title) ){
            title = getResources().getString(R.string.title_mytmon);
        }

        slimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(slimNaviBar);

        slimNaviBar.setTitle(title);
        slimNaviBar.setCloseButtonVisibility(View.VISIBLE);
        slimNaviBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // hide tab bar
        TmonTabBarView tabBar = (TmonTabBarView)findViewById(R.id.tab_bar);
        View tabBarGradient = findViewById(R.id.tabbar_gradient);

        // Only a request code extra of 212 hides the tab bar and its gradient. Any other value
        // leaves them as the layout defines them.
        if (requestCode == 212) {
            tabBar.setVisibility(View.GONE);
            tabBarGradient.setVisibility(View.GONE);
        }

        messageProgress = (MessageProgress) findViewById(R.id.empty_loading);
        webView = (TmonWebViewLayout)findViewById(R.id.tmonwebview);
        webView.setMessageProgress(messageProgress);
        webView.setShowLoadingBar(false);
        // Wraps the default URL handling with connectivity checks, so navigating while offline
        // shows the network error page instead of a failed load.
        webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(this){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	// Returning true while offline tells the web view the URL was handled, so no load
            	// is attempted.
            	if(TmonApp.isNetworkAvailable2()) {
            		return super.shouldOverrideUrlLoading(view, url);
            	} else {
            		Tmon.openNetworkErrorPage(WebViewActivity.this);
            		return true;
            	}
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every received error opens the network error page, and the default client still
                // gets the callback afterwards.
                Tmon.openNetworkErrorPage(WebViewActivity.this);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Page script sees the interface under the name tmon_ad_webview. setRefreshTitle(this)
        // makes this activity receive its title count reports.
        webView.addJavascriptInterface(new TmonWebViewJavascriptInterface(this, webView, callbackManager).setRefreshTitle(this), "tmon_ad_webview");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Login starts only when the page requires it, no access token is stored and auto-login is
        // off. Its result comes back to onActivityResult under request code 118.
        if( loginRequired
                && Preferences.getAccessToken() == null
                && !Preferences.isAutoLogin() ){
            //login required
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 118);
        } else {
            boolean bNetworkAvailable = TmonApp.isNetworkAvailable();
            if (!bNetworkAvailable) {
                Tmon.openNetworkErrorPage(this);
            } else {
                webView.getWebView().setNetworkAvailable(bNetworkAvailable);
                // A pending network-error finish closes the screen with RESULT_CANCELED instead of
                // loading.
                if(Tmon.IS_NETWORK_ERROR_FINISH.get()) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    // NETWORK_ERROR retry process
                    if(Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
                        refreshing.set(false);
                    }
                    checkToken();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login loads the page here. The resume that follows also reaches
        // checkToken, and the refreshing flag keeps that second call from loading again.
        if(requestCode==118 && resultCode==RESULT_OK){
            checkToken();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkToken(){
        refreshPage(forceRefresh);
    }

    /**
     * An empty webUrl loads nothing and leaves refreshing false, so a later call can still try.
     */
    private void refreshPage(boolean isForce){
        if( ! refreshing.get() ){
            if( !TextUtils.isEmpty(webUrl) ){
                if(Log.DEBUG) Log.d(TAG, "refresh() : isForce : " + isForce + ", isLbsTermsFirst : " + lbsTermsFirst + ", loginRequired : " + loginRequired + ", isRedirect : " + isRedirect);
                
                // Plain pages load directly. Login-protected or redirect pages go through the
                // mredirect view, with the target passed as its url query parameter.
                if (!loginRequired && !isRedirect){
                    webView.loadUrl(webUrl);
                } else {
                 	// redirect url via mredirect view
                    String redirectUrl = webUrl;
                    if (lbsTermsFirst){
                        try{
                            // Appends with & when the URL already has a query and with ?
                            // otherwise. For example, page?id=1 becomes
                            // page?id=1&policy_type=location, and page becomes
                            // page?policy_type=location.
                            redirectUrl = webUrl + (webUrl.indexOf('?') > -1 ? "&" : "?") + "policy_type=location";
                        }catch(Exception e){
                            if (Log.DEBUG) Log.e(TAG, "refresh() : exception : " + e.getMessage());
                        }
                        
                        if (Log.DEBUG) Log.d(TAG, "refresh() : webUrl : " + redirectUrl);
                    }
                	WebViewParameter reqParam = new WebViewParameter.Builder("mredirect", true)
                	.addQueryParams("url", redirectUrl)
                	.build();
               	
                	webView.loadArgs(title, reqParam);
                }
                refreshing.set(true);
            }
        }else if( isForce ){
            webView.loadUrl("javascript:window.location.reload()");
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history while that is allowed and possible. Otherwise it sets the
        // shared back flag and finishes with result code 4.
        if( canGoBack && webView.canGoBack() ){
            webView.goBack();
        }else{
            Tmon.BACK_CHECK = 1;
            setResult(4);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if( webView != null ){
            webView.finish();
        }
        super.onDestroy();
    }

    /**
     * The count travels in the message's what field to titleHandler, which applies it on the
     * handler's thread.
     */
    @SuppressLint("HandlerLeak")
    private void updateTitleCount(int count) {
        Message msg = titleHandler.obtainMessage();
        msg.what = count;
        titleHandler.sendMessage(msg);
    }

    @Override
    public void onRefreshTitleCount(int count) {
        updateTitleCount(count);
    }
}
