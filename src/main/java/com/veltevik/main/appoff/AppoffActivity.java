/*
 * Screen that shows the page passed in the com.veltevik.EVENT_URI extra in a web view and keeps
 * all link navigation inside that view. If the base onCreate throws, it logs in debug builds, asks
 * Tmon to restart the app and finishes before any view is set up. Back finishes this activity
 * together with those below it in the task.
 */
package com.veltevik.main.appoff;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebViewLayout;

public class AppoffActivity extends TmonActivity
{
	@Override
	public void onBackPressed()
	{
		finishAffinity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
		}
		catch (Exception e)
		{
			if (Log.DEBUG) Log.e(e.getMessage());
			Tmon.reRunApplication(this);
			finish();
			return;
		}

		Intent intent = getIntent();
		final String eventUri = intent.getStringExtra("com.veltevik.EVENT_URI");

		setContentView(R.layout.appoff_activity);

		TmonWebViewLayout webView = (TmonWebViewLayout) findViewById(R.id.tmonweb_appoff);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.addWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading here and returning true keeps every clicked link in this web view
				// instead of handing it off to another app.
				webView.loadUrl(url);
				return true;
			}
		});

		// Without the extra, the web view loads nothing.
		if (eventUri != null)
		{
			webView.loadUrl(eventUri);
		}
	}

	@Override
	public void sendPageTracking()
	{
		TmonAnalystHelper.tracking(taPageObject);
	}
}
