/*
 * Shows an event web page inside a TmonWebViewLayout, choosing one of three close or navigation
 * chromes from intent extras and a URL-derived UI type. On every resume, checkToken looks for the
 * login flag in the event URL's query and either holds loading for LoginActivity (request 114) or
 * loads the URL through an "mredirect" WebViewParameter; onActivityResult resumes loading after
 * login. The web view client routes some URLs to other screens and times page loads with a
 * 30-second Timer that posts to timeoutHandler to offer close or retry. Downloads pass a
 * storage-permission check before DownloadManager, with completion receivers tracked so onDestroy
 * can unregister them.
 */
package com.veltevik.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.AppFinishEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonWebViewUiType;
import com.veltevik.util.EanValidator;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.PermissionManager;
import com.veltevik.util.WhereWearValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LinkJavascriptInterface;
import com.veltevik.widget.AllowCheckPermissionDialog;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Event web page screen. The URL comes from the "com.veltevik.EVENT_URI" extra. The chrome is one of
 * three modes: a "close for today" button (noSeeEvent), a navigation bar (needHistoryLayout), or a
 * plain close button.
 */
public class EventBrowserActivity extends TmonActivity {

	/**
	 * Created in onCreate, handed to the web view layout, and given every activity result first in
	 * onActivityResult.
	 */
	private CallbackManager callbackManager;

	/**
	 * Replaced in onCreate by the EVENT_URI extra, which may be null; read by applyUiType,
	 * checkToken, loadEventUrl and the analytics calls.
	 */
	private String eventUri = "about:blank";
	private TmonWebViewLayout webView;
	private Activity activity;
	/**
	 * Set by checkToken when the URL needs login and the user is logged out; while true,
	 * checkToken skips loading and onResume opens LoginActivity. Only a successful login in
	 * onActivityResult clears it.
	 */
	private boolean needLoginRedirect = false;
	private boolean supportZoom = false;
	private boolean loadOverviewMode = false;

	private boolean noSeeEvent;

	/**
	 * Starts from the intent extra but applyUiType may overwrite it; it selects the navigation
	 * chrome, history-aware back handling and nav-button updates.
	 */
	private boolean needHistoryLayout;
	public LinearLayout histroyBtnLayout;
	public LinearLayout noseeEventLayout;

	/**
	 * True means no timed load is in progress; it starts true so the first counted onPageStarted
	 * can arm the timer.
	 */
	private boolean pageFinished = true;
	/**
	 * Last URL seen by shouldOverrideUrlLoading; while it is null or empty, isRedirectUrl treats
	 * every page start as a redirect, so no timer runs.
	 */
	private String lastUrl = null;
	private boolean retryRequested = false;
	/**
	 * URL of the most recent timed page start, which the retry button reloads.
	 */
	private String retryUrl = null;

	private Timer loadTimer = null;
	private AlertDialog loadFailDialog = null;
	/**
	 * Built on the main thread during construction, so messages sent from the Timer thread are
	 * handled here on the UI thread, where a dialog can be shown. It shows nothing if the activity
	 * is finishing or the page finished before the message arrived.
	 */
	private Handler timeoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!isFinishing()) {
				if (!pageFinished) {
					AlertDialog.Builder builder = new AlertDialog.Builder(EventBrowserActivity.this);

					builder.setTitle(getString(R.string.title_loading_fail_title));
					builder.setMessage(getString(R.string.title_loading_fail_message));

					builder.setPositiveButton(getString(R.string.title_loading_fail_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							finish();
						}
					});

					builder.setNegativeButton(getString(R.string.title_loading_fail_retry), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Setting pageFinished back to true lets the reload's onPageStarted
							// pass its gate and arm a new timer; loadRawUrl loads retryUrl as is,
							// without the mredirect wrapper.
							retryRequested = true;
							pageFinished = true;
							webView.loadRawUrl(retryUrl);
						}
					});

					loadFailDialog = builder.create();
					// Not cancelable, so the user must pick close or retry.
					loadFailDialog.setCancelable(false);
					loadFailDialog.show();

					if (Log.DEBUG) {
						Log.d(TAG, "WebView Loading TimeOut 30000sec !!");
					}
				}
			}
		}
	};

	/**
	 * "Close for today" action: records the event ID with today's date in a list capped at five
	 * entries, then closes.
	 */
	private View.OnClickListener closeTodayListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The ID defaults to 0, so a missing or non-positive ID saves nothing and only
			// finishes.
			int eventId = getIntent().getIntExtra("com.veltevik.EVENT_ID", 0);
			if (eventId > 0) {
				Preferences.setLatestEvent(eventId);

				LinkedHashMap<Integer, String> compls = Preferences.getLatestEventStopWatchingToday();
				// With five entries, the first key in iteration order is dropped before the new
				// one is added, leaving five again. This happens even when eventId is already a
				// key.
				if (compls.size() >= 5) {
					Iterator<Integer> iterator = compls.keySet().iterator();
					compls.remove(iterator.next());
				}

				// Eight-digit year-month-day stamp formatted with the Korean locale.
				String nowDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
				compls.put(eventId, nowDate);

				Preferences.setLatestEventStopWatchingToday(compls);

				GAManager.getInstance().setEventTrackingEventPromotion("todayClose");
			}

			finish();
		}
	};

	/**
	 * The back, forward and reload listeners act only when webView exists and report the action
	 * with eventUri to analytics; updateNavButtons sets whether back and forward are enabled.
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.goBack();

				GAManager.getInstance().setEventTrackingEventBrowserForCoupon(eventUri, "back");
			}
		}
	};

	private View.OnClickListener forwardListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.goForward();

				GAManager.getInstance().setEventTrackingEventBrowserForCoupon(eventUri, "forward");
			}
		}
	};

	private View.OnClickListener reloadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView != null) {
				webView.reload();

				GAManager.getInstance().setEventTrackingEventBrowserForCoupon(eventUri, "refresh");
			}
		}
	};

	/**
	 * Used by the plain close button and the navigation bar's close button; the analytics label
	 * depends on which chrome mode is active.
	 */
	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();

			if (noSeeEvent) {
				GAManager.getInstance().setEventTrackingEventPromotion("close");
			}
			else if (needHistoryLayout) {
				GAManager.getInstance().setEventTrackingEventBrowserForCoupon(eventUri, "close");
			}
		}
	};

	private ImageButton backButton;
	private ImageButton forwardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept for the anonymous download listener and the permission dialog.
		activity = this;

		// Registered before any page can start, because onPageStarted posts to this bus;
		// unregistered in onDestroy.
		EventBusProvider.getInstance().getBus().register(this);
		setContentView(R.layout.event_browser_activity);

		if (Log.DEBUG) {
			Log.w(TAG, "==============> [onCreate] <==============");
			Log.print(TAG, getIntent());
			Log.w(TAG, "==========================================");
		}

		// Entry animation; finish plays the matching exit animation.
		overridePendingTransition(R.anim.zoom_in, R.anim.none);

		callbackManager = CallbackManager.Factory.create();
		noSeeEvent = getIntent().getBooleanExtra("com.veltevik.EXTRA_NO_SEE_EVENT", false);
		needHistoryLayout = getIntent().getBooleanExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", false);
		supportZoom = getIntent().getBooleanExtra("supportZoom", false);
		loadOverviewMode = getIntent().getBooleanExtra("loadOverviewMode", false);

		// Assumes the intent has extras; a missing EVENT_URI gives null.
		eventUri = getIntent().getExtras().getString("com.veltevik.EVENT_URI");

        // Must run before the chrome branch below, because it can overwrite needHistoryLayout.
        applyUiType(eventUri);

        webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
		webView.setCallbackManager(callbackManager);
		// Must follow the findViewById above, since it configures webView.
		performAutoLogin();

		histroyBtnLayout = (LinearLayout) findViewById(R.id.history_btn_layout);
		noseeEventLayout = (LinearLayout) findViewById(R.id.nosee_event);
		// The nosee_event layout stays hidden in every mode; only the close image and the history
		// bar change.
		noseeEventLayout.setVisibility(View.GONE);

		ImageView closeNormalBtnLayout = (ImageView)findViewById(R.id.btn_close_normal);
		closeNormalBtnLayout.setVisibility(View.GONE);
		if (noSeeEvent) {
			histroyBtnLayout.setVisibility(View.GONE);
			noseeEventLayout.setVisibility(View.GONE);

			closeNormalBtnLayout.setOnClickListener(closeTodayListener);
			closeNormalBtnLayout.setVisibility(View.VISIBLE);
		}
		else if (needHistoryLayout) {
			histroyBtnLayout.setVisibility(View.VISIBLE);
			noseeEventLayout.setVisibility(View.GONE);
		}
		else {
			histroyBtnLayout.setVisibility(View.GONE);
			noseeEventLayout.setVisibility(View.GONE);

			closeNormalBtnLayout.setOnClickListener(closeListener);
			closeNormalBtnLayout.setVisibility(View.VISIBLE);
		}

		backButton = (ImageButton) findViewById(R.id.btn_back);
		forwardButton = (ImageButton) findViewById(R.id.btn_forward);

		// Disabled until onPageFinished in navigation mode reports real history.
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);

		backButton.setOnClickListener(backListener);
		forwardButton.setOnClickListener(forwardListener);

		ImageButton reloadButton = (ImageButton) findViewById(R.id.btn_reload);
		ImageButton closeButton = (ImageButton) findViewById(R.id.btn_close_history_layout);

		reloadButton.setOnClickListener(reloadListener);
		closeButton.setOnClickListener(closeListener);
	}

    /**
     * NONE forces the plain chrome and NAVIGATION forces the navigation bar; any other type leaves
     * the intent extra's value.
     */
    private void applyUiType(String eventUri) {
        if (eventUri != null) {
            TmonWebViewUiType uiType = TmonWebViewUiType.getUiType(eventUri);
            switch (uiType) {
                case UI_TYPE_NONE:
                    needHistoryLayout = false;
                    break;
                case UI_TYPE_NAVIGATION:
                    needHistoryLayout = true;
                    break;
            }
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so when no login is pending the event URL is loaded again each
		// time the screen returns.
		checkToken();	 // 로그인 필요시 로그인 요청

        // keep WebView
        if (webView != null && webView.getWebView() != null) {
            webView.resumeWebView(webView.getWebView());
        }

		// Checked after checkToken so the flag reflects the URL just checked.
		if (needLoginRedirect && !Preferences.isLogined()) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, 114);
		}
	}

	/**
	 * Decides between holding the load for login and loading the event URL; a URL that cannot be
	 * parsed closes the screen.
	 */
	private void checkToken() {

		try	{
			String query = null;
			if (!TextUtils.isEmpty(eventUri)) {
				URI tmpUri = new URI(eventUri);
				query = tmpUri.getQuery();
			}

			// Plain substring test on the raw query, so the flag matches anywhere in it.
			if (query != null && query.contains(TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY)) {
				if (!Preferences.isLogined()) {
					needLoginRedirect = true;
				}
			}

		}
		catch (Exception exception)	{
			// The return keeps a bad URL from being loaded while the screen closes.
			TmonApp.toastText(getString(R.string.invalid_event_url), Toast.LENGTH_SHORT);

			Log.line(6, TAG);
			Log.e(TAG, "ERROR: " + exception.toString());
			Log.line(6, TAG);
			finish();
			return;
		}

		if (!needLoginRedirect) {
			loadEventUrl(eventUri);
		}
	}

	private void loadEventUrl(final String eventUri) {
		// Opens the network error page when offline; otherwise honors the shared error-page flags,
		// then loads eventUri wrapped as the "url" parameter of the "mredirect" path.
		final boolean isNetworkAvailable = TmonApp.isNetworkAvailable();

		if (Log.DEBUG) {
			Log.v("url : " + eventUri);
		}

		if (!isNetworkAvailable) {
			/**
			 * 네트워크 접속 에러 페이지 노출
			 */
			Tmon.openNetworkErrorPage(this);
		}
		else {
			/**
			 * 정상 접속
			 */
			webView.getWebView().setNetworkAvailable(isNetworkAvailable);
			if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
				finish();
			}
			else {
				// compareAndSet clears the retry flag in the same step, so only one load sees it;
				// a blank page is loaded first.
				if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
					webView.loadUrl("about:blank");
					Log.d(TAG, "retryUrl:" + retryUrl);
				}
				if (webView != null) {
					// Because loads go through "mredirect", isRedirectUrl filters that word so the
					// wrapper page is not timed.
					WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
							.addQueryParams("url", eventUri)
							.build();

					webView.loadArgs(getString(R.string.title_event), param);
				}
			}
		}
	}

	/**
	 * Example: lastUrl null gives true for any URL; lastUrl set and ".../MRedirect?url=x" gives
	 * true via the lowercase test; otherwise false.
	 */
	private boolean isRedirectUrl(String urlString) {
		if (TextUtils.isEmpty(lastUrl) || urlString.toLowerCase().contains("mredirect")) {
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any exception from the callback manager is logged so the request-code handling below
		// still runs.
		try {
			callbackManager.onActivityResult(requestCode, resultCode, intent);
		}
		catch (Exception exception) {
			TmonCrashlytics.logException(exception);
		}

		switch (requestCode) {
		case 114:
			if (Preferences.isLogined()) { // 로그인 성공
				needLoginRedirect = false;
				// Resumes at the link that triggered login if there was one, else at the event
				// URL.
				loadEventUrl(TextUtils.isEmpty(lastUrl) ? eventUri : lastUrl);
			}
			else { // 로그인 실패
				TmonApp.toastText(getString(R.string.msg_login_need_event), Toast.LENGTH_LONG);

				try	{
					String query = null;
					// Prefers the web view's current URL; if that query still carries the login
					// flag, the page cannot be shown without login, so the screen closes.
					if (!TextUtils.isEmpty(webView.getUrl())) {
						URI uri = new URI(webView.getUrl());
						query = uri.getQuery();
					}
					else {
						URI uri = new URI(eventUri);
						query = uri.getQuery();
					}

					if (query != null && query.contains(TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY)) {
						// 로그인이 필요한 페이지이므로 화면을 닫음
						finish();
					}
				}
				catch (URISyntaxException exception) {
					TmonCrashlytics.logException(exception);
				}
			}

			break;

		case 119:
			// Only result code 4 from request 119 resets the footer's open status.
			if (4 == resultCode) {
				if (webView != null) {
					webView.setFooterOpenStatus(false);
				}
			}
			break;

		default:
			break;
		}

		// The superclass sees the result after this class has handled it.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Sets up webView: wide viewport plus overview and zoom from extras, the routing and
	 * load-timing client, footer margins, two JavaScript interfaces and the download listener.
	 */
	private void performAutoLogin() {
		boolean enabledFooter = true;

		if (webView != null) {
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(loadOverviewMode);
			webView.getSettings().setBuiltInZoomControls(supportZoom);
			webView.getSettings().setSupportZoom(supportZoom);

			webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(this) {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
					// The default true stops the WebView from loading the URL itself; only the
					// final branch lets the base client decide.
					boolean isShouldOverride = true;
					if (TmonApp.isNetworkAvailable2()) {
						if (Log.DEBUG) {
							Log.d(TAG, "shouldOverrideUrlLoading url = " + urlString);
						}
						// Recorded before routing so a return from login can load this URL.
						lastUrl = urlString;

						// Login-flagged link while logged out: the WebView does not navigate, and
						// onActivityResult loads lastUrl after a successful login.
						if (urlString.contains(TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY) && !Preferences.isLogined()) {
							Intent loginIntent = new Intent(EventBrowserActivity.this, com.veltevik.activity.LoginActivity.class);
							startActivityForResult(loginIntent, 114);
						}
						/**
						 * EAN 이동시 본 웹뷰종료하고 MyTmon으로 보낸다
						 */
						else if (EanValidator.validate(urlString)) {
							MyTmonActivity.eanAction(EventBrowserActivity.this, urlString);
							finish();
						}
						else if (WhereWearValidator.validateWhereWearDealDetail(urlString)) {
							WhereWearMainActivity.startWhereWearMainActivity(EventBrowserActivity.this, urlString);
							finish();
						}
						else {
							isShouldOverride = super.shouldOverrideUrlLoading(view, urlString);
						}

					}
					else {
						/**
						 * 네트워크 접속 에러 페이지 노출
						 */
						Tmon.openNetworkErrorPage(EventBrowserActivity.this);
					}

					// When offline, true is returned as well, so the WebView stays put while the
					// error page opens.
					return isShouldOverride;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					if (Log.DEBUG) {
						Log.d(TAG, "onReceivedError : failingUrl = " + failingUrl + "| errorCode = " + errorCode + "| description = " + description);
					}
				}

				@TargetApi(22)
				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);

					if (Log.DEBUG) {
						StringBuilder sb = new StringBuilder();
						sb.append("onReceivedError : ");

						if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							String url = "url = " + request.getUrl();
							sb.append(url);
						}

						if (error != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
							sb.append("| error code : " + error.getErrorCode()).append("| error message : " + error.getDescription());
						}
						Log.d(TAG, sb.toString());
					}
				}

				@Override
				public void onPageStarted(WebView view, String urlString, Bitmap favicon) {
					// Posted on every page start, before the timing gate.
					postEvent(new ResponseEvent(0, new Object[] { urlString }));

					// A new load is timed only when no tracked load is running and the URL is not
					// a redirect.
					if (pageFinished) {
						if (!isRedirectUrl(urlString)) {
							pageFinished = false;

							if (Log.DEBUG) {
								Log.d(TAG, "onPageStarted url = " + urlString);
							}

							// Cancels any earlier timer so only one can fire.
							if (loadTimer != null) {
								loadTimer.cancel();
								loadTimer.purge();
							}

							loadTimer = new Timer();
							// 30 * 1000 ms is thirty seconds; loaderTask then messages
							// timeoutHandler.
							loadTimer.schedule(new loaderTask(), 30 * 1000);

							if (Log.DEBUG) {
								Log.d(TAG, "myTimer " + loadTimer + " started");
							}

							retryUrl = urlString;

							if (retryRequested) {
								retryRequested = false;
							}
						}
					}
				}

				@Override
				public void onPageFinished(WebView view, String urlString) {
					// 로드가 시작된 경우에만 한 번 처리한다
					if (!pageFinished) {
						pageFinished = true;
						if (Log.DEBUG) {
							Log.d(TAG, "onPageFinished url = " + urlString);
						}

						// Dismisses the timeout dialog if the page finished after the dialog
						// appeared.
						if (loadFailDialog != null && loadFailDialog.isShowing()) {
							loadFailDialog.cancel();
						}

						if (loadTimer != null) {
							loadTimer.cancel();
							loadTimer.purge();

							if (Log.DEBUG) {
								Log.d(TAG, "myTimer " + loadTimer + " canceled");
							}
						}

						// Back and forward states are refreshed only in navigation mode, where
						// those buttons are shown.
						if (needHistoryLayout) {
							updateNavButtons(view);
						}
					}
				}
			});

			Bundle bundle = getIntent().getExtras();
			// The footer extra applies only when present; false replaces the outer layout's params
			// with full size and zero margins.
			if (bundle != null && !bundle.isEmpty() && bundle.containsKey("enabled_footervisibility")) {
				enabledFooter = bundle.getBoolean("enabled_footervisibility");
				if (!enabledFooter) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(0, 0, 0, 0);
					LinearLayout layout = (LinearLayout) findViewById(R.id.event_activity_layout);
					layout.setLayoutParams(params);
				}
			}

			if (Log.DEBUG)	{
				Log.i(TAG, "enableFooter : %b" + enabledFooter);
			}

			// Page scripts reach these objects under the names "tmon_ad_link" and "tmon_ad_event";
			// both receive the footer flag.
			webView.addJavascriptInterface(new LinkJavascriptInterface(this, enabledFooter), "tmon_ad_link");
			webView.addJavascriptInterface(new EventBrowserJavascriptInterface(this, enabledFooter), "tmon_ad_event");

			webView.setDownloadListener(new DownloadListener() {
				@Override
				@SuppressLint("NewApi")
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					// Only one pending download is kept; a new one replaces it before the
					// permission result comes back.
					downloadParams = new Params(url, contentDisposition, mimetype);
					if (PermissionManager.isAllowedPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
						downloadFile();
					}
					else {
						// Request code 3 matches the check in onRequestPermissionsResult.
						PermissionManager.requestPermission(activity, 3);
					}
				}
			});
		}
	}

	private Params downloadParams;

	/**
	 * Completion receivers still registered; each removes itself when it fires, and onDestroy
	 * unregisters the rest.
	 */
	private final List<BroadcastReceiver> downloadReceivers = new ArrayList<BroadcastReceiver>();

	private BroadcastReceiver trackReceiver(BroadcastReceiver receiver) {
		downloadReceivers.add(receiver);
		return receiver;
	}

	/**
	 * URL, Content-Disposition and MIME type of the pending download.
	 */
	class Params {
		public String url;
		public String contentDisposition;
		public String mimeType;

		public Params(String url, String contentDisposition, String mimeType) {
			this.url = url;
			this.contentDisposition = contentDisposition;
			this.mimeType = mimeType;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 3) {
			// A denial or an empty result shows the permission dialog instead of downloading.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				downloadFile();
			}
			else {
				new AllowCheckPermissionDialog(activity, 3).show();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void downloadFile() {
		String url = downloadParams.url;
		String contentDisposition = downloadParams.contentDisposition;
		String mimeType = downloadParams.mimeType;

		Uri target = Uri.parse(url);
		String fileName = target.getLastPathSegment();

		// 기본 파일명은 url에 기반하고, contentDisposition에 파일명이 있으면 그것을 사용합니다.
		int filenameIndex = contentDisposition.toLowerCase().lastIndexOf("filename=");
		if (filenameIndex >= 0) {
			// contentDisposition에 파일이름이 명시되어 있는 경우 - filename="xxx" 형태
			fileName = contentDisposition.substring(filenameIndex + 9).replaceAll("\"", "").replaceAll("'", "");

			int semicolonIndex = fileName.indexOf(";");
			if (semicolonIndex > 0) {
				fileName = fileName.substring(0, semicolonIndex);
			}
		}
		fileName = toPlainFileName(fileName, url, mimeType);

		// DownloadManager exists only from Gingerbread on; older systems get the URL in a viewer
		// intent.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(target);
			startActivity(intent);
		}
		else {
			DownloadManager.Request request = new DownloadManager.Request(target);
			String description = target.toString();
			String title = fileName;

			request.setTitle(title);
			request.setDescription(description);
			request.setMimeType(mimeType);

			// Saved in a public external folder; mkdir makes sure that folder exists.
			request.setDestinationInExternalPublicDir("TMON", fileName);
			Environment.getExternalStoragePublicDirectory("TMON").mkdir();

			DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			downloadManager.enqueue(request);

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

			// A receiver is registered for each download and tracked in downloadReceivers.
			registerReceiver(trackReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					AlertDialog.Builder builder = new AlertDialog.Builder(EventBrowserActivity.this);
					builder.setTitle(R.string.download_complete);

					// MIME types containing "image" get the gallery message; all others get the
					// folder message.
					if (downloadParams.mimeType.toLowerCase().indexOf("image") > -1) {
						builder.setMessage(getString(R.string.check_photo_in_gallery, "TMON"));
					}
					else {
						builder.setMessage(getString(R.string.check_photo_in_folder, "TMON"));
					}

					builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});

					builder.setCancelable(true);
					builder.create().show();

					// Removed from the list before unregistering, so onDestroy will not unregister
					// it a second time.
					downloadReceivers.remove(this);
					unregisterReceiver(this);
				}
			}), intentFilter);
		}

	}

	/**
	 * Keeps only the text after the last '/' or '\', e.g. "../x/y.apk" becomes "y.apk"; null,
	 * empty, "." or ".." fall back to URLUtil.guessFileName.
	 */
	private static String toPlainFileName(String name, String url, String mimeType) {
		if (name != null) {
			name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		}
		if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
			return URLUtil.guessFileName(url, null, mimeType);
		}
		return name;
	}

	/**
	 * Mirrors the WebView's history: back and forward are enabled only when there is somewhere to
	 * go.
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
	protected void onPause() {
		super.onPause();

		// keep WebView
		if (webView != null && webView.getWebView() != null) {
			webView.pauseWebView(webView.getWebView());
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.finish();
		}

		if (loadFailDialog != null && loadFailDialog.isShowing()) {
			loadFailDialog.cancel();
		}

		// Cancelled so no timeout message arrives after destruction.
		if (loadTimer != null) {
			loadTimer.cancel();
			loadTimer.purge();
		}

		for (BroadcastReceiver receiver : downloadReceivers) {
			unregisterReceiver(receiver);
		}
		downloadReceivers.clear();

		// Guarded so a failed unregister cannot stop super.onDestroy.
		try	{
			EventBusProvider.getInstance().getBus().unregister(this);
		}
		catch (Exception exception)	{
			if (Log.DEBUG) {
				Log.e(exception.getMessage());
			}
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// In navigation mode, back walks web history first; otherwise, or with no history, the
		// screen closes.
		if (needHistoryLayout && webView != null && webView.canGoBack()) {
			webView.goBack();
		}
		else {
			finish();
		}
	}

	@Subscribe
	public void handleMainActivityFinishEvent(AppFinishEvent event) {
		if (Log.DEBUG) {
			Log.d("event : " + event);
		}

		finish();
	}

	@Override
	public void finish() {
		// Every close path, including the bus event, plays the exit animation matching onCreate's.
		overridePendingTransition(R.anim.none, R.anim.zoom_out);

		super.finish();
	}

	private void postEvent(ResponseEvent event) {
		EventBusProvider.getInstance().getBus().post(event);
	}

	/**
	 * Runs on the Timer's own thread, so it only passes a message to timeoutHandler on the UI
	 * thread.
	 */
	class loaderTask extends TimerTask {
		@Override
		public void run() {
			timeoutHandler.sendEmptyMessage(0);
		}
	}
}
