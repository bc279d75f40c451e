/*
 * Shows an account web page inside a native screen and links that page to login, cart, payment,
 * gallery upload and further screens. onCreate reads its settings from intent extras, builds the
 * bars and registers four JavaScript bridges. Each onResumeFragments then either asks for login or
 * loads the page, which is wrapped in an "mredirect" parameter. The flags pageLoaded, firstLoad,
 * refreshOnResume and forceRefresh together decide whether a resume reloads the page, and
 * pendingNavigation lets only one bridge-driven launch through until the next resume. Child
 * screens are copies of this activity started for a result, and onActivityResult sends each
 * request code to a reload, a finish, a JavaScript callback or a further launch. Callbacks that
 * the page hands over (goBuyCallback, addToCartCallback) are kept until a later activity result or
 * bus event answers them, and then cleared.
 */
package com.veltevik.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.mytmon.holderset.DeliveryTrackingHolder;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.MyTmonMenuType;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EanValidator;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.HttpFileUploader;
import com.veltevik.util.Log;
import com.veltevik.util.MyTmonUrlUtil;
import com.veltevik.util.PermissionManager;
import com.veltevik.util.RealPathUtil;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.TmonGalleryImageUploadInterface;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;
import com.veltevik.widget.AllowCheckPermissionDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * A screen that can open copies of itself for nested pages, so most of its state is per instance,
 * while a few Tmon static flags are shared across all open copies.
 */
public class MyTmonActivity extends TmonActivity {

	public static final String TAG = "TMON: MyTmonActivity";

	/**
	 * Passed as the ratio to EtcUtils.isChangeVisibleDisplayHeight in changeShowStatusBottomBar;
	 * it is public, static and not final, so a change here affects every instance.
	 */
	public static int RATIO_TO_CHECK_SHOW_KEYBOARD = 6;

	protected static final int MENU_REFRESH = 1;

	public TmonWebViewLayout webView;

	private String title;
	/**
	 * Menu id from the extras, -1 when absent; performAutoLogin compares it with MENU_FAQ, and
	 * push handling passes it to getPushUrl.
	 */
	private int myTmonId;
	/**
	 * Starts as the extra value, but may get push path segments added in onCreate, be rebuilt by
	 * buildDeliveryUrl in loadPage, or be replaced by lastOverrideUrl after a login result;
	 * isSameUrl compares against whatever value it holds now.
	 */
	private String webUrl;
	private String launchType;
	/**
	 * Defaults to true, so a launch without this extra asks for login on every resume until the
	 * user is logged in.
	 */
	private boolean loginRequired;


	private boolean keyboardResize = false;
	private boolean showCart;
	private boolean showTabBar;
	/**
	 * When false, onBackPressed never walks the web history and leaves the screen instead.
	 */
	private boolean canGoBack;

	/**
	 * Read by checkToken on every reload decision; when true, loadPage reloads even if the page
	 * has already reported itself as loaded.
	 */
	private boolean forceRefresh;

	public TmonTabBarView tabBar;
	public View tabBarGradient;
	public SlimNavigationBarView slimNaviBar;
	private LinearLayout footerView = null;

	private MessageProgress progressView;

	/**
	 * Taken with compareAndSet by the showView and findRoute bridges, so only the first of several
	 * fast calls launches something; onResumeFragments and the findRoute failure paths release it.
	 * Bridge calls arrive off the UI thread, which is why an atomic is used.
	 */
	private AtomicBoolean pendingNavigation = new AtomicBoolean(false);
	/**
	 * Set by the page through mytmonLoaded or setIsLoaded; while true, loadPage skips plain
	 * reloads, and a network retry clears it.
	 */
	private AtomicBoolean pageLoaded = new AtomicBoolean(false); 

	/**
	 * Extra value, not a result code: 212 gives close-button mode with zoom animations and a
	 * hidden tab bar, and 213 makes loadPage post the user number.
	 */
	private int requestCode = -1;
	/**
	 * Comma-separated push extra; its first two parts become extraPathOne and extraPathTwo, which
	 * are added to webUrl.
	 */
	private String c2dmRsvExtra;
	private String extraPathOne;
	private String extraPathTwo;

	public static final int PAGE_TYPE_ID_RECENT = 10001;

	private final Handler handler = new Handler();
	/**
	 * Makes sure the first resume loads the page even when refreshOnResume is false.
	 */
	private AtomicBoolean firstLoad = new AtomicBoolean(true);
	/**
	 * Comes from EXTRA_IS_REFRESH (default true). It is cleared for eanDetailBuy paths, after
	 * gallery and permission results, and when a login returns to a screen opened from a deal
	 * detail, so that coming back does not reload over the page's state.
	 */
	private boolean refreshOnResume = true;

	/**
	 * Gets every onActivityResult before this class handles it.
	 */
	private CallbackManager facebookCallbackManager;

	/**
	 * Shared between the upload worker thread and sendUploadResult; null means the upload failed
	 * and makes sendUploadResult report an empty result.
	 */
	private HttpFileUploader httpFileUploader;

	/**
	 * Kept so that children started from showView inherit ADJUST_RESIZE through
	 * EXTRA_KEYBOARD_RESIZE.
	 */
	private int softInputMode = 0x0;
	/**
	 * Held in a field so onStop removes the same instance that onStart added.
	 */
	private View.OnLayoutChangeListener layoutChangeListener = null;

	// 딜 상세에서 열린 경우 true
	private boolean detailViewFromDealDetail = false;
	/**
	 * Set on every online navigation the client intercepts; after a successful login result (114)
	 * it takes the place of webUrl, so the user goes back to the page they were on.
	 */
	private String lastOverrideUrl = null;

	/**
	 * Registered as "tmon_ad_webview"; onActivityResult also calls it directly to resume a
	 * purchase that was put on hold for login.
	 */
	private TmonDealDetailWebViewJavascriptInterface dealDetailInterface = null;
	/** TmonDealDetailWebViewJavascriptInterface가 로그인 페이지로 이동하기 전에 goBuyDeal 파라미터를 백업한다. */
	private TmonWebViewJavascriptInterface.CallbackParamBackup callbackParamBackup = new TmonWebViewJavascriptInterface.CallbackParamBackup();

	/**
	 * While true and the user is logged in, every finished page load runs the page's afterLogin
	 * callback.
	 */
	private boolean loginCallbackEnabled = true;

	/**
	 * Static launcher for pages that EanValidator accepts. The caller may pass a non-activity
	 * context, so FLAG_ACTIVITY_NEW_TASK is added. Tab bar, cart, login, refresh-on-resume and
	 * back-history are all turned off, so back closes the screen straight away.
	 */
	public static void eanAction(Context context, String url) {

		if (Log.DEBUG) {
			Log.line(5, TAG);
			Log.d(TAG, "[eanAction] " + url);
			Log.line(5, TAG);
		}

		Intent toMyTmon = new Intent(context, MyTmonActivity.class);
		toMyTmon.putExtra("com.veltevik.TITLE", EanValidator.getTitle(url));
		toMyTmon.putExtra("com.veltevik.WEB_URL", url);
		toMyTmon.putExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", false);
		toMyTmon.putExtra("com.veltevik.EXTRA_SHOW_CART", false);
		toMyTmon.putExtra("com.veltevik.LOGIN_REQUIRED", false);
		toMyTmon.putExtra("com.veltevik.EXTRA_IS_REFRESH", false);
		toMyTmon.putExtra("com.veltevik.CAN_GO_BACK", false);
		toMyTmon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(toMyTmon);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.my_tmon_activity);

		if (Log.DEBUG) {
			Log.d(TAG, "onCreate()");
		}

		// get intent data
		Intent intent = getIntent();
		// Each extra has a default; missing booleans mostly fall back to true, except
		// FORCE_REFRESH, KEYBOARD_RESIZE and DETAIL_VIEW_FROM_DEAL_DETAIL.
		myTmonId = intent.getIntExtra("com.veltevik.MYTMON_ID", -1);
		title = intent.getStringExtra("com.veltevik.TITLE");
		webUrl = intent.getStringExtra("com.veltevik.WEB_URL");
		canGoBack = intent.getBooleanExtra("com.veltevik.CAN_GO_BACK", true);
		forceRefresh = intent.getBooleanExtra("com.veltevik.FORCE_REFRESH", false);
		loginRequired = intent.getBooleanExtra("com.veltevik.LOGIN_REQUIRED", true);
		launchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE");
		c2dmRsvExtra = intent.getStringExtra("com.veltevik.EXTRA_C2DM_RSV");
		requestCode = intent.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1);
		keyboardResize = intent.getBooleanExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", false);
		showTabBar = intent.getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", true);
		showCart = intent.getBooleanExtra("com.veltevik.EXTRA_SHOW_CART", true);
		detailViewFromDealDetail = intent.getBooleanExtra("com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL", false);

		// buyList 페이지는 항상 탭바를 보여준다
		if (!showTabBar && isBuyListUrl(webUrl)) {
			showTabBar = true;
		}

		if (Log.DEBUG) {
			Log.w(TAG, "[onCreate] Title: " + title + ", Url: " + webUrl
					+ ", loginRequired: " + loginRequired + ", canGoBack: "
					+ canGoBack + ", isShowTabBar: " + showTabBar);
		}

		// 페이지 Refresh 처리
		refreshOnResume = intent.getBooleanExtra("com.veltevik.EXTRA_IS_REFRESH", true);

		// 진입 animation 처리
		overrideEnterTransition();

		// Delivery status pages turn off the delivery-tracking tooltip before the page is shown.
		if (webUrl != null && webUrl.contains("DeliveryStatus")) {
			DeliveryTrackingHolder.suppressToolTip(this);
		}

		// With resize the web view shrinks above the keyboard; otherwise the keyboard starts
		// hidden and the window pans.
		if (keyboardResize) {
			softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		} else {
			softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
		}

		getWindow().setSoftInputMode(softInputMode);

		// The slim bar serves as the support action bar, so the title and buttons set below appear
		// there.
		slimNaviBar = (SlimNavigationBarView) this
				.findViewById(R.id.slim_navigation_bar);
		this.setSupportActionBar(slimNaviBar);

		tabBar = (TmonTabBarView) this.findViewById(R.id.tab_bar);
		tabBarGradient = this.findViewById(R.id.tabbar_gradient);

		footerView = (LinearLayout) findViewById(R.id.footer);

		// The footer, the tab bar and its gradient share one visibility. The tab bar is marked as
		// on the "mytmon" tab even when it is hidden.
		int visible = showTabBar ? View.VISIBLE : View.GONE;
		tabBar.selectedTabBar("mytmon");
		footerView.setVisibility(visible);
		tabBar.setVisibility(visible);
		tabBarGradient.setVisibility(visible);

		slimNaviBar.setTitle(title);

		if (requestCode == 212) { // shows close button
									// instead of back
									// button
			slimNaviBar.setCloseButtonVisibility(View.VISIBLE);
			slimNaviBar.setCloseButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			// Close-button mode hides the tab bar and gradient but leaves the footer at the
			// visibility set above.
			tabBar.setVisibility(View.GONE);
			tabBarGradient.setVisibility(View.GONE);

		} else {
			// The cart button and its count badge follow showCart together.
			slimNaviBar.setCartButtonVisibility(showCart ? View.VISIBLE
					: View.GONE);
			slimNaviBar.setCartCountVisibility(showCart ? View.VISIBLE
					: View.GONE);

			slimNaviBar.setBackButtonVisibility(View.VISIBLE);
			// Goes through onBackPressed, so the page hooks and web history below apply before the
			// screen closes; the GA event logs webUrl as it is at click time.
			slimNaviBar.setBackButtonOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
					GAManager.getInstance().setEventTrackingMyTmonBackClick(
							webUrl);
				}
			});
		}

		// C2DM param setting
		if (!TextUtils.isEmpty(c2dmRsvExtra)) {
			// Worked example: extra "123, 45" with webUrl ".../x" gives extraPathOne "123" and
			// extraPathTwo "45" (trimmed), and webUrl becomes ".../x/123/45". An extra with one
			// part only uses getPushUrl when launchType is "qna", and otherwise appends "/123".
			String[] rsv = c2dmRsvExtra.split(",");
			if (rsv.length >= 1 && !TextUtils.isEmpty(rsv[0])) {
				extraPathOne = rsv[0].trim();
			}

			if (rsv.length >= 2 && !TextUtils.isEmpty(rsv[1])) {
				extraPathTwo = rsv[1].trim();
			}

			// webview가 열리기 전이므로 String으로만 url을 조합한다
			if (extraPathTwo != null) {
				webUrl += "/" + extraPathOne + "/" + extraPathTwo;
			} else if ("qna".equals(launchType)) { // 나의 문의
				webUrl = MyTmonUrlUtil.getPushUrl(myTmonId, c2dmRsvExtra);
			} else {
				webUrl += "/" + extraPathOne;
			}
		}

		// The layout shows the full-screen progress view, and its own loading bar is turned off.
		progressView = (MessageProgress) findViewById(R.id.empty_loading);
		webView = (TmonWebViewLayout) this.findViewById(R.id.tmonwebview);
		webView.setMessageProgress(progressView);
		webView.setShowLoadingBar(false);
		
		webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(
				this) {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// When offline, the network error page opens and true is returned, so the web view
				// does not try the load.
				if (TmonApp.isNetworkAvailable2()) {
					boolean result = true;

					// 마지막으로 이동한 url을 저장한다.
					lastOverrideUrl = url;

					if (Log.DEBUG) {
						Log.line(4, TAG);
						Log.i(TAG, "[shouldOverrideUrlLoading] " + url);
						Log.w(TAG, "[shouldOverrideUrlLoading] " + webUrl);
					}
					
					// Three routes: a different URL that EanValidator accepts opens a new copy of
					// this screen; a web deal-detail URL opens the native detail through Mover,
					// unless this screen came from a deal detail; anything else gets the default
					// handling. The first two return true, so the web view stays on the current
					// page.
					boolean equal = isSameUrl(url);
					boolean validate = EanValidator.validate(url);

					if (Log.DEBUG) {
						Log.v(TAG, "[shouldOverrideUrlLoading] Equal: " + equal
								+ ", Validate: " + validate);
						Log.line(4, TAG);
					}

					if (!equal && validate) {
						eanAction(getApplicationContext(), url);
					} else if (!detailViewFromDealDetail
							&& WebDealDetailValidator
									.validateWebDealDetail(url)) {
						// The rebuilt URL is only shown in the info toast; Mover gets the raw url,
						// the tag "web_view" and the URL of the page that is currently loaded.
						String parsedUrl = WebDealDetailValidator
								.rebuildWebDealUrl(url);
						MoverUtil._showCallAppInfoToast(MyTmonActivity.this, 2,
								"URL", "[shouldOverrideUrlLoading]", parsedUrl);
						try {
								Mover mover = new Mover.Builder(MyTmonActivity.this)
										.setWebDealDetail(url, "web_view", view.getUrl(),
												null)
										.build();
							mover.move(1);
						} catch (Mover.MoverException e) {
							e.printStackTrace();
						}
					} else {
						result = super.shouldOverrideUrlLoading(view, url);
					}
					return result;
				} else {
					Tmon.openNetworkErrorPage(MyTmonActivity.this);
					return true;
				}
			}

			// Compares only scheme, host and last path segment, and counts two null last segments
			// as equal. For example, scheme https, host h, paths "/a/detail?id=1" and
			// "/b/detail?id=2" count as the same, because the earlier path segments and the query
			// are ignored.
			private boolean isSameUrl(String url) {
				Uri orgUri = Uri.parse(webUrl);
				Uri newUri = Uri.parse(url);

				if (Log.DEBUG) {
					Log.v(TAG, "[ORG]URI: " + orgUri);
					Log.v(TAG, "[ORG]SCHEME: " + orgUri.getScheme());
					Log.v(TAG, "[ORG]HOST: " + orgUri.getHost());
					Log.v(TAG, "[ORG]LASTPATHSEGMENT: " + orgUri.getLastPathSegment());
					Log.v(TAG, "[NEW]URI: " + newUri);
					Log.v(TAG, "[NEW]SCHEME: " + newUri.getScheme());
					Log.v(TAG, "[NEW]HOST: " + newUri.getHost());
					Log.v(TAG, "[NEW]LASTPATHSEGMENT: " + newUri.getLastPathSegment());
				}

				return orgUri != null
						&& newUri.getScheme().equals(orgUri.getScheme())
						&& newUri.getHost().equals(orgUri.getHost())
						&& ((newUri.getLastPathSegment() != null && newUri
								.getLastPathSegment().equals(
										orgUri.getLastPathSegment()))
						|| (newUri.getLastPathSegment() == null && orgUri
								.getLastPathSegment() == null));
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Any load error opens the network error page, and only then does the superclass
				// handling run.
				Tmon.openNetworkErrorPage(MyTmonActivity.this);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// Runs after every finished page, not only the first one, so each navigation while
				// logged in calls the page's afterLogin with true.
				if (com.veltevik.preferences.Preferences.isLogined() && loginCallbackEnabled) {
					String callback = "TMON.oDealMain.oCallWeb.afterLogin";
					// callback javascript format(ex: "callback(param);")
					String javaScript = MyTmonUrlUtil.makeJavaScriptFormat(callback, true);
					
					MoverUtil._showCallAppInfoToast(MyTmonActivity.this, 3, javaScript, callback, String.valueOf(true));
					webView.loadUrl(javaScript);
				}
			}
		});

		// Page scripts reach these four bridges by the names given here; renaming one breaks the
		// calls on the page.
		webView.addJavascriptInterface(new EventBrowserJavascriptInterface(this), "tmon_ad_event");
		
		webView.addJavascriptInterface(new MyTmonJavascriptInterface(), "tmon_ad_mytmon");
		
		// Kept in a field because onResumeFragments resets its loaded state and the payment
		// results read and clear its flags.
		cartInterface = new CartJavascriptInterface(this);
		webView.addJavascriptInterface(cartInterface, "tmon_ad_cart");
		
		dealDetailInterface =  new TmonDealDetailWebViewJavascriptInterface(this, webView,
				facebookCallbackManager);
		
		webView.addJavascriptInterface(dealDetailInterface, "tmon_ad_webview");
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new TmonWebChromeClient() {
			@Override
			public void onDialogDismiss() {
				super.onDialogDismiss();
				// KK 19버전 예외: 다이얼로그가 닫히면 강제 터치이벤트를 만든다.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
					simulateTouch();
				}

			}
		});

		webView.setEventListener(new TmonWebViewLayout.EventListener() {

			@Override
			public void onStatusReceive(String isAttenItem) {
			}
		});

		facebookCallbackManager = CallbackManager.Factory.create();

		// Subscribes handleResponseEvent to the shared bus; onDestroy must unregister it, or the
		// bus keeps this activity.
		EventBusProvider.getInstance().getBus().register(this);
		
		// The default result is OK; later setResult calls (request 215, cancelled logins, drawer
		// change) replace it.
		this.setResult(RESULT_OK);
		
		// Runs after refreshOnResume has been read from the extras, so an eanDetailBuy path always
		// turns it off.
		checkDetailBuyPath(webUrl);
		
	}
	/**
	 * Saves the five purchase arguments under key 127 and then starts login with the same code;
	 * onActivityResult case 127 reads them back and resumes the purchase if the login succeeded.
	 */
	private void backupAndLogin(String dealId, String optionId, String count, String shipping, String payType) {
		callbackParamBackup.setParams(127, dealId, optionId, count, shipping,
				payType);
		Intent login = new Intent(this, LoginActivity.class);
		startActivityForResult(login, 127);
	}
	
	/**
	 * True only when the last path segment is exactly "buyList". For example, a path ending
	 * "/buyList" with any query matches, but "/buyList/2" does not.
	 */
	private boolean isBuyListUrl(String webUrl) {
		if (!TextUtils.isEmpty(webUrl)) {
			Uri uri = Uri.parse(webUrl);
			String pathSegment = uri.getLastPathSegment();
			if (!TextUtils.isEmpty(pathSegment)) {
				if ("buyList".equals(pathSegment)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Substring test on the path only, so any path that contains "eanDetailBuy" turns off reload
	 * on resume.
	 */
	private void checkDetailBuyPath(String webUrl) {
		if (!TextUtils.isEmpty(webUrl)) {
			Uri uri = Uri.parse(webUrl);
			String path = uri.getPath();
			if (!TextUtils.isEmpty(path)) {
				if(path.contains("eanDetailBuy")) {
					refreshOnResume = false;
				}
			}
		}
	}

	/**
	 * Runs on every resume, including returns from child screens and login.
	 */
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		if (Log.DEBUG) {
			Log.d("loginRequired : " + loginRequired + ", isLogined : "
					+ Preferences.isLogined());
		}

		// Returning here means any screen launched by a bridge has closed, so the next bridge
		// navigation may go ahead.
		pendingNavigation.set(false);

		// There is no return after starting login, but the block below is also skipped, because
		// the user is still logged out and login is required. The login result (116) then either
		// finishes this screen or reloads it.
		if (loginRequired && !Preferences.isLogined()) {
			Intent login = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivityForResult(login, 116);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		}

		if (Preferences.isLogined() || !loginRequired) {

			boolean isNetAlive = TmonApp.isNetworkAvailable();

			if (!isNetAlive) {
				Tmon.openNetworkErrorPage(MyTmonActivity.this);
			} else {

				if (Log.DEBUG) {
					Log.v(TAG,
							"-----------------> [TmonApp.isNetworkAvailable()] "
									+ isNetAlive + ", Do refresh: "
									+ refreshOnResume);
				}

				// Passes the network state to the WebView, which reports it to the page's scripts.
				webView.getWebView().setNetworkAvailable(isNetAlive);

				// Tmon holds these flags for the whole app. FINISH closes every resumed copy.
				// RETRY is taken with compareAndSet, so only the first copy to resume clears its
				// loaded flags and so is forced to reload.
				if (com.veltevik.Tmon.IS_NETWORK_ERROR_FINISH.get()) {
					finish();
				} else { // 정상 or Retry
					if (com.veltevik.Tmon.IS_NETWORK_ERROR_RETRY
							.compareAndSet(true, false)) {
						pageLoaded.set(false);
						cartInterface.setLoaded(false);
					}

					// Reloads only on the first resume or when refresh-on-resume is on; firstLoad
					// is cleared afterwards, so later resumes depend on refreshOnResume alone.
					if (refreshOnResume || firstLoad.get()) {
						checkToken();
					}

					firstLoad.set(false);
				}
			}
		}
	}

	public void setCanGoBack(boolean canGoBack) {
		this.canGoBack = canGoBack;
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	/**
	 * Does the same as the page's mytmonLoaded bridge, for callers outside the page.
	 */
	public void setIsLoaded(boolean isLoaded) {
		pageLoaded.set(isLoaded);
	}

	/**
	 * Passes the current forceRefresh field; with it false and pageLoaded true, this does nothing.
	 */
	private void checkToken() {
		loadPage(forceRefresh);
	}

	/**
	 * Request code 213 always loads webUrl directly, with the user number posted when it is not
	 * -1. Any other screen loads through performAutoLogin, but only if the page has not reported
	 * itself loaded or a reload is forced.
	 */
	private void loadPage(boolean forceRefresh) {

		if (requestCode == 213) {
			WebViewParameter.Builder builder = new WebViewParameter.Builder(webUrl, true);

			int userNo = Preferences.getUserNo();
			if (userNo != -1) {
				builder.addPostParams("pref_m_no", userNo);  
			}

			webView.loadArgs(title, builder.build());

		} else if (!pageLoaded.get()) {
			if (!TextUtils.isEmpty(launchType)) {
				if (launchType.equals("martDelivery")) {
					webUrl = buildDeliveryUrl();
					webView.loadArgs(title,  performAutoLogin());
				} else {
					webView.loadArgs(title, performAutoLogin());
				}
			} else {
				webView.loadArgs(title, performAutoLogin());
			}
		} else if (forceRefresh) {
			if (!TextUtils.isEmpty(launchType)) {
				if (launchType.equals("martDelivery")) {
					webUrl = buildDeliveryUrl();
					webView.loadArgs(title, performAutoLogin());
				} else {
					webView.loadArgs(title, performAutoLogin());
				}
			} else {
				webView.loadArgs(title, performAutoLogin());
			}
		}
	}

	/**
	 * FAQ 메뉴는 다른 메뉴와 달리 두번째 인자를 false로 하여 mredirect 파라미터를 만든다.
	 */
	private WebViewParameter performAutoLogin() {

		// The only difference between the branches is the second Builder argument; both put the
		// current webUrl in the "url" query parameter.
		if(myTmonId == MyTmonMenuType.MENU_FAQ.getType() == true) {
			return new WebViewParameter.Builder("mredirect", false)
					.addQueryParams("url", webUrl)
					.build();

		}
		else {
			return new WebViewParameter.Builder("mredirect", true)
					.addQueryParams("url", webUrl)
					.build();

		}
	}

	/**
	 * Treats webUrl as a path to add after the host. The subdomain gets "-qa" when the config host
	 * contains "qa", or "-dev" when it contains "dev"; qa is checked first, so a host containing
	 * both gets "-qa". For example, with domain d and webUrl "/p" the result is the protocol
	 * string followed by "delivery-qa.d/p".
	 */
	private String buildDeliveryUrl() {

		String subdomain = "delivery";

		Config config = ApiConfiguration.getInstance().getApiConfig();
		String splitHost = config.getHost();

		if (splitHost.contains("qa")) {
			subdomain += "-qa";
		} else if (splitHost.contains("dev")) {
			subdomain += "-dev";
		}

		StringBuilder builder = new StringBuilder();
		builder.append(Api.Protocol.HTTP.toString())
				.append(subdomain)
				.append(".") // .
				.append(config.getDomain())
				.append(webUrl);

		return builder.toString();
	}

	private CartJavascriptInterface cartInterface;

	@Override
	public void onBackPressed() {

		// Set on every back press, before any of the branches below.
		Tmon.IS_FROM_EAN_DEAL_DETAIL = true;
		// 1. 최상위 History URL이 qna, detailBuy, eanDetailBuy 인 경우 종료
		if (webView.getWebView().getUrl() != null && (webView.getWebView().getUrl().contains("/qna") 
							|| webView.getWebView().getUrl().contains("/detailBuy") || webView.getWebView().getUrl().contains("eanDetailBuy"))) {
				finish();
		} else {
			// 2. 최상위 History URL이 호텔상세화면 일때
			if ((webView.getWebView().getUrl() != null && webView.getWebView().getUrl().contains("/hotel/detail")) 
						|| (webView.getWebView().getUrl() != null && EanValidator.validate(webView.getWebView().getUrl()))) {
				webView.loadUrl("javascript:TMON.hotel.oHotelMain.oDealDetail.onCLickAndroidBackBtn()");
				return;
			}

			if (Log.DEBUG) {
				Log.d(TAG,"[onBackPressed] URL[canGoBack: " + canGoBack + ", " + webView.canGoForward() + " ]: " + webView.getUrl());
			}

			// Web history is used only when the extra allowed it; eanAction turns it off, so such
			// screens close on back.
			if (canGoBack && webView.canGoBack()) {
				webView.goBack();
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		// Reacts only when both the old and new bottom are positive and they differ, which skips
		// the first layout and handles a later height change such as the keyboard opening or
		// closing.
		layoutChangeListener = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				if ( oldBottom > 0 && bottom > 0 && bottom != oldBottom ) {
					boolean isShow = changeShowStatusBottomBar();
					// KK 19버전 예외
					if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
						if(!isShow) {
							simulateTouch();
						}
					}
				}
			}
		};
		webView.addOnLayoutChangeListener(layoutChangeListener);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Removes the exact instance added in onStart, so starting again does not stack listeners.
		webView.removeOnLayoutChangeListener(layoutChangeListener);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super ensures no bus event reaches a destroyed screen; pending API
		// requests tagged with this activity are then cancelled and the web view is released.
		EventBusProvider.getInstance().getBus().unregister(this);

		super.onDestroy();
		ApiManager.getInstance().cancelPendingRequests(this);

		if(webView != null) {
			webView.finish();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent intent) {

		// Forwarded first, for every request code.
		if (facebookCallbackManager != null) {
			facebookCallbackManager.onActivityResult(requestCode, resultCode,
					intent);
		}

		if (Log.DEBUG) {
			Log.i(TAG, "[onActivityResult] Req: " + requestCode + ", Res: "
					+ resultCode);
		}

		Log.print(TAG, intent);

		// Codes 116, 210 and 212 (login and child screens) are handled in the final else branches.
		// Every other code is dispatched here. A second switch below also runs for 127 and 114,
		// unless an earlier branch returns.
		if (requestCode != 116
				&& requestCode != 210
				&& requestCode != 212) {
			// A child that was opened from a deal detail with 215 passes its result up, and
			// results 8, OK and 7 force a reload.
			if (requestCode == 215) {
				setResult(resultCode);
				if (resultCode == 8 || resultCode == RESULT_OK || resultCode == 7) {
					loadPage(true);
				}
			} else if (resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED) {
				setResult(resultCode);
				finish();
			} else if (requestCode == 119) {
				// Result 4 only closes the web footer; results 8, OK and 7 pass the result up and
				// force a reload.
				if (resultCode == 4) {
					if (webView != null) {
						webView.setFooterOpenStatus(false);
					}
				} else if (resultCode == 8 || resultCode == RESULT_OK || resultCode == 7) {
					setResult(resultCode);
					loadPage(true);
				}
			} else if (requestCode == Tmon.REQUEST_GALLERY) {
				// Turned off so the resume after the picker does not reload and lose the page that
				// is waiting for the upload.
				refreshOnResume = false;

				if (resultCode == RESULT_OK) {
					Uri source_image_pathUri = intent.getData();
					uploadImage(source_image_pathUri);

				} else if (resultCode == RESULT_CANCELED) // 취소시
				{
					// On cancel, the page's gallery callback still gets an empty JSON object, so
					// it is not left waiting.
					webView.loadUrl("javascript:" + TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY
							+ "('{}')");
				}
			} else if (requestCode == 2) {

				// Payment (request 2) has returned, so the cart's payment-open flag is cleared
				// before the result code is checked.
				cartInterface.setOpenPaymentActivity(false);

				boolean tryLogin = false;

				switch (resultCode) {

				case PaymentActivity.RESULT_OK:
					// Only a PaymentActivity OK passes true to the stored purchase callback; every
					// other result passes false.
					tryLogin = true;
					break;

				case 2003:
					loadPage(true);
					break;
					
				case 2004:
					Intent intent1 = new Intent(this, MainActivity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent1.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
					startActivity(intent1);
					finish();
					break;

				// Opens a fresh copy with the title and URL from the payment result, clearing the
				// stack above the existing copy.
				case 2005:
					Intent intent2 = new Intent(this, MyTmonActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.putExtra("com.veltevik.TITLE", intent.getStringExtra("com.veltevik.TITLE"));
					intent2.putExtra("com.veltevik.WEB_URL", intent.getStringExtra("com.veltevik.WEB_URL"));
					intent2.putExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", false);
					intent2.putExtra("com.veltevik.EXTRA_SHOW_CART", false);
					intent2.putExtra("com.veltevik.LOGIN_REQUIRED", false);
					intent2.putExtra("com.veltevik.EXTRA_IS_REFRESH", false);
					startActivity(intent2);
					finish();
					
				default:
					break;
				}

				// The purchase callback saved by goBuyDeal is answered once and then cleared. This
				// also runs after the 2004 and 2005 branches have called finish.
				if (goBuyCallback != null) {
					String javaScript = MyTmonUrlUtil.makeJavaScriptFormat(
							goBuyCallback, tryLogin);
					if (javaScript != null) {
						MoverUtil._showCallAppInfoToast(MyTmonActivity.this, 3, javaScript, goBuyCallback, String.valueOf(tryLogin));
						webView.loadUrl(javaScript);
						goBuyCallback = null;
					}
				}

			} else if (requestCode == 113) {
				
				// After a successful login started from the cart, payment opens with request 2;
				// the early return skips the second switch and the superclass call.
				if (resultCode == RESULT_OK && cartInterface.getLastBuyUrl() != null) {
					Intent intent3 = new Intent(getApplicationContext(), PaymentActivity.class);
					intent3.putExtra("com.veltevik.BUY_URL", cartInterface.getLastBuyUrl());
					startActivityForResult(intent3, 2);
					overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
					return;
				}
				cartInterface.setOpenPaymentActivity(false);

			} else if (requestCode == 1000) {
				// Opens the picker only if storage permission is now granted; otherwise the page
				// gets an empty result.
				if (PermissionManager.isAllowedPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
					openGalleryPicker();
				} else {
					webView.loadUrl("javascript:" + TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + "('{}')");
				}
			}
		} else if (resultCode == RESULT_CANCELED) {
			setResult(resultCode);
			finish();
		} else if (resultCode == 7) {
			loadPage(true);
		}

			
		switch (requestCode) {

		// Resumes the purchase held by backupAndLogin only if the login succeeded; any failure
		// while reading the saved arguments or buying is printed and ignored.
		case 127:{
			if (Preferences.isLogined()) {
				try {
					
					String[] backupParams = callbackParamBackup.getParams(127);
					dealDetailInterface.goBuyDealAfterLogin(backupParams[0], backupParams[1], 
																	backupParams[2], backupParams[3], 
																	backupParams[4]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 114 : {
			if (Preferences.isLogined()) {
				// The early return skips the superclass call and leaves a screen that came from a
				// deal detail unchanged.
				if (detailViewFromDealDetail) {
					refreshOnResume = false;
					return;	// 딜 상세에서 넘어온 경우, 별도의 처리를 하지 않는다.
				}

				// 마지막으로 이동한 url이 있으면 그 url을 로드한다.
				webUrl = TextUtils.isEmpty(lastOverrideUrl) ? webUrl : lastOverrideUrl;

				// Goes through checkToken, so the last URL loads only if the page is not marked
				// loaded or forceRefresh is set.
				checkToken();
			} else {
				// When still logged out, the current page (or webUrl if the web view has no URL)
				// is checked, and the screen closes if that URL needs login.
				String url = webUrl;
				String currentUrl = (TextUtils.isEmpty(webView.getUrl())) ? url
						: webView.getUrl();
				boolean isFinishCurrentPage = needsLoginRedirect(currentUrl);

				if (isFinishCurrentPage) {
					finish();
				}
			}
			break;

		}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Function for uploading image. This will be called through Intent.gallery
	 * The picked/seleted image's Uri will be used for uploading file.
	 */
	private void uploadImage(Uri source_image_pathUri) {
		try {
			// Set the upload url where the file has to be uploaded.
			String upload_url = MyTmonUrlUtil
					.getImageUploadUrl(TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY);
			if (Log.DEBUG) {
				Log.e(TAG, "imageUploadUrl: " + upload_url);
			}

			String absolutePath = RealPathUtil.getRealPathFromURI(
					getApplicationContext(), source_image_pathUri);
			if (Log.DEBUG) {
				Log.e(TAG, "absolutePath: " + absolutePath);
			}

			httpFileUploader = new HttpFileUploader(upload_url, absolutePath,
					TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY);

			// create a thread to upload the file in background
			Thread thread = new Thread(new Runnable() {
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
					try {
						// Call method to process file upload
						httpFileUploader.processFileUpload();
					} catch (IOException e) {
						e.printStackTrace();
						// Clearing the uploader before the UI post makes sendUploadResult report
						// failure.
						httpFileUploader = null;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sendUploadResult();
						}
					});
				}
			});

			// Start the thread to trigger file upload
			thread.start();

		} catch (FileNotFoundException fnfe) {
			if (Log.DEBUG) {
				Log.e(TAG, "FileNotFoundException check absolutePath " + fnfe);
				Log.e(TAG, "URI: " + source_image_pathUri);
			}
			httpFileUploader = null;
			sendUploadResult();
		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e(TAG, "Exception " + e);
			}
			httpFileUploader = null;
			sendUploadResult();
		}
	}

	/**
	 * A live uploader passes its result text inside single quotes to the gallery callback; a null
	 * uploader passes an empty JSON object and shows the toast.
	 */
	private void sendUploadResult() {
		if (httpFileUploader != null) {
			if (Log.DEBUG) {
				Log.d(TAG, " httpFileUploader.getResult() "
						+ httpFileUploader.getResult());
				Log.d(TAG, " TmonWebViewLayout.CALLBACK__SCRIPT_OF_GALLARY: "
						+ TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY);

			}
			webView.loadUrl("javascript:"
					+ TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + "('"
					+ httpFileUploader.getResult() + "')");
		} else {
			webView.loadUrl("javascript:"
					+ TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + "('{}')");
			Toast.makeText(
					this,
					"디바이스 내부의 이미지만 업로드 가능합니다.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Purchase and cart bridge for this screen. It extends the shared bridge so that each page
	 * callback can be stored and answered later, after the login, payment or cart event finishes.
	 */
	final class TmonDealDetailWebViewJavascriptInterface extends
			TmonWebViewJavascriptInterface {

		private Activity activity;

		public TmonDealDetailWebViewJavascriptInterface(Activity context, TmonWebViewLayout webView, CallbackManager facebookCallbackManager) {
			
			super(context, webView, facebookCallbackManager);
			this.activity = context;
		}
		

		@android.webkit.JavascriptInterface
		public void addToCart(String option1, String option2,
				String option3, String callback) {

			MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "addToCart", option1, option2, option3, callback);
			// Stored so that handleResponseEvent can answer it when the add-to-cart event arrives
			// on the bus.
			addToCartCallback = callback;
			
			super.addToCart(option1, option2, option3);
				
		}
		

		@JavascriptInterface
		public void login(boolean withoutLoginUI) {

			MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "login", String.valueOf(withoutLoginUI));

			// Does nothing when the user is already logged in. The UI variant starts login without
			// a request code, so its completion never reaches onActivityResult.
			if (!Preferences.isLogined()) {
				if (withoutLoginUI) {
					super.login();
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		}

		
		@android.webkit.JavascriptInterface
		public void goBuyDeal(String option1, String option2,
				String option3, String option4, String option5, String callback) {

			MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "goBuyDeal", option1, option2, option3, option4, option5, callback);
			// Saved for the payment result (request 2); when the user is logged out, the arguments
			// are saved and login uses code 127 instead.
			goBuyCallback = callback;

			if (Preferences.isLogined()) {
				super.goBuyDeal(option1, option2, option3, option4, option5);
			} else {
				backupAndLogin(option1, option2, option3, option4, option5);
			}
		}

		/**
		 * Has no JavascriptInterface annotation, so page scripts cannot call it; onActivityResult
		 * case 127 uses it to skip the login check.
		 */
		public void goBuyDealAfterLogin(String option1, String option2,
				String option3, String option4, String option5) {
			super.goBuyDeal(option1, option2, option3, option4, option5);
		}
		
		@Override
		@android.webkit.JavascriptInterface
		public void showView(String depth1, String url,
				boolean singleView, boolean loginRequired) {
			// A screen opened from a deal detail opens its child in close-button mode with request
			// 215, so that the child's OK, 7 or 8 result reloads this page.
			if(detailViewFromDealDetail) {
				MoverUtil._showCallAppInfoToast(context, 1, "tmon_ad_webview", "showView", depth1, url, String.valueOf(singleView), String.valueOf(loginRequired));

				Intent toMyTmon = new Intent(context.getApplicationContext(),
						MyTmonActivity.class);
				toMyTmon.putExtra("com.veltevik.TITLE", depth1);
				toMyTmon.putExtra("com.veltevik.WEB_URL", url);
				toMyTmon.putExtra("com.veltevik.LOGIN_REQUIRED", loginRequired);
				toMyTmon.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);

				context.startActivityForResult(toMyTmon, 215);
			}
			else {
				super.showView(depth1, url, singleView, loginRequired);
			}
		}
	}

	/**
	 * Each stays set until its answer is delivered, so a second request before the answer replaces
	 * the first callback.
	 */
	private String addToCartCallback, goBuyCallback;

	/**
	 * Created on the UI thread, so bridge calls from the JavaScript thread can change the title
	 * safely. The count is never stored in title: with the title "A (B)" and count 2, title
	 * becomes "A" for good and "A (2)" is shown; a later count of 0 shows "A".
	 */
	private Handler titleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int count = msg.what;
			if(count > 0) {
				if(title.indexOf(" (") > -1) {
					title = title.substring(0, title.indexOf(" ("));
				}
				slimNaviBar.setTitle(String.format("%s (%d)", title, count));
			} else {
				slimNaviBar.setTitle(title);
			}
		}
	};

	/**
	 * The count travels in Message.what, so the value is kept as it is.
	 */
	@SuppressLint("HandlerLeak")
	private void updateTitleCount(int msg) {
		Message message = titleHandler.obtainMessage();
		message.what = msg;
		titleHandler.sendMessage(message);
	}

	/**
	 * Registered as "tmon_ad_mytmon"; it covers title counts, nested navigation, the loaded flag,
	 * route finding and login.
	 */
	public class MyTmonJavascriptInterface {
		@JavascriptInterface
		public void setTitleCount(int count) {
			updateTitleCount(count);
		}

		@android.webkit.JavascriptInterface
		public void showView(String depth1, String url) {
			// The two-argument form passes true for isModal.
			showView(depth1, url, true);
		}

		/**
		 * The third parameter is only logged.
		 */
		@android.webkit.JavascriptInterface
		public void showView(String depth1, String url, boolean isModal) {
			if (Log.DEBUG) {
				Log.d(TAG, "[MyTmonJavascriptInterface.showView] Title: "
						+ depth1 + ", URL" + url + ", isModal: " + isModal);
			}
			// Hotel URLs open without login and without reload on resume. The "상세정보" title or a
			// "/qna/view" URL gets request 210, and everything else gets 212 (close-button mode).
			// Both codes return to the login-and-child branch of onActivityResult.
			if (pendingNavigation.compareAndSet(false, true)) {
				Intent toMyTmon = new Intent(getApplicationContext(),
						MyTmonActivity.class);
				toMyTmon.putExtra("com.veltevik.TITLE", depth1);
				toMyTmon.putExtra("com.veltevik.WEB_URL", url);

				try {
					if (EanValidator.validateHotel(url)) {
						toMyTmon.putExtra("com.veltevik.LOGIN_REQUIRED", false).putExtra(
								"com.veltevik.EXTRA_IS_REFRESH", false);
					}
				} catch (Exception e) {
					if (Log.DEBUG) {
						Log.e(TAG, e.toString(), e);
					}
				}

				final int requestCodeConst;

				if ("상세정보".equals(depth1) || url.contains("/qna/view")) {
					requestCodeConst = 210;
				} else {
					requestCodeConst = 212;
				}

				toMyTmon.putExtra("com.veltevik.EXTRA_REQUEST_CODE", requestCodeConst);

				if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
					toMyTmon.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
				}

				startActivityForResult(toMyTmon, requestCodeConst);
			}
		}

		@android.webkit.JavascriptInterface
		public void mytmonLoaded(boolean isloaded) {
			// Reports whether the page considers itself loaded; while true, plain reloads are
			// skipped.
			pageLoaded.set(isloaded);
		}

		@JavascriptInterface
		public void findRoute(String name, float latitude, float longitude) {

			// On success pendingNavigation stays taken until the next resume; if the map URL is
			// null or no app can handle it, a toast is shown and the flag is released.
			if (pendingNavigation.compareAndSet(false, true)) {
				TmonGeoPoint tmonGeoPoint = new TmonGeoPoint();
				tmonGeoPoint.setGeoPoint(latitude, longitude);

				String paramName = tmonGeoPoint.getNaverMapAppUrl(name);
				if (paramName != null) {
					Intent intent = new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse(paramName));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);

					final PackageManager packageManager = getPackageManager();
					List<ResolveInfo> list = packageManager
							.queryIntentActivities(intent,
									PackageManager.MATCH_DEFAULT_ONLY);
					if (list.isEmpty()) {
						Toast.makeText(getBaseContext(),
								"길찾기 기능을 이용하시려면 네이버지도앱이 필요합니다.", Toast.LENGTH_SHORT).show();
						pendingNavigation.set(false);
					} else {
						startActivity(intent);
					}
				} else {
					Toast.makeText(getBaseContext(), "오류가 발생했습니다.",
							Toast.LENGTH_SHORT).show();
					pendingNavigation.set(false);
				}
			}
		}

		@android.webkit.JavascriptInterface
		public void login() {
			Intent intent = new Intent(MyTmonActivity.this, LoginActivity.class);
			// Uses request 114, so the second switch in onActivityResult reloads or closes the
			// screen afterwards.
			startActivityForResult(intent, 114);
		}
	}

	@Override
	public void finish() {
		// 종료 전에 키보드를 내린다.
		try {
			// The keyboard is hidden before the window goes away; any failure is printed and
			// finishing goes ahead.
			EtcUtils.hideKeyboard(this, webView.getWindowToken());
		} catch(Exception e) {
			e.printStackTrace();
		}

		super.finish();
		// The exit animation mirrors the entry: close-button mode zooms out, and other screens
		// slide out to the right.
		if(requestCode == 212) {
			overridePendingTransition(R.anim.none, R.anim.zoom_out);
		} else {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	private void overrideEnterTransition() {
		// Must run after requestCode has been read, which onCreate does before calling it.
		if(requestCode == 212) {
			overridePendingTransition(R.anim.zoom_in, R.anim.none);
		} else {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * When the keyboard is judged shown, the footer collapses at once and the web view is set to
	 * fill its parent 10 ms later. Otherwise the footer and web view are restored after the same
	 * delay. The result is returned, and stays false if the check throws.
	 */
	public boolean changeShowStatusBottomBar () {
		boolean isShow = false;
		try
		{
			final Rect preRect = new Rect();
			isShow = EtcUtils.isChangeVisibleDisplayHeight(this, RATIO_TO_CHECK_SHOW_KEYBOARD, preRect);
			if(isShow) {
				footerView.setVisibility(View.GONE);
				ViewGroup.LayoutParams params = footerView.getLayoutParams();
				params.height = 0;
				footerView.setLayoutParams(params);

				Runnable r = new Runnable() {
					@Override
					public void run() {
						ViewGroup.LayoutParams params = webView.getLayoutParams();
						params.height = ViewGroup.LayoutParams.MATCH_PARENT;
						webView.setLayoutParams(params);
					}
				};
				Handler h = new Handler();
				h.postDelayed(r, 10);
			} else {
				Runnable r2 = new Runnable() {
					@Override
					public void run() {
						footerView.setVisibility(View.VISIBLE);

						ViewGroup.LayoutParams params = footerView.getLayoutParams();
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						footerView.setLayoutParams(params);

						ViewGroup.LayoutParams params2 = webView.getLayoutParams();
						params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
						webView.setLayoutParams(params2);
					}
				};
				Handler h2 = new Handler();
				h2.postDelayed(r2, 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isShow;
	}

	/**
	 * 키보드 터치 강제 이벤트 생성
	 */
	private void simulateTouch() {
		// After 100 ms, three events 20 ms apart are sent to the web view: down at (10, 10), then
		// move at (200, 10), then up at (200, 10), because (2 - 1) * 200 is also 200.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				long downTime = SystemClock.uptimeMillis();
				ArrayList<EtcUtils.MotionEventSet> args = new ArrayList<>();
				for (int i = 0; i < 3; i++) {
					EtcUtils.MotionEventSet e = new EtcUtils.MotionEventSet();
					e.eventTime = (downTime + 20 * i);

					if (i == 0) {
						e.x = 10;
						e.action = MotionEvent.ACTION_DOWN;
					} else if (i == 1) {
						e.x = i * 200;
						e.action = MotionEvent.ACTION_MOVE;
					} else if (i == 2) {
						e.x = (i - 1) * 200;
						e.action = MotionEvent.ACTION_UP;
					}

					e.y = 10;
					args.add(e);
				}

				EtcUtils.makeContinuousTouchMotionEvent(webView, downTime, args);
			}
		}, 100);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Set for every request code, so the resume that follows a permission prompt does not
		// reload the page.
		refreshOnResume = false;
		switch (requestCode) {
			case 3: {
				// An empty grantResults array (the request was interrupted) counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openGalleryPicker();
				} else {
					final AllowCheckPermissionDialog dialog = new AllowCheckPermissionDialog(this, 3);
					dialog.setNotAllowedLocationPermissionClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					// Both the not-allowed button and any other cancel of the dialog send an empty
					// result to the page's gallery callback.
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {

							webView.loadUrl("javascript:" + TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + "('{}')");
						}
					});
					dialog.show();
				}
			}
		}
	}


	private void openGalleryPicker() {
		// Posting to the UI thread keeps the launch valid whichever thread calls it; the picked
		// image returns as REQUEST_GALLERY.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
				intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, Tmon.REQUEST_GALLERY);
			}
		});
	}

	/**
	 * True only when the URL has a query containing the need-login flag while the user is logged
	 * out. An empty URL or one without a query gives false. A parse or other error finishes the
	 * screen here and returns false, so the caller does not finish it a second time.
	 */
	private boolean needsLoginRedirect(String webUrl) {

		boolean isFinishCurrentPage = true;
		try {
			if (!TextUtils.isEmpty(webUrl)) {
				URI uri = new URI(webUrl); // throws exception URISyntaxException

				String query = uri.getQuery();
				if (query != null) {
					if (query
							.contains(TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY)
							&& !Preferences.isLogined()) {
						MoverUtil._showCallAppInfoToast(MyTmonActivity.this, 2, "URL", "[shouldOverrideUrlLoading]", TmonWebViewLayout.NEED_LOGIN_FLAG_ON_URL_QUERY + "is included in query"); 
					} else {
						isFinishCurrentPage = false;
					}
				} else {
					isFinishCurrentPage = false;
				}
			} else {
				isFinishCurrentPage = false;
			}
		} catch (URISyntaxException e) { // URI error
			Log.e(TAG, "ERROR: " + e.toString());

			isFinishCurrentPage = false;
			finish();
		} catch (NullPointerException e) { // url is null
			Log.e(TAG, "ERROR: " + e.toString());

			isFinishCurrentPage = false;
			finish();
		} catch (Exception e) {
			Log.e(TAG, "ERROR: " + e.toString());
			isFinishCurrentPage = false;
			finish();
		}
		return isFinishCurrentPage;
	}

	@Subscribe
	public void handleResponseEvent(ResponseEvent event) {
		ResponseEventId id = ResponseEventId.EVENT_DEFAULT;

		try {
			// A missing code is caught, and the id stays at EVENT_DEFAULT, which matches no case.
			id = ResponseEventId.valueOf(event.getCode());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		if (id != null) {
			switch (id) {
				case EVENT_ADD_TO_CART:
					Boolean paramValue = false;
					Object[] params = null;
					try {
						params = event.getParams();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					if (params != null && params.length > 0) {
						// The first parameter is read as a Boolean, with null and missing both
						// treated as false; the stored cart callback is answered once and then
						// cleared.
						paramValue = (Boolean) params[0];
						paramValue = paramValue != null ? paramValue : false;
					}

					if (addToCartCallback != null) {
						// callback javascript format(ex: "callback(param);")
						final String javaScript = MyTmonUrlUtil.makeJavaScriptFormat(addToCartCallback, paramValue);
						if (javaScript != null) {
							MoverUtil._showCallAppInfoToast(MyTmonActivity.this, 3, javaScript, addToCartCallback, String.valueOf(paramValue));

							webView.loadUrl(javaScript);
							addToCartCallback = null;
						}
					}
					break;
				case EVENT_LOGIN:
					// Any login event seen while logged in forces a reload, even when the page has
					// reported itself loaded.
					if (Preferences.isLogined()) {
						loadPage(true);
					}
					break;
				default:
					break;
			}
		}
	}
}
