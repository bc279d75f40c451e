/*
 * Shows the local-deal web page in a TmonWebViewLayout and keeps the page told about the device
 * location. onCreate takes the URL, LocalType and category serial from the arguments, or builds a
 * URL from the current gateway host. onCreateView wires the JavaScript bridges and a WebViewClient
 * that sends deal links to native screens. Between onStart and onStop the fragment observes
 * LocationInfoLoader. Location or mode changes, taps on the nearby button and permission events
 * all lead to scheduleLocationUpdate, whose delayed runnable turns location, mode and consent into
 * a status code and passes it to the page through a javascript: URL.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.LocalActivity;
import com.veltevik.activity.TodayPlanDealListActivity;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.AfterPermissionRequestedEvent;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnWebViewOverScrolledForBottomTab;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.chromeclient.TmonWebChromeClient;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LocalJavaScriptInterface;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;
import com.veltevik.widget.AllowCheckPermissionDialog;

import java.util.Observable;
import java.util.Observer;

public class LocalFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler, Observer, LocalJavaScriptInterface.IViewInteraction {
    public static final String JS_CALLWEB_BASE = "javascript:TMON.local.oLocal";
    public static final String JS_CALLWEB_POSTFIX_METHOD_UPDATELOCATION = ".updateLocationFromApp";

    public static final String EXTRA_LOCAL_TYPE = "LocalType";

    /**
     * Delay in milliseconds for Handler.postDelayed; repeated requests inside this window collapse
     * into one push to the page.
     */
    private static int locationUpdateDelay = 100;

    public enum LocalType {
        TYPE_MAIN, TYPE_MAIN_COLLECTION, TYPE_SELECTION
    }

    private String webUrl = null;
    private LocalType localType;
    private int secondCategorySrl = 0;
    private TmonWebViewLayout webView;
    private CallbackManager callbackManager;
    /**
     * Starts as a Location with an empty provider, so the runnable has an object to read before
     * the loader supplies a real fix.
     */
    private Location location = new Location("");
    /**
     * Mode used until LocationInfoLoader reports one. Only the difference between 0 and non-zero
     * decides the status code sent to the page.
     */
    private int locationMode = 3;
    private LocationInfoLoader locationInfoLoader = null;
    private Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks can cancel a pending post before a new one is
     * queued.
     */
    private Runnable locationRunnable = null;

    /**
     * The runnable reads the location and locationMode fields when it runs, not when it is posted,
     * so the page gets the latest values. A location whose extras hold "dummy" as true gives
     * allowMockLocation false, and the page then gets status code 1.
     */
    private Runnable createLocationRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                boolean allowMockLocation = true;
                if (location != null && location.getExtras() != null) {
                    allowMockLocation = !location.getExtras().getBoolean("dummy");
                }
                updateLocationToWeb(location, locationMode, allowMockLocation);
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers with the Otto bus so handleAfterPermissionRequestedEvent receives events;
        // onDetach unregisters.
        EventBusProvider.getInstance().getBus().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location 정보를 갱신한다.
        locationInfoLoader = LocationInfoLoader.getLocationLoader();
        try {
            // The starting Location is reset first. The loader's fix and mode replace it only when
            // consent and location permission are both present.
            locationInfoLoader.resetLocationInfo(location);
            if(LocationInfoLoader.isUserConsentAndLocationPermission(getActivity())){
                // locationMode 를 세팅
                location = locationInfoLoader.getLocation(true);
                locationMode = locationInfoLoader.getLocationMode();
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        if (locationRunnable == null) {
            locationRunnable = createLocationRunnable();
        }

        // The URL, LocalType and category serial all come from the arguments bundle under the keys
        // below.
        Bundle args = getArguments();
        this.webUrl = args.getString("com.veltevik.WEB_URL");
        this.localType = (LocalType) args.getSerializable(EXTRA_LOCAL_TYPE);
        this.secondCategorySrl = args.getInt("com.veltevik.SECOND_CATEGORY_SRL");
        String host = ApiConfiguration.getInstance().getApiConfig().getHost();
        // A URL is built only when none was passed. The API host is compared with each gateway's
        // host in turn, and an unmatched host leaves webUrl null.
        if (TextUtils.isEmpty(webUrl)) {
            if (host.equals(Config.Gateway.REAL.getHost())) {
                webUrl = "http://mobile.shop.example";
            } else if (host.equals(Config.Gateway.DEV.getHost())) {
                webUrl = "http://mobile.dev.shop.example";
            } else if (host.equals(Config.Gateway.QA.getHost())) {
                webUrl = "http://mobile.qa.shop.example";
            } else if (host.equals(Config.Gateway.STAGE.getHost())) {
                webUrl = "http://mobile.stage.shop.example";
            } else if (host.equals(Config.Gateway.PREQA1.getHost())) {
                webUrl = "http://mobile.preqa1.shop.example";
            } else if (host.equals(Config.Gateway.PREQA2.getHost())) {
                webUrl = "http://mobile.preqa2.shop.example";
            }
            // A host outside the list has no local page.
            if (webUrl != null && localType == LocalType.TYPE_MAIN) {
                webUrl = webUrl.concat("/local");
            } else if (webUrl != null && localType == LocalType.TYPE_SELECTION) {
                webUrl = webUrl.concat("/select");
            }
            if (webUrl != null && this.secondCategorySrl > 0) {
                webUrl = webUrl.concat("/main?bizcategory=" + this.secondCategorySrl);
            }
        }

        // The same CallbackManager goes to LocalWebViewInterface and receives activity results in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        if (Log.DEBUG) {
            Log.d(TAG, "onCreate: WebUrl: " + webUrl);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_webview_fragment, container, false);
        webView = (TmonWebViewLayout) view.findViewById(R.id.tmon_webview);
        // Relies on callbackManager having been created in onCreate, which runs before
        // onCreateView.
        setupWebView();
        return view;
    }

    private void setupWebView() {
        if (webView != null) {
            webView.setWebChromeClient(new TmonWebChromeClient());
            // Registers three bridges under the names the page calls them by. All three share the
            // host activity, and the webview bridge also gets the shared CallbackManager.
            webView.addJavascriptInterface(new LocalJavaScriptInterface(mActivity, this), "tmon_ad_local");
            webView.addJavascriptInterface(new EventBrowserJavascriptInterface(mActivity), "tmon_ad_event");
            webView.addJavascriptInterface(new LocalWebViewInterface(mActivity, webView, callbackManager), "tmon_ad_webview");
            webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(mActivity) {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the URL itself. This holds for
                    // deal links handed to Mover and for the offline case, where the network error
                    // page opens instead.
                    boolean returnValue = true;

                    if (TmonApp.isNetworkAvailable2()) {
                        if (Log.DEBUG) {
                            Log.d(LocalFragment.this.TAG, "[URL] " + url);
                        }
                        Uri uri = Uri.parse(url);
                        String scheme_ = uri.getScheme();
                        String host_ = uri.getHost();
                        String path_ = uri.getPath();

                        // Only http or https links on one of the two listed domains or their
                        // subdomains, with a deal path, open the native deal screen. Any other
                        // link goes to the default client.
                        if ((scheme_.equals("http") || scheme_.equals("https"))
                                && (WebDealDetailValidator.isDomainOrSubdomain(host_, "store.example") || WebDealDetailValidator.isDomainOrSubdomain(host_, "shop.example"))
                                && (path_.startsWith("/daily/detail") || path_.startsWith("/deal/detailDaily/") || path_.startsWith("/deal/"))) {

                            // If Mover fails to build or move, the exception is printed and the
                            // link still counts as handled, so the WebView does not load it.
                            try {
                                Mover mover = new Mover.Builder(LocalFragment.this.getActivity()).setDailyDealUri(uri, "cat").build();
                                mover.move(1);
                            } catch (Mover.MoverException e) {
                                e.printStackTrace();
                            }
                        } else {
                            returnValue = super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        Tmon.openNetworkErrorPage(LocalFragment.this.getActivity().getApplicationContext(), false);
                    }
                    return returnValue;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            // Over-scroll events from the page go to OnWebViewOverScrolledForBottomTab, which is
            // built with the host activity.
            webView.setOnWebViewOverScrolledListener(new OnWebViewOverScrolledForBottomTab(getActivity()));
        }
    }

    @Override
    public void onMoveTopButtonClicked() {
        this.webView.startScrollToTop();
    }

    private void loadWebUrl() {
        if (webUrl != null) {
            loadUrl(webUrl);
        }
    }

    private void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity is created and the view exists; loadUrl ignores
        // a null or empty URL.
        loadUrl(webUrl);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the CallbackManager first, so it sees every result before the result-code
        // and request-code checks.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        switch (resultCode) {
            // This result code carries a new URL in the WEB_URL extra. It replaces webUrl, and the
            // page is reloaded with it.
            case Activity.RESULT_FIRST_USER + 8:
                webUrl = data.getStringExtra("com.veltevik.WEB_URL");
                loadWebUrl();
                break;
        }

        switch (requestCode) {
            // returning from the app details settings screen
            case 1000:
                if (Log.DEBUG) Log.i("onActivityResult call : AllowCheckPermissionDialog.REQ_DETAIL_APP_SETTING");
                // Location is read again, and the page is updated after the usual delay.
                requestLocation();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Observes only while started, so update() receives Location or Integer changes only
            // between onStart and onStop.
            locationInfoLoader.addObserver(this);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView(webView.getWebView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView(webView.getWebView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            locationInfoLoader.deleteObserver(this);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending location push before the web view is finished, so the runnable does
        // not call loadUrl afterwards.
        if (handler != null) {
            handler.removeCallbacks(locationRunnable);
        }
        super.onDestroy();
        if (webView != null) {
            webView.finish();
        }
    }

    @Override
    public void onDetach() {
        EventBusProvider.getInstance().getBus().unregister(this);
        super.onDetach();
    }


    /** The page's title goes to the host's navigation bar. */
    @Override
    public void setNaviBarTitle(String title) {
        // The title is forwarded only while the fragment is added and its host is a LocalActivity;
        // other hosts ignore it.
        if (isAdded() && getActivity() instanceof LocalActivity)
            ((LocalActivity) getActivity()).setNaviBarTitle(title);
    }

    public void moveSettingsForLocationMode() {
        // Clears the last clicked area code and sets the location-enable preference to true before
        // the location-mode settings screen opens, then records a "local_gps" click event when
        // GAManager exists.
        Preferences.removeLastClickAreaCode();
        Preferences.setLocationEnable(true);
        LocationInfoLoader.showLocationModeSetting(getActivity());

        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("localgps"), "click", "local_gps");
        }
    }

    public String makeStringUrlForUpdateLocation(int nStatusCode, double nLatitude, double nLongitude) {
        // Wraps a JSON object in single quotes so the page receives it as one string argument. For
        // example, status 0 at 1.5, 2.25 gives
        // javascript:TMON.local.oLocal.updateLocationFromApp('{"nGPSStatusCode":0,"nLatitude":1.5,"nLongitude":2.25}').
        String sArg = new String("'{\"nGPSStatusCode\":" + String.valueOf(nStatusCode) + ",\"nLatitude\":" + String.valueOf(nLatitude) + ",\"nLongitude\":" + String.valueOf(nLongitude) + "}'");
        String ret = new String(JS_CALLWEB_BASE + JS_CALLWEB_POSTFIX_METHOD_UPDATELOCATION + "(" + sArg + ")");

        return ret;
    }

    private void updateLocationToWeb(Location location, int locationMode, boolean allowMockLocation) {
        // Coordinates stay 0 unless status code 0 is reached with a usable location.
        double nLatitude = 0;
        double nLongitude = 0;
        int nGPSStatusCode = 0;
        String sStringArg = null;

        try {
            boolean isAllowedLocationAgreement = Preferences.getLocationEnable();
            boolean isAllowedLocationPermission = LocationInfoLoader.isAllowedLocationPermission(getActivity());

            // Without permission, the code is 5. With permission and mode 0, it is 3 if the user
            // agreed and 4 if not. With a non-zero mode and no agreement, it is 2. With agreement
            // but a null or dummy location, it is 1. Otherwise it is 0, and the real coordinates
            // are sent.
            if (isAllowedLocationPermission) {
                if (locationMode != 0) {
                    if (isAllowedLocationAgreement) { // 로케이션 약관 동의
                        if (location == null || !allowMockLocation) { // location 값이 없거나 dummy 인 경우
                            nGPSStatusCode = 1;
                        } else {
                            nLatitude = location.getLatitude();
                            nLongitude = location.getLongitude();
                        }
                    } else {
                        nGPSStatusCode = 2;
                    }
                } else {
                    if (isAllowedLocationAgreement) { // 약관 동의인 경우
                        nGPSStatusCode = 3;
                    } else { // 약관 미동의 경우
                        nGPSStatusCode = 4;
                    }
                }
            } else {
                nGPSStatusCode = 5; // 권한에서 허락을 받지 못하고
            }

            sStringArg = makeStringUrlForUpdateLocation(nGPSStatusCode, nLatitude, nLongitude);
            // Loading a javascript: URL runs the call inside the page that is already loaded
            // rather than navigating.
            webView.loadUrl(sStringArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveToAppLocationPermissionsSetting() {
        if (getActivity() != null) {
            // Opens the system app-details screen for this package with request code 1000, the
            // code that onActivityResult checks for.
            String pkgName = getContext().getPackageName();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", pkgName, null));
            getActivity().startActivityForResult(intent, 1000);
        }
    }
    public void requestUpdateFavoriteList(String sUrl) { // View에서 즐겨찾기 리스트 갱신
        if (webView != null) {
            // The string is loaded as given, so a javascript: URL runs in the current page.
            webView.loadUrl(sUrl);
        }
    }

    public void showNearbyDealsWithLocation() {
        // Without location permission, the code asks for it and does not read the location now.
        if (!LocationInfoLoader.isAllowedLocationPermission(getActivity())) {
            LocationInfoLoader.checkLocationPermission(getActivity());
        } else {
            // 내 주변 버튼 눌렀을때, 스키마에서 위치 정보를 요청할때, request 위치 담당
            requestLocation();
        }
    }

    private void requestLocation() {
        try {
            /**
             * 위치약관이 동의 되었고, 위치 권한 파라미터를 받았을 때 로케이션정보 업데이트
             */
            if (LocationInfoLoader.isUserConsentAndLocationPermission(getActivity())) {
                location = locationInfoLoader.getLocation(true);
                locationMode = locationInfoLoader.getLocationMode();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        // Scheduled even when consent or permission is missing, so the page still receives a
        // status code saying why no coordinates were sent.
        scheduleLocationUpdate();
    }

    /**
     * Runnable안에서 JS로 Location 관련 정보 콜백 하기위한 핸들러 위임
     */
    private void scheduleLocationUpdate() {
        if (handler != null) {
            // Removing before posting means only the latest request runs.
            handler.removeCallbacks(locationRunnable);
            if (locationRunnable == null) {
                locationRunnable = createLocationRunnable();
            }
            handler.postDelayed(locationRunnable, locationUpdateDelay);
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
        try {
            // The loader reports either a new Location or an Integer location mode.
            if (obj instanceof Location) {
                location = (Location) obj;
                try {
                    locationMode = locationInfoLoader.getLocationMode();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                // 위치 갱신의 경우
                boolean allowMockLocation = true;
                if (location != null && location.getExtras() != null) {
                    allowMockLocation = !location.getExtras().getBoolean("dummy");
                }
                // Dummy locations are stored but not pushed to the page from this path.
                if (allowMockLocation) {
                    scheduleLocationUpdate();
                }
            } else if (obj instanceof Integer) {
                // 기존 locationMode 정보를 임시 저장
                int oldLocationMode = locationMode;
                locationMode = (Integer) obj;

                try {
                    if (LocationInfoLoader.isUserConsentAndLocationPermission(getActivity())) {
                        location = locationInfoLoader.getLocation(false);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                // 위치 권한 및 위치 설정 관련 변경의 경우
                if (oldLocationMode != 0) {
                    scheduleLocationUpdate();
                } else {
                    if (locationMode != 0 && location != null) {
                        scheduleLocationUpdate();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void handleAfterPermissionRequestedEvent(AfterPermissionRequestedEvent event) {
        // Only events whose source is a LocalActivity are handled; events from other sources are
        // ignored.
        if (event.getSource() instanceof LocalActivity) {
            if (Log.DEBUG) {
                Log.i("AfterPermissionRequestedEvent : " + event.toString());
            }
            switch (event.getRequestCode()) {
                case 1:
                    // A denied request shows the dialog, and its close button cancels it.
                    // Cancelling calls requestLocation, so the page still gets a status code.
                    if (!event.isAllowed()) {
                        // permission denied: show the dialog, then continue with the location request once it closes
                        final AllowCheckPermissionDialog dialog = new AllowCheckPermissionDialog(getActivity(), 1);
                        dialog.setNotAllowedLocationPermissionClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                LocalFragment.this.requestLocation();
                            }
                        });
                        dialog.show();
                        break;
                    }
                    // A granted request reads the location and updates the page at once.
                    requestLocation();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Overrides two bridge calls so the page can open native screens: the local collection screen
     * and the category plan deal list.
     */
    static final class LocalWebViewInterface extends TmonWebViewJavascriptInterface {
        private Activity activity;

        public LocalWebViewInterface(Activity activity, TmonWebViewLayout webView, CallbackManager callbackManager) {
            super(activity, webView, callbackManager);
            this.activity = activity;
        }

        @Override
        @JavascriptInterface
        public void showView(String title_text, String fProd_url, boolean isModal) {
            if (Log.DEBUG) {
                Log.d("tmon_ad_webview", "callapp:showView: title: " + title_text + " url:" + fProd_url + " isModal:" + isModal);
            }

            // The page's title and URL travel to LocalActivity inside one bundle under the "args"
            // extra, with the LOCAL category alias and the sub-category "near".
            Bundle args = new Bundle();
            args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", title_text);
            args.putString("com.veltevik.CATEGORY", TmonMenuType.LOCAL.getAlias());
            args.putString("com.veltevik.SUB_CATEGORY", "near");
            args.putString("com.veltevik.WEB_URL", fProd_url);

            Intent modalIntent = new Intent(activity, LocalActivity.class);
            modalIntent.putExtra("args", args);
            LocalActivity.startLocalMainCollectionActivity(activity, modalIntent);
        }

        @Override
        @JavascriptInterface
        public void goCategoryPlan(String title_text, String cat_srl) {
            if (Log.DEBUG) {
                Log.d("tmon_ad_webview", "callapp:goCategoryPlan: title: " + title_text + " cat_srl:" + cat_srl);
            }
            Intent modalIntent = new Intent(this.activity, TodayPlanDealListActivity.class)
                    .putExtra("com.veltevik.SOHO_CATEGORY", true)
                    .putExtra("com.veltevik.DEAL_LIST_TYPE", "SW")
                    .putExtra("com.veltevik.CATEGORY", title_text)
                    .putExtra("com.veltevik.SUB_CATEGORY", cat_srl);
            // CLEAR_TOP with SINGLE_TOP reuses a TodayPlanDealListActivity already in the task and
            // removes the activities above it.
            modalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(modalIntent);
        }
    }
}
