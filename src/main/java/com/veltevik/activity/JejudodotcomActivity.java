/*
 * Shows the web page named by the "url" extra in a WebView, with back, forward, reload and close
 * buttons, and sends links that are not http(s) to other apps. onCreate shows the progress view,
 * configures the WebView, loads the URL and wires the buttons. After each page, the inner client
 * closes the progress view and enables back and forward from the WebView's history.
 * shouldOverrideUrlLoading decides each link: "intent" and other custom schemes go to the system,
 * and http(s) links load in the same WebView. The hardware back key walks the WebView history
 * before it leaves the activity.
 */
package com.veltevik.activity;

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
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.util.Log;
import com.veltevik.view.SslErrorAlertDialog;

import java.net.URISyntaxException;

public class JejudodotcomActivity extends TmonActivity {
	/**
	 * Shared by the click listeners, onBackPressed and the client; each of them checks it for null
	 * before use.
	 */
	private WebView webView;
	private ImageButton backButton;
	private ImageButton forwardButton;

    /**
     * Shown before the first load and closed by onPageFinished while it is still visible.
     */
    private MessageProgress progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jejudodotcom);

        if (Log.DEBUG) {
            Log.w(TAG, "==============> [onCreate] <==============");
            Log.print(TAG, getIntent());
            Log.w(TAG, "==========================================");
        }

        progress = (MessageProgress) findViewById(R.id.message_progress);
        progress.setVisibility(View.VISIBLE);
        progress.show();

		// webView 설정
		webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every page load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Keeps the platform's default user agent and appends "/kepay" to it, rather than
        // replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + "/kepay");

		webView.setWebViewClient(new JejudodotcomWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());

		String urlStr = getIntent().getStringExtra("url");
		webView.loadUrl(urlStr);

		// back
		backButton = (ImageButton) findViewById(R.id.btn_back);
		// Both navigation buttons start disabled because there is no history yet; updateNavButtons
		// enables them after each page finishes.
		backButton.setEnabled(false);
		backButton.setOnClickListener(backClickListener);

		// forward
		forwardButton = (ImageButton) findViewById(R.id.btn_forward);
		forwardButton.setEnabled(false);
		forwardButton.setOnClickListener(forwardClickListener);

		// close
		ImageButton closeButton = (ImageButton) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(closeClickListener);

		// reload
		ImageButton reloadButton = (ImageButton) findViewById(R.id.btn_reload);
		reloadButton.setOnClickListener(reloadClickListener);
	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.goBack();
			}
		}
	};

	private View.OnClickListener forwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.goForward();
			}
		}
	};

	private View.OnClickListener reloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.reload();
			}
		}
	};

	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	};

	/**
	 * Mirrors the WebView history into the buttons, e.g. after going from page A to B and back to
	 * A, back is disabled and forward is enabled.
	 */
	private void updateNavButtons(WebView view) {
		if (backButton != null) {
			backButton.setEnabled(view.canGoBack());
		}

		if (forwardButton != null) {
			forwardButton.setEnabled(view.canGoForward());
		}
	}

	@Override
	public void onBackPressed() {
		// Consumes the back key while the WebView has history, so the activity closes only from
		// the first page.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	class JejudodotcomWebViewClient extends WebViewClient {

        private JejudodotcomWebViewClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// true tells the WebView not to load the URL itself; a branch sets it to false only
			// when the page should fall back to normal loading.
			boolean result = true;
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				Intent intent;
				try {
					// Parses custom-scheme URLs as intent URIs; a parse failure returns false so
					// the WebView tries the URL itself.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				} catch (URISyntaxException e) {
					return false;
				}

				// When no activity resolves the intent but it names a package, a store search for
				// that package opens instead; if the store app is also missing, false lets the
				// WebView handle the URL.
				if(url.startsWith("intent")) {
					// intent
					if (getPackageManager().resolveActivity(intent, 0) == null) {
						String packagename = intent.getPackage();
						if (!TextUtils.isEmpty(packagename)) {
							Uri uri = Uri.parse("market://search?q=pname:" + packagename);
							intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(intent);
								return true;
							} catch (ActivityNotFoundException e) {
								return false;
							}
						}
					}

					// The BROWSABLE category plus cleared component and selector mean the launch
					// resolves only by action, data and categories, not by a target class written
					// into the URL.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					try {
						// startActivityIfNeeded returns false when this activity is already the
						// match; execution then falls through and returns result, which is still
						// true.
						if (startActivityIfNeeded(intent, -1)) {
							return true;
						}
					} catch (ActivityNotFoundException e) {
						result = false;
					}
				} else {
					// Other custom schemes are opened with ACTION_VIEW; a failure is dropped and
					// the method still returns true, so the WebView does not load them.
					try {
						Uri uri = Uri.parse(url);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} catch (Exception e) {
					}
				}
			} else {
				// http:// or https://
				if(url.equals("http://m.vguard.co.kr/card/vguard_webstandard.apk")) {
					// For this one download URL, a store details page is opened first; the URL is
					// still loaded in the WebView below.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse("market://details?id=kr.co.shiftworks.vguardweb"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Loads http(s) URLs here and returns true, so navigation stays inside this
				// WebView.
				view.loadUrl(url);
			}
			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

            // The visibility check means only the first finished page closes the progress view;
            // later pages skip the call.
            if (progress != null && progress.getVisibility() == View.VISIBLE) {
                progress.close();
            }

			updateNavButtons(view);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Hands the handler to SslErrorAlertDialog, which then decides whether the load
			// proceeds or is cancelled.
			SslErrorAlertDialog.show(view.getContext(), handler);
		}
	}
}
