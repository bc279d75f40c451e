/*
 * JavaScript bridge whose stickerUrl logs the page's URL in debug builds and opens it in
 * EventBrowserActivity as the com.veltevik.EVENT_URI extra, started from the stored context.
 */
package com.veltevik.webview.javascriptinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.util.Log;
import com.veltevik.webview.activity.EventBrowserActivity;

public class TmonDealReviewJavascriptInterface {
    public static final String TAG = "tmon_ad_dealreview";

    public Context context;

    public TmonDealReviewJavascriptInterface(Context c) {
        this.context = c;
    }


    @JavascriptInterface
    public void stickerUrl(String url) {
        if(Log.DEBUG) Log.d(TAG,  "stickerUrl : url = " + url);

        Intent intent = new Intent(context, EventBrowserActivity.class).putExtra("com.veltevik.EVENT_URI", url);
        context.startActivity(intent);
    }
}
