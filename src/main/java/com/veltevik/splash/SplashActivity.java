/*
 * onCreate runs in a fixed order: subscribe to the bus, stop on a FinishSelf launch, reset the
 * session, store the screen size and server settings, read launch data from the URI or the extras
 * into fields, send the start-up requests, then open MainActivity unless shouldLaunch was cleared.
 * The AppFinishEvent handler and the requests' service-off callback both clear shouldLaunch and
 * finish. The launch fields are written only by parseLaunchData and read only by
 * startMainActivity, so parsing has to come first.
 */
package com.veltevik.splash;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.event.other.AppFinishEvent;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.push.PushMessageHelper;
import com.veltevik.splash.request.VolleyInitRequests;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.PushMessage;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;

import kotlin.Unit;

/**
 * The launcher. It points the API at the servers the launch names (developer settings), runs the
 * start-up requests (VolleyInitRequests) and opens the main screen with the launch extras, or
 * the launch's deep-link data. When the start-up event says the service is off, AppOffActivity is
 * shown instead and the main screen is not opened.
 */
public class SplashActivity extends Activity implements BusEventListener {

    private final String tag = Log.makeTag(this);

    private String launchType, launchId, launchUrl, launchTitle, launchParam, pushId;
    /**
     * Starts true; if it is cleared before onCreate checks it, the main screen is not opened.
     */
    private boolean shouldLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing before the FinishSelf check means even an early finish leaves a subscription
        // for onDestroy to remove.
        BusEventProvider.getInstance().subscribe(this);

        Intent intent = getIntent();
        // A FinishSelf launch only closes this screen; nothing is read or sent.
        if (intent.getBooleanExtra("FinishSelf", false)) {
            finish();
            return;
        }
        Tmon.INSTANCE.resetSessionId();
        initFromIntent(intent);
        parseLaunchData();
        startInitRequests();
        if (shouldLaunch) {
            startMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusEventProvider.getInstance().unSubscribe(this);
    }

    @Override
    public int[] onSubscribeCode() {
        return new int[]{AppFinishEvent.Code.APP_FINISH.getCode()};
    }

    @Override
    public void onHandleEvent(BusEvent event) {
        if (event instanceof AppFinishEvent) {
            // Clearing the flag as well as finishing stops onCreate from still opening main if the
            // event comes before its check.
            shouldLaunch = false;
            finish();
        }
    }

    void initFromIntent(Intent intent) {
        Preferences.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        Preferences.setScreenHeight(getResources().getDisplayMetrics().heightPixels);

        Log.print(tag, intent);

        // A restart from the network error page keeps the servers already chosen.
        if (!intent.getBooleanExtra("com.veltevik.EXTRA_IS_API_INITIALIZED", false)) {
            configureApi(intent);
        }

        // The network-error finish flag is reset on every launch that gets this far.
        Tmon.IS_NETWORK_ERROR_FINISH.set(false);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under NOTIFICATION_GROUP_ID.
        notificationManager.cancel(Tmon.NOTIFICATION_GROUP_ID);
    }

    /**
     * In a debug build, a launch that names this package may carry developer settings: the mobile
     * API host and path prefix, and the gateway (an environment such as QA, or a host of its own).
     */
    void configureApi(Intent intent) {
        // An intent with no package, or a release build, leaves the API settings untouched.
        if (intent.getPackage() == null || !Log.DEBUG) {
            return;
        }
        String host = intent.getStringExtra("com.veltevik.API_HOSTNAME");
        String path = intent.getStringExtra("com.veltevik.API_PATH_PREFIX");
        String gateway = intent.getStringExtra("com.veltevik.GATEWAY_TYPE");
        if (TextUtils.isEmpty(gateway)) {
            gateway = Config.Gateway.REAL.toString();
        }
        if (Log.DEBUG) Log.d(tag, "host : " + host + ", path : " + path + ", gateway : " + gateway);

        ApiConfiguration.getInstance().createApiConfig(gateway);
        // API_DEBUG becomes true only for a host or path that is set and differs from its default:
        // the default host with an empty path gives false, any other non-empty host gives true.
        ApiConfiguration.getInstance().createMapiConfig(host, path);
        // As the older splash's ApiEnvironment.setEnvironment: another API host or prefix is a debug setting.
        Tmon.API_DEBUG = !TextUtils.isEmpty(host) && !ApiConfiguration.DEFAULT_MAPI_HOST.equals(host)
                || !TextUtils.isEmpty(path) && !ApiConfiguration.DEFAULT_MAPI_VERSION.equals(path);
        // DEBUG follows this extra alone, so a launch without it sets DEBUG to false.
        Tmon.DEBUG = intent.getBooleanExtra("com.veltevik.DEBUG", false);
    }

    void startInitRequests() {
        // The callback returns Unit.INSTANCE because Java is implementing a Kotlin function type.
        VolleyInitRequests requests = new VolleyInitRequests(true, url -> {
            // The service is off: AppOffActivity is open, so the main screen stays closed.
            shouldLaunch = false;
            finish();
            return Unit.INSTANCE;
        });
        requests.send();
    }

    void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // The HOME alias is always set; any launch extras below are added alongside it.
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());

        // The deep-link URI is passed on unchanged.
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        intent.putExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false));

        // Launch extras go over only for a set type other than "launch": launch_type=launch with a
        // launch_id sends no id.
        if (!TextUtils.isEmpty(launchType) && !"launch".equals(launchType)) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", launchType);
            // launchUrl wins over launchId: with both set, EXTRA_LAUNCH_ID carries the URL.
            if (!TextUtils.isEmpty(launchUrl)) {
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchUrl);
            } else if (!TextUtils.isEmpty(launchId)) {
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchId);
            }
            if (!TextUtils.isEmpty(launchTitle)) {
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_TITLE", launchTitle);
            }
            if (!TextUtils.isEmpty(launchParam)) {
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", launchParam);
            }
            if (!TextUtils.isEmpty(pushId)) {
                intent.putExtra("com.veltevik.EXTRA_PUSH_ID", pushId);
            }
        }
        // Finishing after the start leaves no splash to return to.
        startActivity(intent);
        finish();
    }

    void parseLaunchData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            String installPath = uri.getPath();
            // Stores the path without its leading slash: "/promo" stores "promo", and a bare "/"
            // stores nothing.
            if (!TextUtils.isEmpty(installPath) && installPath.length() > 1) {
                Preferences.setInstallPath(installPath.substring(1));
            }
            ApiConfiguration.getInstance().setLaunchPath(uri.getQueryParameter("launch_path"));

            launchType = uri.getQueryParameter("launch_type");
            launchId = uri.getQueryParameter("launch_id");
            launchUrl = uri.getQueryParameter("launch_url");
            launchTitle = uri.getQueryParameter("launch_title");
            launchParam = uri.getQueryParameter("params");
            // A non-empty category_srl overrides launch_id.
            String partner = uri.getQueryParameter("category_srl");
            if (!TextUtils.isEmpty(partner)) {
                launchId = partner;
            }

            // 디버그 빌드에서 hostname 또는 apiprefix 가 있으면 API 설정을 변경한다.
            String host = uri.getQueryParameter("hostname");
            String prefix = uri.getQueryParameter("apiprefix");
            // Unlike configureApi, this ignores the intent's package and needs only one of
            // hostname or apiprefix; a missing gateway is passed on as null.
            if (Log.DEBUG && (!TextUtils.isEmpty(host) || !TextUtils.isEmpty(prefix))) {
                ApiConfiguration.getInstance().createApiConfig(uri.getQueryParameter("gateway"));
                ApiConfiguration.getInstance().createMapiConfig(host, prefix);
            }
        } else {
            // Without hierarchical URI data the launch comes from the extras, and launchUrl stays
            // null on this path.
            launchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE");
            launchId = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID");
            launchTitle = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE");
            launchParam = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
            pushId = intent.getStringExtra("com.veltevik.EXTRA_C2DM_SRL");
            // A tapped push (TmonFirebaseMessagingService) hands over the whole message: main opens its landing.
            PushMessage message = (PushMessage) intent.getSerializableExtra("com.veltevik.EXTRA_C2DM_MESSAGE");
            // A push message replaces all five values read from the extras above, pushId included.
            if (message != null) {
                launchType = PushMessageHelper.INSTANCE.getLaunchType(message);
                launchId = PushMessageHelper.INSTANCE.getLaunchId(message);
                launchTitle = message.getLandingTitle();
                launchParam = PushMessageHelper.INSTANCE.getLaunchParam(this, message);
                pushId = message.getSrl();
            }
        }
    }
}
