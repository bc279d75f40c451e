/*
 * Sets up the app's shared services once per process in onCreate (Firebase, the Facebook SDK, both
 * API managers, chat, the shared handler thread and the version name), then registers lifecycle
 * callbacks that keep the foreground state and the list of live screen names current. The other
 * members are static state and helpers that reach the instance through app, so they depend on
 * onCreate having run first. The current activity is set by the screens themselves and is only
 * cleared here.
 */
package com.veltevik;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.veltevik.chat.TmonChat;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.live.chat.SendBirdInfoParamsImpl;
import com.veltevik.live.chat.sendbird.SendBirdChatManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.thread.MyHandlerThread;

import java.util.ArrayList;

import dagger.android.DispatchingAndroidInjector;

/**
 * 앱의 Application. 시작할 때 할 일을 하고, 화면 어디서나 쓰는 앱 상태(현재 화면, 앞/뒤 상태,
 * 네트워크, 토스트)를 들고 있다.
 */
public class TmonApp extends TmonHiltApplication {
    public enum AppStatus {
        FOREGROUND, BACKGROUND
    }

    /** 만들어진 순서대로 살아 있는 화면의 클래스 이름. 마지막이 맨 위의 화면이다. */
    public static class ActivityNameManager {
        /**
         * Filled and emptied only by the lifecycle callbacks registered in onCreate; the getters
         * below only read it, and a class appears once for each live instance of it.
         */
        private final ArrayList<String> names = new ArrayList<>();

        public int size() {
            return names.size();
        }

        /**
         * Gives -1 when no screen is live, so callers must check size before calling
         * get(lastIndex()).
         */
        public int lastIndex() {
            return names.size() - 1;
        }

        public String get(int index) {
            return names.get(index);
        }
    }

    /**
     * Empty until onCreate reads the package's version name, and it stays empty if that lookup
     * fails.
     */
    public static String version = "";

    /**
     * Set right after super.onCreate; the static toast and network helpers dereference it, so they
     * must not run before that.
     */
    private static TmonApp app;
    /**
     * Set only through setCurrentActivity; the destroy callback clears it only when the activity
     * being destroyed is the one held, so a destroyed screen is not kept here.
     */
    private static Activity currentActivity;
    private static boolean shownSplashEventPopup;
    private static String homeABtypeVersion;
    private static String homeABtype;

    public DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
    public final ActivityNameManager activityNameManager = new ActivityNameManager();
    /**
     * Starts as BACKGROUND, so the app counts as in the background until its first activity
     * starts.
     */
    private AppStatus appStatus = AppStatus.BACKGROUND;
    private String bundleDeliveryText;
    /**
     * Counts activities that are started and not yet stopped; on a switch between screens the next
     * one starts before the previous one stops, so the count stays above zero and the status does
     * not briefly drop to background.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        FirebaseApp.initializeApp(this);
        // The screens' share and cart notices read the SDK's context, as the older screens' base started it.
        FacebookSdk.sdkInitialize(this);
        ApiManager.create(this);
        com.veltevik.api.common.ApiManager.create(this);
        TmonChat.getInstance().init(this);
        SendBirdChatManager.prepare(new SendBirdInfoParamsImpl(!Log.DEBUG));
        // The thread is a per-process singleton; a second onCreate in the same process (a test host) finds it running.
        if (MyHandlerThread.getInstance().getState() == Thread.State.NEW) {
            MyHandlerThread.getInstance().start();
        }
        try {
            // The app's own package is always installed, so the catch below only guards the
            // checked exception, falling back to an empty version.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // The newer screens (settings, web views, analytics) read the version from tmoncommon's Tmon.
        com.veltevik.tmoncommon.Tmon.version = version;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended on creation, so the last entry is the most recently created screen that
                // is still alive.
                activityNameManager.names.add(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Every start marks the app as in the foreground, even when the count was already
                // above zero.
                startedActivities++;
                appStatus = AppStatus.FOREGROUND;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is clamped at zero so that a stop with no matching counted start
                // cannot leave it negative; otherwise a later stop could report background while a
                // screen is still started.
                if (--startedActivities <= 0) {
                    startedActivities = 0;
                    appStatus = AppStatus.BACKGROUND;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // lastIndexOf removes the newest entry with that class name: with names [A, B, A],
                // destroying either A leaves [A, B]; the list tracks names, not instances.
                int index = activityNameManager.names.lastIndexOf(activity.getClass().getName());
                if (index >= 0) {
                    activityNameManager.names.remove(index);
                }
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Null until onCreate runs.
     */
    public static TmonApp getApp() {
        return app;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public String getBundleDeliveryText() {
        return bundleDeliveryText;
    }

    public void setBundleDeliveryText(String bundleDeliveryText) {
        this.bundleDeliveryText = bundleDeliveryText;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static boolean isShownSplashEventPopup() {
        return shownSplashEventPopup;
    }

    public static void setSplashEventPopup(boolean shown) {
        shownSplashEventPopup = shown;
    }

    public static void setHomeABtype(String version, String ab) {
        homeABtypeVersion = version;
        homeABtype = ab;
    }

    public static String getHomeABtype() {
        return homeABtype;
    }

    public static String getHomeABtypeVersion() {
        return homeABtypeVersion;
    }

    /**
     * Uses the application context, so callers need no screen of their own; like any Toast, it
     * must be called on a thread that has a Looper.
     */
    public static void toastText(String text, int duration) {
        Toast.makeText(app, text, duration).show();
    }

    public static void toastText(@StringRes int resId, int duration) {
        Toast.makeText(app, resId, duration).show();
    }

    /** 디버그 빌드에서만 보이는 토스트(실행 시간 같은 개발용 안내). */
    public static void toastDebug(String text, int duration) {
        // Checks the installed package's debuggable flag at run time rather than the Log.DEBUG
        // constant.
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            toastText(text, duration);
        }
    }

    /**
     * Builds the toast without showing it, so the caller can show or adjust it.
     */
    public static Toast getCartToast(Activity activity, String text) {
        return Toast.makeText(activity, text, Toast.LENGTH_SHORT);
    }

    /** The toast shown after a deal goes into the cart; type 0 is the plain one. */
    public static Toast getCartToast(Activity activity, int type) {
        return getCartToast(activity, activity.getString(R.string.cart_add_success));
    }

    /** Shows the toast of getCartToast(activity, type) over the activity. */
    public static void getCartToast(Activity activity, Context context, int type) {
        getCartToast(activity, type).show();
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system service lookup returns null, the helpers below report no network instead
        // of throwing.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // Only a fully connected network counts; isNetworkAvailable2 also accepts one that is
        // still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable2() {
        NetworkInfo info = getActiveNetworkInfo();
        // Also true while a connection is still being set up, so this can say yes before any data
        // can flow.
        return info != null && info.isConnectedOrConnecting();
    }
}
