/*
 * JavaScript bridge called after web sign-up. afterSignup returns the page's JSON to the launching
 * screen as the json_login_data extra with RESULT_OK, then finishes the activity.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.util.Log;

/**
 * 회원가입 관련
 */
public class TmonSignUpJavascriptInterface {

    public static final String TAG = "tmon_ad_signup";

    public Activity activity;

    public TmonSignUpJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void afterSignup(String json) {
        if(Log.DEBUG) Log.i("afterSignup : " + json);
        Intent intent = new Intent();
        intent.putExtra("json_login_data", json);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
