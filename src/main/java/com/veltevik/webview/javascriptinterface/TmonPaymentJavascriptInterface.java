/*
 * JavaScript bridge for the payment WebView. It lets page script finish the hosting activity with
 * a result code, show the soft keyboard over the WebView, open the convenience-store finder, the
 * bank-transfer screen or an external link, and set the navigation bar title. Every action works
 * through the activity and WebView layout given to the constructor.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.purchase.conveniencestore.ConvenienceStoreFindActivity;
import com.veltevik.purchase.payment.TmonPayBankTransferActivity;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebViewLayout;

/**
 * 결제용 JavascriptInterface
 */

public class TmonPaymentJavascriptInterface {
    public static final String TAG = "tmon_ad_payment";

    public Activity activity;
    public TmonWebViewLayout mWebView;

    public TmonPaymentJavascriptInterface(Activity activity, TmonWebViewLayout mWebView) {
        this.activity = activity;
        this.mWebView = mWebView;
    }

    /**
     * Focuses the inner WebView first, since showSoftInput acts on the focused view. Returns
     * quietly when the layout or its WebView is missing.
     */
    private void showSoftKeyboard() {
        if(mWebView == null || mWebView.getWebView() == null) {
            return;
        }

        mWebView.getWebView().requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mWebView.getWebView(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sets the result and finishes in one step; txDate may be null when the code alone is enough.
     */
    public final void finishWithResult(int resultCode, Intent txDate) {
        activity.setResult(resultCode, txDate);
        activity.finish();
    }

    /**
     * These overloads let script call with one, two or three arguments; missing ones become null.
     */
    @JavascriptInterface
    public void closePayWebView(String type) {
        closePayWebView(type, null, null);
    }

    @JavascriptInterface
    public void closePayWebView(String type, String url) {
        closePayWebView(type, url, null);
    }

    /**
     * Maps type to a result code. goTmonHome gives 11, showMyTmonPage gives 2 with the url and
     * title as extras, and refreshDeal gives 10. Any other type, or null, does nothing and the
     * activity stays open.
     */
    @JavascriptInterface
    public void closePayWebView(String type, String url, String title) {
        if(Log.DEBUG) Log.i("closePayWebView called -> type : " + type + ", url : " + url + ", title : " + title);

        if("goTmonHome".equals(type)) {
            finishWithResult(11, null);
        } else if("showMyTmonPage".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("com.veltevik.WEB_URL", url);
            intent.putExtra("com.veltevik.TITLE", title);
            finishWithResult(2, intent);
        } else if("refreshDeal".equals(type)) {
            finishWithResult(10, null);
        }
    }

    /**
     * 키보드 보여주기
     */
    @JavascriptInterface
    public void showKeyboard() {
        if(Log.DEBUG) Log.v(TAG, "showKeyboard");

        // 메인 스레드에서 50ms 지연 후 키보드 표시
        Handler handler = new Handler(Looper.getMainLooper());
        // Bridge calls arrive off the main thread, so the keyboard work is posted to the main
        // looper, where views may be touched.
        handler.postDelayed(() -> showSoftKeyboard(), 50);
    }

    /**
     * 편의점 찾기 화면 호출
     * @param type 화면 타이틀로 전달되는 값
     * @param url
     */
    @JavascriptInterface
    public void showView(String type, String url) {
        if(Log.DEBUG) Log.v(TAG, "showView title : " + type + " url : " + url);
        Intent intent = new Intent(activity, ConvenienceStoreFindActivity.class);
        intent.putExtra("title", type);
        intent.putExtra("url", url);
        // Started for a result under request code 17406.
        activity.startActivityForResult(intent, 17406);
    }

    @JavascriptInterface
    public void setOrderProcessEventTracking(String action, String paymentType) {
        if(Log.DEBUG) Log.v(TAG, "setOrderProcessEventTracking action : " + action + " paymentType : " + paymentType);
    }

    @JavascriptInterface
    public void outLink(String url) {
        if(Log.DEBUG) Log.v(TAG, "outLink url : " + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // First targets the stock browser component explicitly. If that package or activity is
            // absent, startActivity throws and the catch retries with an implicit intent.
            intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            ContextCompat.startActivity(activity, intent, null);
        } catch (Exception e) {
            if(Log.DEBUG) Log.e(e.getMessage());
            // 브라우저로 접근하지 못하고 일반적인 링크이동으로 접근.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves a plain implicit VIEW intent, so any
                // browsable handler can open the URL. A second failure is only logged.
                intent.setComponent(null);
                intent.setSelector(null);
                ContextCompat.startActivity(activity, intent, null);
            } catch (Exception ee) {
                if(Log.DEBUG) Log.e(ee.getMessage());
            }
        }
    }

    /**
     * 계좌이체 화면 호출
     */
    @JavascriptInterface
    public void goBankTransfer(String title, String url) {
        if(Log.DEBUG) Log.v(TAG, "goBankTransfer title : " + title + " url : " + url);
        // An empty url opens nothing.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(activity, TmonPayBankTransferActivity.class);
        intent.putExtra("com.veltevik.WEB_URL", url);
        intent.putExtra("com.veltevik.TITLE", title);
        activity.startActivity(intent);
    }

    /**
     * 결과 코드 9111 로 화면 종료
     */
    @JavascriptInterface
    public void resumeShopping() {
        if(Log.DEBUG) Log.v(TAG, "resumeShopping");
        activity.setResult(9111);
        activity.finish();
    }

    @JavascriptInterface
    public void setTitleBar(String title) {
        if(Log.DEBUG) Log.v(TAG, "setTitleBar title : " + title);
        // Only activities implementing ActivityComponentSupportable take the title; others ignore
        // the call.
        if(activity instanceof ActivityComponentSupportable) {
            ((ActivityComponentSupportable)activity).setNaviBarTitle(title);
        }
    }

}
