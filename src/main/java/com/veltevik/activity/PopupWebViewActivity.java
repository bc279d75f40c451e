/*
 * Shows the page named by the com.veltevik.EVENT_URI extra in a popup web view, under a navigation
 * bar with a close button. The title comes from the com.veltevik.TITLE extra, or from a string
 * resource when that extra is absent. The bar's close button and the bottom close text both finish
 * the activity. The web view is paused in onPause, resumed in onResumeFragments and finished
 * before super.onDestroy.
 */
package com.veltevik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;

public class PopupWebViewActivity extends TmonActivity {

	public SlimNavigationBarView slimNaviBar;
	public TmonWebViewLayout webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_webview);

		slimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
		setSupportActionBar(slimNaviBar);

		// read title from intent
		String title = getIntent().getStringExtra("com.veltevik.TITLE");
		// Only a missing extra falls back to the resource string.
		if (title == null) {
			title = getResources().getString(R.string.deal_card_discount_title);
		}

		slimNaviBar.setTitle(title);
		slimNaviBar.setCloseButtonVisibility(View.VISIBLE);
		slimNaviBar.setCloseButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// read event_uri from intent
		String event_uri = getIntent().getStringExtra("com.veltevik.EVENT_URI");

		TextView btnClose = (TextView) findViewById(R.id.popup_webview_bottom_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webView = (TmonWebViewLayout) findViewById(R.id.popup_webview);
		webView.loadUrl(event_uri);

	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		// Both checks skip the resume when the layout or its inner web view is unset.
		if (webView != null && webView.getWebView() != null) {
			webView.resumeWebView(webView.getWebView());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (webView != null && webView.getWebView() != null) {
			webView.pauseWebView(webView.getWebView());
		}
	}

	@Override
	protected void onDestroy() {
		if(webView != null) {
			// The web layout is finished before the activity's own teardown.
			webView.finish();
		}
        super.onDestroy();
    }
}
