/*
 * Sends analytics events for specific failures and funnels every Answers call through one
 * readiness check. Each of the three reporting helpers builds a custom event whose name embeds a
 * fixed version string, attaches its own attributes and passes the event to logCustom. logCustom,
 * logContentView and logSearch wrap the Answers call in a Runnable. runWhenFabricReady runs that
 * Runnable at once when Fabric and the Answers kit are both up, and otherwise passes it to
 * FabricUtil.initialize.
 */
package com.veltevik.util;

import com.android.volley.VolleyError;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.veltevik.TmonApp;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.preferences.Preferences;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.tracking.FabricUtil;
import com.veltevik.util.tracking.event.TmonEvent;

import io.fabric.sdk.android.Fabric;

/**
 * 구글 애널(fabric) 관련 공용화 util
 *
 */
public class AnswersUtils {

    public static void getRecentPush(Object source) {
        try {
            String appVersion = "4.0.8";
            String key = String.format("[%s] GetRecentPush m_no error", appVersion);
            logCustom(new TmonEvent(key)
                    .putCustomAttribute("user id", Preferences.getUserId())
                    .putCustomAttribute("is logined", String.valueOf(Preferences.isLogined()))
                    .putCustomAttribute("source", String.valueOf(source))
            );
        } catch (Exception e) {
            // A failure while building the event is reported to Crashlytics as an exception,
            // unlike the two helpers below, which only write a log line.
            TmonCrashlytics.logException(e);
        }
    }

    public static void autoLogin(VolleyError volleyError) {
        try {
            String errorMessage = volleyError.getMessage();
            // -1 marks an error that is not the app's own Volley error subclass and so carries no
            // error code.
            int errorCode = -1;
            if (volleyError instanceof TmonVolleyError) {
                errorCode = ((TmonVolleyError) volleyError).getErrorCode();
            }
            String appVersion = "4.0.8";
            String key = String.format("[%s] 자동로그인 실패.", appVersion);

            logCustom(new TmonEvent(key)
                    .putCustomAttribute("Error Message", errorMessage)
                    .putCustomAttribute("Error Code", String.valueOf(errorCode)));
        } catch (Exception e) {
            // The fallback log uses the error's string form, so it still records something when
            // reading the message or building the event failed.
            TmonCrashlytics.log("[_tracking_answers_autologin] " + volleyError);
        }
    }

    public static void tokenCheck(VolleyError volleyError) {
        try {
            String errorMessage = volleyError.getMessage();
            String appVersion = "4.0.8";
            String key = String.format("[%s] 토큰 체크 실패.", appVersion);
            logCustom(new TmonEvent(key)
                    .putCustomAttribute("Error Message", errorMessage));
        } catch (Exception e) {
            TmonCrashlytics.log("[_tracking_answers_tokenCheck] " + volleyError);
        }
    }

    public static void logCustom(final CustomEvent event) {
        runWhenFabricReady(new Runnable() {
            @Override
            public void run() {
                Answers.getInstance().logCustom(event);
            }
        });
    }

    public static void logContentView(final ContentViewEvent event) {
        runWhenFabricReady(new Runnable() {
            @Override
            public void run() {
                Answers.getInstance().logContentView(event);
            }
        });
    }

    public static void logSearch(final SearchEvent event) {
        runWhenFabricReady(new Runnable() {
            @Override
            public void run() {
                Answers.getInstance().logSearch(event);
            }
        });
    }

    private static void runWhenFabricReady(Runnable runnable) {
        // Both checks are needed because Fabric may be initialized without the Answers kit, and
        // then there is no kit to log through.
        if (!Fabric.isInitialized() || Fabric.getKit(Answers.class) == null) {
            // The runnable goes to the initializer along with the app instance instead of running
            // now.
            FabricUtil.initialize(TmonApp.getApp(), runnable);
        } else {
            runnable.run();
        }
    }
}
