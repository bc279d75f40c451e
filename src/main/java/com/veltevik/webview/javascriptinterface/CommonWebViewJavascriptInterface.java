package com.veltevik.webview.javascriptinterface;

import android.app.Activity;

import com.veltevik.webview.TmonWebViewLayout;

/**
 * The bridge that the app's web screens add as "tmon_ad_webview": TmonWebViewJavascriptInterface's
 * methods, for an activity and the layout of its web view.
 */
public class CommonWebViewJavascriptInterface extends TmonWebViewJavascriptInterface {

    public CommonWebViewJavascriptInterface(Activity activity, TmonWebViewLayout layout) {
        super(activity, layout);
    }
}
