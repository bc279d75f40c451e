/*
 * Entry screen that sets up app-wide state and then hands off to MainActivity with launch
 * instructions as extras. onCreate either finishes at once when the "FinishSelf" extra is set, or
 * resets the session, configures API endpoints and posts background work. That work covers cookie
 * clearing, measurement init, Volley init and a location request, after which onCreate parses
 * launch data from a data URI or from push extras. When a push carries a positive numeric campaign
 * id, launching is deferred: shouldLaunch is cleared and the push detail is fetched on the handler
 * thread. The response callback then rewrites the launch fields and calls startMainActivity
 * itself. In every other case onCreate starts MainActivity directly, and an AppFinishEvent on the
 * Otto bus clears shouldLaunch and ends the process.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetPushApi;
import com.veltevik.api.PostSetABTestApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.api.config.WWConfiguration;
import com.veltevik.app.MyHandlerThread;
import com.veltevik.event.AppFinishEvent;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.LaunchType;
import com.veltevik.preferences.Preferences;
import com.veltevik.rest.ApiEnvironment;
import com.veltevik.rest.volley.VolleyInitRequests;
import com.veltevik.type.PushDetail;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.EventUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.MatUtil;
import com.veltevik.util.TimeChecker;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.pushstore.PushAlarmyModel;
import com.veltevik.webview.TmonWebView;

/**
 * Splash 화면
 *
 */
public class SplashActivity extends Activity {

    /**
     * Tag used by Log.print for the incoming intent and by the push-detail error log.
     */
    private final String tag = Log.makeTag(this);

    /**
     * Filled by parseLaunchData or the push-detail callback and read by startMainActivity to build
     * MainActivity's extras; pushRsv only ever comes from push extras.
     */
    private String launchType, launchId, launchUrl, launchTitle, launchParam, pushId, pushRsv;
    /**
     * Set true only when a localCategory push with a pushRsv is remapped to dailyCategory;
     * forwarded as LOCAL_PUSH_CATEGORY.
     */
    private boolean localPushCategory = false;
    /**
     * Gate for starting MainActivity: true by default, cleared while a push detail request is
     * pending and by AppFinishEvent, and set true again by every push callback path.
     */
    private boolean shouldLaunch = true;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.DEBUG) Log.d("1");
        TimeChecker.getInstance().start();

        if (Log.DEBUG) Log.v("2");
        EventBusProvider.getInstance().getBus().register(this);

        EventUtils.resetEvents();

        Intent intent = getIntent();
        // A relaunch with FinishSelf closes the splash without any initialisation; the return
        // keeps the rest of onCreate from running after finish().
        if (intent.getBooleanExtra("FinishSelf", false)) {
            finish();
            return;
        } else {
            Tmon.resetSessionId();
            // initFromIntent, and with it configureApi, runs before parseLaunchData. A debug deep
            // link's hostname or apiprefix therefore rebuilds the API config after the
            // intent-based setup.
            initFromIntent(intent);
            requestLocation();
            parseLaunchData();
            // startMainActivity 내부에서 shouldLaunch 체크 후 MainActivity 을 시작한다.
            if (shouldLaunch) {
                startMainActivity();
            }
            Tmon.IS_SHOWN_MEMBERSHIP_TOAST = false;
            GAManager.getInstance().setEventTrackingForWidget(getIntent());
            if (Log.DEBUG) Log.d("3");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    @Subscribe
    public void handleAppFinishEvent(AppFinishEvent event) {
        if (Log.DEBUG) {
            Log.d("event : " + event);
        }
        // Cleared so that startMainActivity, if reached, would not start MainActivity;
        // System.exit(0) then ends the process.
        shouldLaunch = false;
        System.exit(0);
        finish();
    }

    void requestLocation() {
        // The location request runs on the shared handler thread and only with user consent and
        // location permission. A NullPointerException from the loader is logged and swallowed.
        MyHandlerThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LocationInfoLoader mLocationInfoLoader = LocationInfoLoader.getLocationLoader();
                if (LocationInfoLoader.isUserConsentAndLocationPermission(SplashActivity.this)) {
                    try {
                        mLocationInfoLoader.getLocation(true);
                    } catch (NullPointerException e) {
                        if (Log.DEBUG) Log.e("LocationInfoLoader is Null");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    void initFromIntent(Intent intent) {
        this.handler = new Handler();

        Display display = getWindowManager().getDefaultDisplay();
        // Raw display width and height are stored in Preferences at each launch.
        Preferences.setScreenWidth(display.getWidth());  // deprecated
        Preferences.setScreenHeight(display.getHeight()); // deprecated

        // Session cookie clearing and measurement initialisation run off the main thread, in the
        // order posted.
        MyHandlerThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TmonWebView.clearSessionCookieExplicitly();
                MatUtil.initMat(getApplicationContext(), SplashActivity.this);
            }
        });

        Log.print(tag, intent);

        configureApi(intent);

        initVolley();

        // network error flag 초기화
        Tmon.IS_NETWORK_ERROR_FINISH.set(false);

        if (Log.DEBUG) Log.d("before deleting notification");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification still shown under this fixed id whenever the splash starts.
        notificationManager.cancel(15446240);
        if (Log.DEBUG) Log.d("after deleting notification");

    }

    void configureApi(Intent intent) {
        if (Log.DEBUG) Log.d("intent : " + intent);

        // Production host and path are used when the intent has no explicit package or the build
        // is not a debug build. Only a debug build launched with an explicit package reads the
        // override extras below.
        if (intent.getPackage() == null || !Log.DEBUG) {
            ApiEnvironment.setEnvironment("mapi.shop.example", "v3.9.2");
        } else {
            String host, wwHost;

            // Each override falls back to its default when its extra is missing. The gateway falls
            // back to REAL when empty, and the WW type to "" when the extra is absent.
            host = intent.getStringExtra("com.veltevik.API_HOSTNAME") == null ? "mapi.shop.example" : intent.getStringExtra("com.veltevik.API_HOSTNAME");

            String path;
            path = intent.getStringExtra("com.veltevik.API_PATH_PREFIX") == null ? "v3.9.2" : intent.getStringExtra("com.veltevik.API_PATH_PREFIX");

            String javaApiType;
            javaApiType = TextUtils.isEmpty(intent.getStringExtra("com.veltevik.GATEWAY_TYPE")) ? Config.Gateway.REAL.toString() : intent.getStringExtra("com.veltevik.GATEWAY_TYPE");

            wwHost = intent.hasExtra("com.veltevik.WW_TYPE") ? intent.getStringExtra("com.veltevik.WW_TYPE") : "";

            // MapiConfig
            ApiEnvironment.MAPI_HOST = null;
            ApiEnvironment.MAPI_DOMAIN = host;
            ApiEnvironment.MAPI_VERSION = path;
            ApiEnvironment.setJavaApiType(javaApiType);

            if (Log.DEBUG) Log.d("host : " + host);
            if (Log.DEBUG) Log.d("path : " + path);
            if (Log.DEBUG) Log.d("gateway : " + javaApiType);
            if (Log.DEBUG) Log.d("wwHost : " + wwHost);

            // Both config objects are rebuilt from the chosen values before the environment is
            // applied at the end of this branch.
            ApiConfiguration.getInstance().createApiConfig(javaApiType);
            ApiConfiguration.getInstance().createMapiConfig(host, path);
            WWConfiguration.getInstance().setHostType(wwHost);


            // The debug flag comes from an extra only in this override branch; the production
            // branch leaves it untouched.
            Tmon.DEBUG = intent.getBooleanExtra("com.veltevik.DEBUG", false);
            ApiEnvironment.setEnvironment(host, path);
        }

        // When API debugging is on, a short toast shows the host, prefix and flag actually in
        // effect.
        if (Tmon.API_DEBUG) {
            Toast.makeText(this, String.format("host:%s, prefix:%s, api_debug:%b",
                    ApiEnvironment.API_HOST_NAME, ApiEnvironment.API_PATH_PREFIX, Tmon.API_DEBUG), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Volley's initial requests are sent from the handler thread, so onCreate does not wait on
     * them.
     */
    void initVolley() {
        // initialize volley
        MyHandlerThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                VolleyInitRequests requests = new VolleyInitRequests(SplashActivity.this);
                requests.send();
            }
        });
    }

    void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        // Every start carries the HOME menu alias, including the fallback launches from push
        // errors.
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());

        // Launch extras are added only for a real launch type. The value "launch", set by the push
        // error paths, produces a plain home start.
        if (!TextUtils.isEmpty(launchType) && !"launch".equals(launchType)) {

            if (!TextUtils.isEmpty(launchType)) {
                if (Log.DEBUG) {
                    Log.d("launchType : " + launchType);
                }
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.getType(launchType));
            }
            // A launchUrl that passes validateWebDealDetail takes precedence over launchId; both
            // are sent under the same EXTRA_LAUNCH_ID key.
            if (!TextUtils.isEmpty(launchUrl) && WebDealDetailValidator.validateWebDealDetail(launchUrl)) {
                if (Log.DEBUG) {
                    Log.d("launchUrl : " + launchUrl);
                }
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchUrl);
            } else if (!TextUtils.isEmpty(launchId)) {
                if (Log.DEBUG) {
                    Log.d("launchId : " + launchId);
                }
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchId);
            }
            if (!TextUtils.isEmpty(launchTitle)) {
                if (Log.DEBUG) {
                    Log.d("launchTitle : " + launchTitle);
                }
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_TITLE", launchTitle);
            }
            if (!TextUtils.isEmpty(launchParam)) {
                if (Log.DEBUG) {
                    Log.d("launchParam : " + launchParam);
                }
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", launchParam);
            }
            if (!TextUtils.isEmpty(pushId)) {
                if (Log.DEBUG) {
                    Log.d("pushId : " + pushId);
                }
                intent.putExtra("com.veltevik.EXTRA_PUSH_ID", pushId);
            }
            // Always present once launch extras are added, false unless a localCategory push was
            // remapped.
            intent.putExtra("com.veltevik.LOCAL_PUSH_CATEGORY", localPushCategory);
        }
        if(shouldLaunch) {
            ActivityCompat.startActivity(this, intent, null);
        }

        // The splash finishes on every call, whether or not MainActivity was started.
        this.finish();
    }

    void parseLaunchData() {
        final Intent intent = getIntent();

        Uri uri = getIntent().getData();
        if (uri != null) {
            // The install path is the URI path without its leading slash, stored only if something
            // remains; for example "/abc" stores "abc", while "/" stores nothing.
            String installPath = uri.getPath();
            if (!TextUtils.isEmpty(installPath)) {
                installPath = installPath.substring(1);
                if (!TextUtils.isEmpty(installPath))
                    Preferences.setInstallPath(installPath);
            }

            String launch_path = uri.getQueryParameter("launch_path");
            // Stored even when the query has no launch_path, in which case null is passed.
            ApiConfiguration.getInstance().setLaunchPath(launch_path);

            launchType = uri.getQueryParameter("launch_type");
            launchId = uri.getQueryParameter("launch_id");
            launchUrl = uri.getQueryParameter("launch_url");
            launchTitle = uri.getQueryParameter("launch_title");
            launchParam = uri.getQueryParameter("params");
            String partner = uri.getQueryParameter("category_srl");

            // A non-empty category_srl overrides launch_id.
            if (!TextUtils.isEmpty(partner)) {
                launchId = partner;
            }

            // 디버그 빌드에서 hostname 또는 apiprefix 가 있으면 API 설정을 변경한다.
            String _host = uri.getQueryParameter("hostname");
            String _port = uri.getQueryParameter("apiprefix");
            String _gatewayType = uri.getQueryParameter("gateway");
            // The debug API override applies only when hostname or apiprefix is present; the
            // gateway may be null when passed on.
            if (Log.DEBUG && (!TextUtils.isEmpty(_host) || !TextUtils.isEmpty(_port))) {

                ApiConfiguration.getInstance().createApiConfig(_gatewayType);
                ApiConfiguration.getInstance().createMapiConfig(_host, _port);
            }

            String wwVersion = uri.getQueryParameter("ww_type");
            // Set on every deep link, with null when ww_type is absent.
            WWConfiguration.getInstance().setHostType(wwVersion);

            String abVersion = uri.getQueryParameter("ab_version");
            String abType = uri.getQueryParameter("ab_type");

            // The A/B test assignment is posted only when both ab_version and ab_type are present.
            if (!TextUtils.isEmpty(abVersion) && !TextUtils.isEmpty(abType)) {
                PostSetABTestApi setABTestApi = new PostSetABTestApi(abVersion, abType);
                setABTestApi.send(this);
            }

            if (GAManager.getInstance() != null) {
                GAManager.getInstance().setCampaignTracking(uri);

            }

        } else {
            // Without a URI, the launch type, push id and reservation value come from the push
            // extras.
            launchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE");
            pushId = intent.getStringExtra("com.veltevik.EXTRA_C2DM_SRL");
            pushRsv = intent.getStringExtra("com.veltevik.EXTRA_C2DM_RSV");

            if (Log.DEBUG) {
                Log.d("pushId : " + pushId);
            }
            // A null or non-numeric pushId leaves 0; for example "123" gives 123 and "abc" gives
            // 0.
            int pushCampaignSrl = 0;
            try {
                pushCampaignSrl = Integer.parseInt(pushId);
            } catch (Exception e) {
                // 파싱이 안되는 경우는 고려 하지 않는다.
            }
            // push open 시 tracking 처리
            if (GAManager.getInstance() != null && launchType != null) {
                // The tracking label appends the campaign id for the three deal and category
                // types; for example dailyDeal with id 123 becomes "dailyDeal.123", while other
                // types use the bare type.
                String eventLabel = launchType;
                if ("dailyDeal".equals(launchType) || "dailyCategory".equals(launchType)
                        || "localDeal".equals(launchType)) {
                    eventLabel = launchType + "." + pushCampaignSrl;
                }

                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("push"),
                        "open", eventLabel, 0L, new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(pushCampaignSrl), "0")});
            }

            // A positive campaign id defers the launch until the push detail returns. With
            // shouldLaunch false, onCreate does not call startMainActivity.
            if (!TextUtils.isEmpty(pushId) && pushCampaignSrl > 0) {
                shouldLaunch = false;
                MyHandlerThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The unread count is decremented before the request and reset once a
                        // detail arrives.
                        PushAlarmyModel.getInstance().decrementUnreadCount();
                        GetPushApi api = new GetPushApi();
                        api.setPushKey(Preferences.getPushKey());
                        api.setPushId(pushId);

                        api.setOnResponseListener(new OnResponseListener() {
                            @Override
                            public void onResponse(Object resultObject) {
                                handlePushDetail((PushDetail) resultObject);
                            }

                            public void handlePushDetail(PushDetail pushDetail) {
                                if (Log.DEBUG) {
                                    Log.d("response : " + pushDetail);
                                }

                                // A null detail shows a toast and falls back to a plain home
                                // launch, because "launch" suppresses all launch extras.
                                if (pushDetail == null) {
                                    TmonApp.toastText(getString(R.string.toastMsg_splash_not_invalid), Toast.LENGTH_SHORT);
                                    launchType = "launch";
                                    shouldLaunch = true;
                                    startMainActivity();
                                    return;
                                }

                                // 가장먼저 read push 를 호출 한다.
                                PushAlarmyModel.getInstance().sendPushReadMessageToServer(pushDetail, Integer.valueOf(pushId).intValue());
                                PushAlarmyModel.getInstance().resetUnreadCount();
                                PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this);

                                // Launch path priority: the detail's launch_path, then the
                                // EXTRA_LAUNCH_PATH extra, then the literal "push".
                                if(!TextUtils.isEmpty(pushDetail.launch_path)) {
                                    ApiConfiguration.getInstance().setLaunchPath(pushDetail.launch_path);
                                } else {
                                    String launch_path = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_PATH");
                                    if(!TextUtils.isEmpty(launch_path)) {
                                        ApiConfiguration.getInstance().setLaunchPath(launch_path);
                                    } else {
                                        ApiConfiguration.getInstance().setLaunchPath("push");
                                    }
                                }

                                // wishClose / alarm 의 pushRsv 가 0 이하이거나 숫자가 아니면 무시한다.
                                try {
                                    // For wishClose and alarm, a pushRsv of 0 or less is
                                    // discarded, and a non-numeric one makes parseInt throw so the
                                    // catch discards it too. For example, alarm with "0" clears
                                    // it, alarm with "12" keeps it, and review with "12/34" is
                                    // never parsed.
                                    if (
                                            (launchType.equals("wishClose")
                                                    || (launchType.equals("alarm")))
                                                    && (!TextUtils.isEmpty(pushRsv) && Integer.parseInt(pushRsv) <= 0)
                                            ) {
                                        pushRsv = null;
                                    }
                                } catch (Exception e) {
                                    pushRsv = null;
                                }

                                // Without pushRsv: review clears launchId and popup uses the
                                // detail URL. curation and whereWear take the type from the detail
                                // and the id from its URL; every other type takes type, id and
                                // params from the detail.
                                if (TextUtils.isEmpty(pushRsv)) {
                                    if ("review".equals(launchType)) {
                                        launchId = null;
                                    } else if ("popup".equals(launchType)) {
                                        launchId = pushDetail.url;
                                    } else if("curation".equals(launchType) || "whereWear".equals(launchType)) {
                                        launchType = pushDetail.type;
                                        launchId = pushDetail.url;
                                    } else {
                                        launchType = pushDetail.type;
                                        launchId = pushDetail.id;
                                        launchParam = pushDetail.params;
                                    }
                                } else {
                                    // With pushRsv: wishClose, alarm and personDeal open it as a
                                    // dailyDeal, localCategory opens it as a dailyCategory flagged
                                    // local, and home uses it as the id.
                                    if (launchType.equals("wishClose")
                                            || launchType.equals("alarm")
                                            || launchType.equals("personDeal")) {
                                        launchType = "dailyDeal";
                                        launchId = pushRsv;
                                    } else if (launchType.equals("localCategory")) {
                                        launchType = "dailyCategory";
                                        launchId = pushRsv;
                                        localPushCategory = true;
                                    } else if (launchType.equals("home")) {
                                        launchId = pushRsv;
                                    } else if (launchType.equals("review") && !TextUtils.isEmpty(pushRsv)) {
                                        // A review pushRsv has its two halves swapped; for example
                                        // "12/34" becomes "34/12", used alone or substituted for
                                        // every "%s" in the detail URL.
                                        String[] str = pushRsv.split("/");
                                        if(TextUtils.isEmpty(pushDetail.url)) {
                                            launchId = str[1] + "/" + str[0];
                                        } else {
                                            launchId = pushDetail.url.replaceAll("%s", str[1] + "/" + str[0]);
                                        }
                                    }
                                }
                                // The title always comes from the detail, and shouldLaunch is
                                // restored before the deferred start.
                                launchTitle = pushDetail.title;
                                shouldLaunch = true;

                                startMainActivity();
                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if (Log.DEBUG) {
                                    Log.e(tag, "[onError: mpush/get ] MESSAGE: " + volleyError.getMessage());
                                }
                                TmonApp.toastText(getString(R.string.toastMsg_splash_data_error), Toast.LENGTH_SHORT);
                                launchType = "launch";
                                shouldLaunch = true;
                                startMainActivity();
                            }
                        });
                        api.send(SplashActivity.class);
                    }
                });

            } else {
                // push id가 0이어도 push read는 요청해야함.
                if (!TextUtils.isEmpty(pushId)) {
                    // A read message is still sent with an empty detail and the parsed id, which
                    // is 0 when pushId did not parse.
                    PushAlarmyModel.getInstance().sendPushReadMessageToServer(PushDetail.getEmpty(), pushCampaignSrl);
                    PushAlarmyModel.getInstance().resetUnreadCount();
                }

                // The launch path comes straight from the extra and may be null.
                ApiConfiguration.getInstance().setLaunchPath(intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_PATH"));
                launchTitle = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE");

                // talk / delivery / qna / martDelivery 는 PushRsv 값을 launchId 로 사용한다.
                if (!TextUtils.isEmpty(launchType) && !TextUtils.isEmpty(pushRsv)
                        && (launchType.equals("talk")
                            || launchType.equals("delivery")
                            || launchType.equals("qna")
                            || launchType.equals("martDelivery"))) {
                    launchId = pushRsv;
                } else {
                    // Every other launch type, or a missing pushRsv, uses the EXTRA_LAUNCH_ID
                    // extra.
                    launchId = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Session measurement runs on every resume. Any exception is logged through
            // TmonCrashlytics instead of propagating.
            MatUtil.measureSession(this);
        } catch (Exception e) {
            TmonCrashlytics.log("MAT Exception: " + e);
        }
    }

}
