/*
 * Shows a travel web page inside a TmonWebViewLayout and routes link, login and retry events back
 * into it. newInstance stores two flags in the arguments; onCreate reads them with the category,
 * URL and view type, and onCreateView inflates the layout and calls setupWebView. setupWebView
 * chooses the start URL, either the given webUrl or one built by getUrl, and loads it unless login
 * is needed first. Pages are opened through loadUrl, which inserts app query parameters before any
 * '#' and wraps the target in an mredirect request. requestedUrl and errorDescription record the
 * last link and failing URL, so onActivityResult can reload them after login or a network retry.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.FitReservationUrlValidator;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.UIUtils;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnWebViewOverScrolledForBottomTab;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultWebViewClient;
import com.veltevik.webview.javascriptinterface.MyTmonJavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TourFitWebFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler {
  /**
   * Argument keys written by newInstance and read back in onCreate, where a missing key defaults
   * to true.
   */
  public static final String EXTRA_VALIDATE_FIT_RESERVE_URL = "extra_validate_fit_reserve_url";
  public static final String EXTRA_ENABLE_HISTORY_BACK = "extra_enable_history_back";
  public long categoryId;
  public String webUrl;
  public String viewType;
  public String javascriptName = null;
  public TmonWebViewLayout webViewLayout;
  public ActivityComponentSupportable activityComponent;
  public String requestedUrl;
  public String errorDescription;
  public boolean validateFitReserveUrl;
  public boolean enableHistoryBack;

  @NonNull
  public static TourFitWebFragment newInstance(Bundle bundle) {
    return newInstance(bundle, true, true);
  }

  @NonNull
  public static TourFitWebFragment newInstance(Bundle bundle, boolean validateFitReserveUrl, boolean enableHistoryBack) {
    if (bundle == null) {
      bundle = new Bundle();
    }
    bundle.putBoolean(EXTRA_VALIDATE_FIT_RESERVE_URL, validateFitReserveUrl);
    bundle.putBoolean(EXTRA_ENABLE_HISTORY_BACK, enableHistoryBack);

    TourFitWebFragment fragment = new TourFitWebFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  public void evaluateJavaScriptFunction(String script) {
    if (webViewLayout != null && !TextUtils.isEmpty(script)) {
      webViewLayout.loadJavascript(script);
    }
  }

  public final String getUrl() {
    String url;
    String env = "";
    // Maps the configured API host to a suffix for the URL formats, for example "api-qa" gives
    // "-qa"; "api" and any unlisted host leave the suffix empty.
    switch (ApiConfiguration.getInstance().getApiConfig().getHost()) {
      case "api-d":
        env = "-dev";
        break;
      case "api-qa":
        env = "-qa";
        break;
      case "api-stage":
        env = "-stage";
        break;
      case "api-eqa":
        env = "-eqa";
        break;
      case "api":
        env = "";
        break;
    }

    final boolean isSubCategory = isSubCategory(categoryId);

    // An empty or unknown view type falls back to the overseas home page. Only the overseas and
    // domestic types use categoryId, and only when isSubCategory accepts it; the flight type
    // always uses its home page.
    if (TextUtils.isEmpty(viewType)) {
      url = String.format(UrlPreference.getTravelOverseasHomeUrlFormat(), env);
    } else {
      switch (viewType) {
        case "travel_overseas":
          if (isSubCategory) {
            url = String.format(UrlPreference.getTravelOverseasSubUrlFormat(), env, categoryId);
          } else {
            url = String.format(UrlPreference.getTravelOverseasHomeUrlFormat(), env);
          }
          break;
        case "travel_domestic":
          if (isSubCategory) {
            url = String.format(UrlPreference.getTravelDomesticSubUrlFormat(), env, categoryId);
          } else {
            url = String.format(UrlPreference.getTravelDomesticHomeUrlFormat(), env);
          }
          break;
        case "travel_flight":
          url = String.format(UrlPreference.getTravelFlightHomeUrlFormat(), env);
          break;
        default:
          url = String.format(UrlPreference.getTravelOverseasHomeUrlFormat(), env);
          break;
      }
    }

    Log.d(TAG, "getUrl : webUrl = " + url);

    return url;
  }

  public final void loadUrl(String url) {
    if (TextUtils.isEmpty(url) || webViewLayout == null)
      return;

    // Every '#' is replaced by the query string, which itself ends in '#', so the parameters land
    // before the fragment: page#top becomes page?platform=ad&version=...&app_os=ad#top, with '&'
    // in place of '?' when the URL already has one.
    if (url.contains("#")) {
      boolean alreadyHasQuery = url.contains("?");
      url = url.replace("#", buildQueryString(alreadyHasQuery));
    }

    // The target is not loaded directly; it becomes the url parameter of an mredirect request that
    // loadArgs opens.
    WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
      .addQueryParams("url", url)
      .build();

    if (param != null) {
      webViewLayout.loadArgs("", param);
    }
  }

  /**
   * Reads a JSON command whose landingType picks the action. reload reloads the page;
   * callBackJavascript runs the javascriptName string and keeps it in the field; redirectURL opens
   * the given url. Values of the wrong type are ignored, and so is any other landingType.
   */
  public final void handleCallAppParam(final String callappParam) {

    final AtomicBoolean directCall = new AtomicBoolean(false);
    final AtomicReference<String> url = new AtomicReference<>();

    try {
      final JSONObject jsonObject = new JSONObject(callappParam);
      if (jsonObject.has("landingType")) {
        final Object value = jsonObject.get("landingType");
        if (value instanceof String) {
          final String type = (String) value;
          switch (type) {
            case "reload":
              webViewLayout.reload();
              break;
            case "callBackJavascript":
              if (jsonObject.has("javascriptName")) {
                final Object scriptName = jsonObject.get("javascriptName");
                if (scriptName instanceof String) {
                  javascriptName = (String) scriptName;
                  webViewLayout.loadJavascript((String) scriptName);
                }
              }
              break;
            case "redirectURL":
              if (jsonObject.has("url")) {
                final Object urlObj = jsonObject.get("url");
                if (urlObj instanceof String) {
                  url.set((String) urlObj);
                }
              }
              if (jsonObject.has("directCall")) {
                final Object call = jsonObject.get("directCall");
                if (call instanceof Boolean) {
                  directCall.set((Boolean) call);
                }
              }
              // With landingType redirectURL, a url and directCall true, the url is loaded as is.
              // When directCall is missing or false, the url goes through the same mredirect
              // wrapper as loadUrl. A missing or empty url does nothing.
              if (!TextUtils.isEmpty(url.get())) {
                if (directCall.get()) {
                  webViewLayout.loadRawUrl(url.get());
                } else {
                  WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
                    .addQueryParams("url", url.get())
                    .build();
                  webViewLayout.loadArgs("", param);
                }
              }
              break;
          }
        }
      }
    } catch (JSONException | NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the separator, then the app version, session, permanent and advertising ids plus fixed
   * platform and view-mode flags. The trailing '#' lets the result stand in for the '#' it
   * replaces in loadUrl.
   */
  public final String buildQueryString(boolean alreadyHasQuery) {
    StringBuilder builder = new StringBuilder();

    if (alreadyHasQuery) {
      builder.append("&");
    } else {
      builder.append("?");
    }

    final Config config = ApiConfiguration.getInstance().getApiConfig();

    builder.append("platform=ad")
      .append("&version=")
      .append(config.getAppVersion())
      .append("&session=")
      .append(config.getSessionId())
      .append("&permanent=")
      .append(config.getPermanentId())
      .append("&ad_id=")
      .append(config.getAdvertisingId())
      .append("&view_mode=app")
      .append("&app_os=ad")
      .append("#");

    return builder.toString();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    switch (requestCode) {
      // After a login, reopens the last link recorded in requestedUrl, or else the start URL; if
      // the user is still logged out nothing loads.
      case Tmon.ACTIVITY_LOGIN_FOR_REFRESH: {
        if (UserPreference.isLogined()) {
          if (!TextUtils.isEmpty(requestedUrl)) {
            webViewLayout.loadRawUrl(requestedUrl);
          } else {
            loadUrl(!TextUtils.isEmpty(webUrl) ? webUrl : getUrl());
          }
        }
      }
      break;

      case Tmon.ACTIVITY_REQUEST_CODE_TOUR_FIT_WEB: {
        // A child reservation screen asked this page to move, so the WEB_URL extra it returned is
        // loaded through loadUrl.
        if (resultCode == Tmon.RESULT_PARENT_MOVE_REFRESH) {
          String webUrl = data.getStringExtra("com.veltevik.WEB_URL");
          loadUrl(webUrl);
        }
      }
      break;

      case Tmon.ACTIVITY_LOGIN_FOR_CALLAPP_WEBVIEW_DO_AFTER_LOGIN: {
        // Replays the callapp command that was waiting for login, but only once login has
        // succeeded and a parameter came back.
        if (UserPreference.isLogined() && data != null) {
          final String callappParam = data.getStringExtra("com.veltevik.EXTRA_CALLAPP_PARAM");
          if (!TextUtils.isEmpty(callappParam)) {
            handleCallAppParam(callappParam);
          }
        }
      }
      break;

      case Tmon.ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE: {
        // Retry from the network error page: errorDescription holds the failing URL set in
        // onReceivedError and is loaded raw; without one the start URL is reloaded.
        if (resultCode == Activity.RESULT_OK) {
          if (!TextUtils.isEmpty(errorDescription)) {
            webViewLayout.loadRawUrl(errorDescription);
          } else {
            loadUrl(!TextUtils.isEmpty(webUrl) ? webUrl : getUrl());
          }
        }
      }
      break;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Kept for setupWebView, which runs later from onCreateView and links web over-scroll to the
    // tab bar only when the activity provides this component.
    if (activity instanceof ActivityComponentSupportable) {
      this.activityComponent = (ActivityComponentSupportable) activity;
    }
  }

  /**
   * Returns true when the press was used: first by the web layout's own back handling, then, if
   * enabled, by going back in web history. Returning false leaves the back press to the host.
   */
  public boolean onBackPressed() {
    if (webViewLayout.isWebViewBackKeyHandling()) {
      return true;
    }
    if (enableHistoryBack && this.webViewLayout.canGoBack()) {
      this.webViewLayout.goBack();
      return true;
    }
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.d(TAG, "onCreate()");

    Bundle bundle = getArguments();

    this.categoryId = bundle.getLong("com.veltevik.CATEGORY_ID");
    this.webUrl = bundle.getString("com.veltevik.WEB_URL");
    this.viewType = bundle.getString("com.veltevik.VIEW_TYPE");
    // Missing flags default to true, the same values the one-argument newInstance stores.
    this.validateFitReserveUrl = bundle.getBoolean(EXTRA_VALIDATE_FIT_RESERVE_URL, true);
    this.enableHistoryBack = bundle.getBoolean(EXTRA_ENABLE_HISTORY_BACK, true);

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.common_webview_fragment, container, false);

    this.webViewLayout = (TmonWebViewLayout) view.findViewById(R.id.tmon_webview);
    // Pages cannot open new windows, so all navigation stays in this one WebView.
    webViewLayout.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webViewLayout.getSettings().setSupportMultipleWindows(false);

    TmonLoadingProgress loadingProgress = (TmonLoadingProgress) view.findViewById(R.id.empty_loading);
    webViewLayout.setLoadingProgress(loadingProgress);

    setupWebView();

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (webViewLayout != null) {
      webViewLayout.finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.webViewLayout != null) {
      // Paired with resumeWebView in onResume so the WebView follows the fragment's lifecycle.
      this.webViewLayout.pauseWebView(this.webViewLayout.getWebView());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.webViewLayout != null) {
      this.webViewLayout.resumeWebView(this.webViewLayout.getWebView());
    }
  }

  /**
   * Needs the arguments read in onCreate and webViewLayout set in onCreateView. It installs the
   * client, the JavaScript bridge and the over-scroll link, then picks the start URL and either
   * loads it or asks for login first.
   */
  public final void setupWebView() {
    webViewLayout.addWebViewClient(new DefaultWebViewClient(requireActivity()) {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Stores the failing URL rather than the description, so the retry branch of
        // onActivityResult can reload it.
        errorDescription = failingUrl;
        UIUtils.openNetworkErrorPage(TourFitWebFragment.this.getActivity());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, @NonNull WebResourceRequest request) {
        // Every navigation is recorded, so a later login result can return to the link being
        // followed.
        requestedUrl = request.getUrl().toString();
        // A matching link opens a new reservation screen with this activity's extras. Returning
        // true stops this WebView from loading the link; other links go to the default client.
        if (validateFitReserveUrl && FitReservationUrlValidator.INSTANCE.validateUrl(requestedUrl)) {
          TourFitReservationActivity.startActivity(
            TourFitWebFragment.this.getActivity(),
            "",
            requestedUrl,
            TourFitWebFragment.this.requireActivity().getIntent().getExtras());
          return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
      }
    });

    // Page scripts reach this bridge under the name tmon_ad_mytmon.
    webViewLayout.addJavascriptInterface(new MyTmonJavascriptInterface(this.mActivity), "tmon_ad_mytmon");

    if (this.activityComponent != null) {
      webViewLayout.setOnWebViewOverScrolledListener(new OnWebViewOverScrolledForBottomTab(this.activityComponent.getTabBarBehavior()));
    }

    String url = !TextUtils.isEmpty(webUrl) ? webUrl : getUrl();
    // A start URL carrying _sendAfterLogin=plz is not loaded while the user is logged out; the
    // login result in onActivityResult loads it instead.
    if (requiresLogin(url)) {
      startActivityForResult(new Intent(getActivity(), LoginActivity.class), Tmon.ACTIVITY_LOGIN_FOR_REFRESH);
      return;
    }

    webViewLayout.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
      //콘텍스트 메뉴 띄우지 못하게 방어 처리
      public boolean onLongClick(View v) {
        return true;
      }
    });

    // With the long-click listener above, long presses do nothing, and the WebView saves no form
    // input.
    webViewLayout.getWebView().setLongClickable(false);
    webViewLayout.getSettings().setSaveFormData(false);

    loadUrl(url);
  }

  public final boolean isSubCategory(long categoryId) {
    // Zero or negative ids are never sub categories. Otherwise the id is looked up in the cached
    // category set and counts only when its depth is over 1, so a missing set or unknown id also
    // gives false.
    if (categoryId <= 0) {
      return false;
    }

    CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
    if (categorySet != null) {
      Category category = categorySet.getCategoryBySerial(categoryId);
      if (category != null && category.getDepth() > 1) {
        return true;
      }
    }
    return false;
  }

  public final boolean requiresLogin(String url) {
    // Both conditions must hold: a logged-in user, or a URL without the marker, loads at once.
    return url.contains("_sendAfterLogin=plz") && !UserPreference.isLogined();
  }

  @Override
  public void onMoveTopButtonClicked() {
    this.webViewLayout.startScrollToTop();
  }

  @Override
  public void sendPageTracking() {
    // Sends the page object kept by the base fragment to analytics.
    TmonAnalystHelper.tracking(taPageObject);
  }
}
