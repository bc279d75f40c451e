/*
 * Hosts a WebView that opens the URL passed in the intent extra "url", with back, forward, reload
 * and close buttons around it. The inner WebViewClient keeps http and https pages in the view and
 * hands every other scheme to Android intents. After each finished page it hides the spinner and
 * syncs the buttons with the view's history.
 */
package com.veltevik.category.jejudodotcom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.util.Log;
import com.veltevik.view.SslErrorAlertDialog;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.net.URISyntaxException;

public class JejudodotcomActivity extends TmonActivity {

	public WebView webView;
	public ImageButton backButton, forwardButton;
	public TmonLoadingProgress loadingProgress;

	@Override
	public void onBackPressed() {

		// Steps back through the page history first; the activity closes only when there is none.
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jejudodotcom);

		if (Log.DEBUG) {
			Log.d(TAG, "onCreate()");
		}

		loadingProgress = (TmonLoadingProgress) findViewById(R.id.message_progress);
		loadingProgress.show();

		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Appends a fixed suffix to the device's default user agent instead of replacing it, so
		// pages still see the normal browser string.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + "/kepay");

		webView.setWebViewClient(new JejudodotcomWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(getIntent().getStringExtra("url"));

		// Both buttons stay disabled until updateNavigationButtons runs after the first finished
		// page.
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setEnabled(false); // 경로가 아예 없을 때 disabled
		backButton.setOnClickListener(backClickListener);

		forwardButton = (ImageButton) findViewById(R.id.btn_forward);
		forwardButton.setEnabled(false); // 경로가 아예 없을 때 disabled
		forwardButton.setOnClickListener(forwardClickListener);

		ImageButton closeButton = (ImageButton) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(closeClickListener);

		ImageButton reloadButton = (ImageButton) findViewById(R.id.btn_reload);
		reloadButton.setOnClickListener(reloadClickListener);
	}

	public View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null)
				webView.goBack();
		}
	};

	public View.OnClickListener forwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null)
				webView.goForward();
		}
	};

	public View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null)
				webView.reload();
		}
	};

	// 종료 버튼
	public View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Called from onPageFinished; each button follows canGoBack or canGoForward, and buttons not
	 * yet bound are skipped.
	 */
	public final void updateNavigationButtons(WebView view) {
		if (backButton != null)
			backButton.setEnabled(view.canGoBack());

		if (forwardButton != null)
			forwardButton.setEnabled(view.canGoForward());
	}

	public class JejudodotcomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https URLs are loaded by the view at the end of this method; one specific
			// APK download URL also opens its store listing through a market: URI.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				if (url.equals("http://m.vguard.co.kr/card/vguard_webstandard.apk")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse("market://details?id=kr.co.shiftworks.vguardweb"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					// Any other scheme is parsed as an intent URI; a parse failure returns false
					// so the WebView tries the URL itself.
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

					if (url.startsWith("intent")) {
						if (getPackageManager().resolveActivity(intent, 0) == null) {
							String packageName = intent.getPackage();
							if (!TextUtils.isEmpty(packageName)) {
								Uri appUri = Uri.parse("market://search?q=pname:" + packageName);
								Intent appIntent = new Intent(Intent.ACTION_VIEW, appUri);
								startActivity(appIntent);
								return true;
							}
						}

						// Clearing the component and selector and requiring BROWSABLE limits the
						// launch to activities that accept links from a browser.
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						// If this returns false, control reaches the final return true, so the URL
						// still counts as handled.
						if (startActivityIfNeeded(intent, -1))
							return true;
					} else {
						// Non-intent schemes open with ACTION_VIEW; any exception is only logged
						// and the URL is still reported as handled.
						try {
							Uri uri = Uri.parse(url);
							Intent intentUri = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intentUri);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} catch (URISyntaxException e) {
					e.printStackTrace();
					return false;
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}

			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Closes the spinner only while it is visible, so later page loads leave it alone.
			if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE)
				loadingProgress.close();

			updateNavigationButtons(view);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The dialog receives the handler and decides whether to proceed or cancel.
			SslErrorAlertDialog.show(view.getContext(), handler);
		}
	}
}
