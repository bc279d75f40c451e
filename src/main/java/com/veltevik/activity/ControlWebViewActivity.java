/*
 * Shows a web page in TmonWebViewLayout, with a slim navigation bar and back, forward and reload
 * history buttons. Intent extras give the title, the URL and flags for modal mode, history buttons
 * and login. When login is required, the URL is wrapped in an "mredirect" parameter URL, after
 * LoginActivity has returned RESULT_OK if the user was not logged in. Each finished page load
 * stores its URL and refreshes which history buttons are enabled, and back walks web history
 * before leaving.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;

public class ControlWebViewActivity extends TmonActivity implements View.OnClickListener {

	private TmonWebViewLayout webView;
	private SlimNavigationBarView navigationBar;
	/**
	 * The URL to load; it is replaced by its redirect-wrapped form before loading, then by the URL
	 * of each finished page.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_webview_layout);


		navigationBar = (SlimNavigationBarView)findViewById(R.id.slim_navigation_bar);
		navigationBar.setBackButtonVisibility(View.VISIBLE);
		navigationBar.setBackButtonOnClickListener(this);
		navigationBar.setCloseButtonOnClickListener(this);
		setCartVisibility(true);
		setCloseButtonVisibility(false);

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_forward).setOnClickListener(this);
		findViewById(R.id.btn_reload).setOnClickListener(this);

		webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
		// Pages can reach the EventBrowserJavascriptInterface object under the name
		// "tmon_ad_event".
		webView.addJavascriptInterface(new EventBrowserJavascriptInterface(this),
				"tmon_ad_event");
		webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(this) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Keeping the finished URL means a later redirect wrap or reload uses the page
				// actually shown.
				ControlWebViewActivity.this.url = url;
				updateNavButtons();
			}
		});

		checkToken();
	}

	private void checkToken () {
		Intent intent = getIntent();

		String title = intent.getStringExtra("com.veltevik.TITLE");
		String url = intent.getStringExtra("com.veltevik.WEB_URL");
		// When the extras are absent, login is required and the history bar is shown, and the
		// screen is not modal.
		boolean needlogin = intent.getBooleanExtra("com.veltevik.LOGIN_REQUIRED", true);
		boolean history = intent.getBooleanExtra("com.veltevik.EXTRA_IS_HISTORY", true);
		boolean isModal = intent.getBooleanExtra("com.veltevik.EXTRA_IS_MODAL", false);

		// A modal screen shows close instead of back and hides the cart.
		setBackButtonVisibility(!isModal);
		setCloseButtonVisibility(isModal);
		setCartVisibility(!isModal);
		setNavigationTitle(title);
		setHistoryVisibility(history);
		this.url = url;

		if (needlogin) {
			loadWithLoginCheck();
		} else {
			loadCurrentUrl();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The history back button steps back in web history only when the web view can go
			// back.
			performAutoLogin();
			break;
		case R.id.btn_forward:
			goForward();
			break;
		case R.id.btn_reload:
			reloadPage();
			break;
		// The navigation bar back and close buttons both just finish the activity.
		case R.id.slim_navibar_back:
			finish();
			break;
		case R.id.slim_navibar_close:
			finish();
			break;
		default:
			break;
		}
	}

	private void setNavigationTitle (String title) {
		navigationBar.setTitle(title);
	}
	
	private void performAutoLogin () {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	private void goForward() {
		if (webView.canGoForward()) {
			webView.goForward();
		}
	}

	private void setCartVisibility(boolean visible) {
		navigationBar.setCartButtonVisibility(visible ? View.VISIBLE : View.GONE);
		navigationBar.setCartCountVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setCloseButtonVisibility(boolean visible) {
		findViewById(R.id.slim_navibar_close).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setBackButtonVisibility(boolean visible) {
		findViewById(R.id.slim_navibar_back).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	private void setHistoryVisibility(boolean visible) {
		findViewById(R.id.history_btn_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setBtnBackEnabled(boolean enabled) {
		findViewById(R.id.btn_back).setEnabled(enabled);
	}

	private void setBtnForwardEnabled(boolean enabled) {
		findViewById(R.id.btn_forward).setEnabled(enabled);
	}

	private void updateNavButtons() {
		setBtnBackEnabled(webView.canGoBack());
		setBtnForwardEnabled(webView.canGoForward());
	}

	private void reloadPage() {
		webView.reload();
	}

	private void loadCurrentUrl () {
		if (!TextUtils.isEmpty(this.url)) {
			webView.loadUrl(this.url);
		}
	}

	/**
	 * When not logged in, LoginActivity is started with request code 118 and loading waits for
	 * onActivityResult. When logged in, the current URL goes in as the "url" query parameter of an
	 * "mredirect" URL.
	 */
	private void loadWithLoginCheck() {
		if (!Preferences.isLogined()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 118);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		} else {
			this.url = new WebViewParameter.Builder("mredirect", true)
					.addQueryParams("url", url)
					.build().getUrlWithParams();
			loadCurrentUrl();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 118 matches loadWithLoginCheck; any result other than RESULT_OK closes this
		// screen without loading.
		if (requestCode == 118) {

			Log.w(TAG, "[onActivityResult] requestCode: " + requestCode + ", resultCode: " + resultCode);
			Log.print(TAG, data);

			if (resultCode == RESULT_OK) {
				// 로그인 완료 후 다시 로드
				this.url = new WebViewParameter.Builder("mredirect", true)
						.addQueryParams("url", url)
						.build().getUrlWithParams();
				loadCurrentUrl();

			} else {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back moves through web history first and leaves the activity only when no earlier page
		// exists.
		if (this.webView != null && this.webView.canGoBack()) {
			performAutoLogin();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view layout is told to finish when the activity is destroyed.
		if (this.webView != null) this.webView.finish();
	}
}
