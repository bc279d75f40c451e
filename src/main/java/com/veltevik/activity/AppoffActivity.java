/*
 * Shows a web page for an event whose URI comes in the launching intent, with RESULT_OK set in
 * advance so that leaving by Back reports success. If the base onCreate throws, the whole
 * application is restarted and this screen closes without showing anything. Links tapped in the
 * page load in the same web view, and each resume reports an "appoff" screen view to analytics.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.app.TmonActivity;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebViewLayout;

public class AppoffActivity extends TmonActivity {
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // If the base setup throws, no view is created and the method returns right after the
            // restart.
            super.onCreate(savedInstanceState);
        } catch(Exception ex) {
            if (Log.DEBUG) {
                Log.e(ex.getMessage());
            }
            Tmon.reRunApplication(this);
            finish();
            return;
        }

        Log.d(null);

        final Intent intent = getIntent();
        eventId = intent.getIntExtra("com.veltevik.EVENT_ID", 0);
        String url = intent.getStringExtra("com.veltevik.EVENT_URI");

        setContentView(R.layout.appoff_activity);
        // Set before the page loads, so any way of leaving this screen, including Back, returns
        // RESULT_OK.
        setResult(RESULT_OK);
        final TmonWebViewLayout tmonWebView = (TmonWebViewLayout) findViewById(R.id.tmonweb_appoff);
        tmonWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        tmonWebView.addWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this web view
                // instead of handing it to another app.
                tmonWebView.loadUrl(url);
                return true;
            }
        });

        // Without a URI extra the web view stays empty.
        if (url != null) {
            tmonWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setScreenTracking("appoff");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
