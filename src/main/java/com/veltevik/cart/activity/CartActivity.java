/*
 * Hosts the shopping cart as a web page in a WebView and keeps it in step with the stored cart
 * key, network state and cross-screen flags. onResume and cart-add bus events call loadCart.
 * loadCart either does a full POST reload of the cart page or, once the page has loaded, asks its
 * script to refresh in place. A delayed timeout task retries one load if progress has not reached
 * 100 within 30 seconds. The JS interface holds the loaded, coupon-layer and payment state that
 * lifecycle, back and result handling all read. Offline or load errors send the user to the
 * network error page.
 */
package com.veltevik.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.activity.PaymentActivity;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.event.NFCAddCartEvent;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.tracking.CrashlyticsEventReporter;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public class CartActivity extends TmonActivity {

	public static final String ACTIVITY_RESULT = "ActivityResult";

	public static final int ALERT_DIALOG_ON_PAUSE = 1;
	public interface onPageChangeInterface {
		void onPageStarted(WebView view, String url, Bitmap favicon);
		void onPageFinished(WebView view, String url);
	}

	private SlimNavigationBarView navigationBar;
	private MessageProgress messageProgress;

	public TmonWebViewLayout webView;

	protected static final int MENU_REFRESH = 1;

	public int m_nMISPStat = MISP_PROGRESS_STAT_NOT_START;
	private long pageStartTime;
	private long pageLoadTime;
	public static final int MISP_PROGRESS_STAT_NOT_START = 1;
	public static final int MISP_PROGRESS_STAT_IN = 2;
	public static final int MISP_PROGRESS_DONE = 3;
	private CartJavascriptInterface cartJsInterface;
	private String cartKey;
	private String userNo;
	/**
	 * Set only by the chrome client and read by the timeout task; it is true only while the latest
	 * progress report was 100.
	 */
	private AtomicBoolean progressDone = new AtomicBoolean(false);
	/**
	 * Stays null until the first loadCart, so the first call never counts as a key change.
	 */
	private String lastCartKey = null;
	private int bottomInset = 0;
	/*
	 * 장바구니 페이지 로딩 체크용 handler
	 */
	private Handler handler = new Handler();
	/**
	 * The retry passes false, so it schedules no further timeout; each timed load gets at most one
	 * automatic retry.
	 */
	private Runnable timeoutTask = new Runnable() {
		public void run() {
			try {
				if (!progressDone.get() && webView!=null) {
					webView.getWebView().stopLoading();
					cartJsInterface.setLoaded(false); // 로딩 된 상태가 아니라고 플래그 설정
					// 재시도 동작 수행
					loadCart(false);
				}
			}
			catch (Exception e) {
				TmonCrashlytics.logException(e);
				Tmon.openNetworkErrorPage(CartActivity.this);
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_activity);

		// Registration here is matched by the unregister in onDestroy; without it
		// handleAddCartEvent would never be called.
		EventBusProvider.getInstance().getBus().register(this);

		cartKey = Preferences.getCartKey();
		userNo = String.valueOf(Preferences.getUserNo());

		overridePendingTransition(R.anim.zoom_in, R.anim.none);

		navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
		setSupportActionBar(navigationBar);
		navigationBar.setTitle(getResources().getString(R.string.title_cart));

		navigationBar.setCloseButtonVisibility(View.VISIBLE);
		navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		messageProgress = (MessageProgress) findViewById(R.id.empty_loading);

		webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
		webView.setMessageProgress(messageProgress);
		// 내부 로딩프로그레스를 숨김
		webView.setShowLoadingBar(false);

		webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(this) {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (com.veltevik.util.Log.DEBUG) {
					com.veltevik.util.Log.d("[shouldOverrideUrlLoading] URL: " + url);
				}
				boolean isConsumed;
				// Returning true when offline tells the WebView the host handled the URL, so
				// nothing is loaded and the error page opens instead.
				if (TmonApp.isNetworkAvailable2() == true) {
					isConsumed = super.shouldOverrideUrlLoading(view, url);
				} else {
					CrashlyticsEventReporter.OfCart._trace(cartKey, navigationBar.getCartCount(), userNo);
					Tmon.openNetworkErrorPage(CartActivity.this);
					isConsumed = true;
				}
				return isConsumed;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The start time is kept only when zero, so redirects inside one load keep the
				// first start; for example, a start at 1000 ms and a finish at 1800 ms give a
				// pageLoadTime of 800.
				if (pageStartTime == 0) {
					pageStartTime = System.currentTimeMillis();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pageLoadTime = System.currentTimeMillis() - pageStartTime;
				// Skipping about:blank stops a loop, because loading the blank page here fires
				// onPageFinished again.
				if(!TmonApp.isNetworkAvailable() && !"about:blank".equals(url)) {
					try {
						webView.loadUrl("about:blank");
						CrashlyticsEventReporter.OfCart._trace(cartKey, navigationBar.getCartCount(), pageLoadTime, userNo);
						Tmon.openNetworkErrorPage(CartActivity.this);
					} catch (Exception e) {
						if (com.veltevik.util.Log.DEBUG) com.veltevik.util.Log.e(e.getMessage());
					}
				} else if (!"about:blank".equals(url)) {
					CrashlyticsEventReporter.OfCart._check(navigationBar.getCartCount(), pageLoadTime);
				}
				// Resetting to zero lets the next load record a fresh start and marks that no load
				// is pending for onDestroy.
				pageStartTime = 0;
				if (com.veltevik.util.Log.DEBUG) {
					com.veltevik.util.Log.i("%%%%%%%%%%%%%%%%%% [onPageFinished]");
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				CrashlyticsEventReporter.OfCart._trace(cartKey, navigationBar.getCartCount(), userNo, errorCode, description, failingUrl);
				Tmon.openNetworkErrorPage(CartActivity.this);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});


		cartJsInterface = new CartJavascriptInterface(this);
		// The page calls back into the app under the name "tmon_ad_cart".
		webView.addJavascriptInterface(cartJsInterface, "tmon_ad_cart");



		webView.setWebChromeClient(new TmonWebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Each progress report overwrites the flag, so a new load that restarts below 100
				// clears an earlier completion.
				progressDone.set(false);
				if (newProgress == 100)
					progressDone.set(true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		com.veltevik.util.Log.d(null);
		boolean available = TmonApp.isNetworkAvailable();

		// A logged-out user always gets a full reload rather than an in-page refresh.
		if(!Preferences.isLogined()) {
			cartJsInterface.setLoaded(false);
		}
		// The cart is loaded before the network check, so the error page opens over a load that
		// has already been started.
		loadCart(true);
		if(!available) {
			Tmon.openNetworkErrorPage(this);
		} else {
			webView.getWebView().setNetworkAvailable(available);
			// The network error page signals through these shared flags: FINISH closes the cart,
			// and RETRY is consumed once to mark the page unloaded. Because this runs after
			// loadCart, the reset only affects the next load.
			if(Tmon.IS_NETWORK_ERROR_FINISH.get()) {
				finish();
			} else {
				if(Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
					cartJsInterface.setLoaded(false);
				}
			}
		}
	}

	private void loadCart(boolean enableTimeout) {
		if (com.veltevik.util.Log.DEBUG) com.veltevik.util.Log.d("enableTimeout : " + enableTimeout);
		try {
			String curCartKey = Preferences.getCartKey();
			if (lastCartKey != null && !lastCartKey.equals(curCartKey)) {
				cartJsInterface.setLoaded(false);
			}
			lastCartKey = curCartKey;

			// compareAndSet both tests and clears the shared change flag, so a change forces one
			// full reload and later calls fall through to isLoaded.
			if (Tmon.IS_CART_CHANGED.compareAndSet(true, false) || !cartJsInterface.isLoaded()) {
				WebViewParameter.Builder builder = new WebViewParameter.Builder("mredirect/cart", true);
				if (curCartKey != null) {
					builder.addPostParams("cart_key", curCartKey);
				}
				// The query parameter always carries bottomInset, which is 0 unless set elsewhere.
				builder.addQueryParams("bottom_inset", bottomInset);
				webView.loadArgs("카트", builder.build());

			} else {
				// This is the cheap path: the already loaded page re-fetches its own data without
				// a navigation.
				webView.loadUrl("javascript:tmon_mobile.callWeb('cart', 'refreshCart')");
			}

			if(enableTimeout) {
				// Each timed call posts another task without removing earlier ones, and every
				// pending task checks progressDone when it runs.
				handler.postDelayed(timeoutTask, 30 * 1000);
			}
		} catch(Exception e) {
			if (com.veltevik.util.Log.DEBUG) com.veltevik.util.Log.e(e.getMessage());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBusProvider.getInstance().getBus().unregister(this);
		if(webView != null) webView.finish();
		super.onDestroy();
		// This runs after super.onDestroy, so navigationBar must still be usable. pageStartTime is
		// nonzero only if a load started and never finished.
		CrashlyticsEventReporter.OfCart._trace_A(cartKey, navigationBar.getCartCount(), pageStartTime, userNo);
		// Removing the task stops a pending timeout from reloading a destroyed WebView.
		handler.removeCallbacks(timeoutTask);
	}

	@Override
	public void onBackPressed() {
		// While the coupon layer is open, Back closes it through the page's script instead of
		// leaving the screen.
		if(cartJsInterface.isCouponLayerOpened()) {
			webView.loadUrl("javascript:tmon_mobile.callWeb('cart', 'closeCouponLayer')");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			// Code 2 is the request used below for PaymentActivity; returning from it clears the
			// open-payment flag.
			case 2:
				cartJsInterface.setOpenPaymentActivity(false);
				break;

			case 113:
				// On success the stored buy URL goes straight to PaymentActivity, and the early
				// return skips super for this case.
				if (resultCode == Activity.RESULT_OK && cartJsInterface.getLastBuyUrl()!= null) {
					startActivityForResult(new Intent(getApplicationContext(), PaymentActivity.class).putExtra("com.veltevik.BUY_URL", cartJsInterface.getLastBuyUrl()), 2);
					overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
					return;
				} else {
					cartJsInterface.setOpenPaymentActivity(false);
				}
				break;
			case 119:
				// Only result code 4 closes the footer; other results leave it as is.
				if (resultCode == 4) {
					if (webView != null) {
						webView.setFooterOpenStatus(false);
					}
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the close uses the zoom-out animation paired with the zoom-in
		// from onCreate.
		overridePendingTransition(R.anim.none, R.anim.zoom_out);
	}

	@Subscribe
	public void handleAddCartEvent(NFCAddCartEvent event) {
		// Only the "add_success" result reloads the cart, with a fresh timeout.
		if (event.getResult().equals("add_success")) {
			loadCart(true);
		}
	}
}
