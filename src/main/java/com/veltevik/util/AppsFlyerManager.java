/*
 * Sets up the AppsFlyer SDK once per process and forwards login, session and event calls to it.
 * getInstance uses double-checked locking on a volatile field and runs initialize before it
 * publishes the instance, so any caller holding an instance knows setup has been attempted. Setup
 * registers a conversion listener that only prints attribution data in debug builds. Failures
 * during setup are caught and written to the Crashlytics log. The instance methods all go through
 * AppsFlyerLib.getInstance and so depend on that setup having run.
 */
package com.veltevik.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.Map;

/**
 * AppsFlyer 측정 관련 Utility
 */
public class AppsFlyerManager {
    /**
     * volatile so the unsynchronized null check in getInstance never sees a partly constructed
     * instance from another thread.
     */
    private static volatile AppsFlyerManager instance;

    public static AppsFlyerManager getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerManager.class) {
                if (instance == null) {
                    // Initialization runs inside the lock and before assignment, so concurrent
                    // first calls set up the SDK only once.
                    initialize(TmonApp.getApp());
                    instance = new AppsFlyerManager();
                }
            }
        }
        return instance;
    }

    private static void initialize(Context applicationContext) {
        try {
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, applicationContext);

            // Revenue values sent with events are reported in Korean won.
            AppsFlyerLib.getInstance().setCurrencyCode("KRW");

            AppsFlyerLib.getInstance().startTracking(applicationContext);

            // Device identifiers are not collected, since Android ID and IMEI collection are both
            // turned off.
            AppsFlyerLib.getInstance().setCollectAndroidID(false);
            AppsFlyerLib.getInstance().setCollectIMEI(false);

            AppsFlyerLib.getInstance().registerConversionListener(applicationContext, new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    if (Log.DEBUG) {
                        Log.v("[onInstallConversionDataLoaded]");
                    }
                    // Null or empty attribution data is only noted in the debug log. Otherwise
                    // each key and value is logged, and nothing is stored.
                    if (conversionData == null || conversionData.isEmpty()) {
                        if (Log.DEBUG) {
                            Log.v("[onInstallConversionDataLoaded] is empty or null");
                        }
                    } else {
                        for (String attrName : conversionData.keySet()) {
                            Object attrVal = conversionData.get(attrName);

                            if (Log.DEBUG) {
                                Log.v("[onInstallConversionDataLoaded] Key: " + attrName +
                                        ", Val: " + attrVal);
                            }
                        }
                    }
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    if (Log.DEBUG) {
                        Log.v("[onInstallConversionFailure] " + errorMessage);
                    }
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    if (Log.DEBUG) {
                        Log.v("[onAppOpenAttribution]");
                    }
                    if (conversionData == null || conversionData.isEmpty()) {
                        if (Log.DEBUG) {
                            Log.v("[onAppOpenAttribution] is empty or null");
                        }
                    } else {
                        for (String attrName : conversionData.keySet()) {
                            String attrVal = conversionData.get(attrName);
                            if (Log.DEBUG) {
                                Log.v("[onAppOpenAttribution] Key: " + attrName +
                                        ", Val: " + attrVal);
                            }
                        }
                    }
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    if (Log.DEBUG) {
                        Log.v("[onAttributionFailure] " + errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // The setup error is kept from the caller and logged to Crashlytics, and getInstance
            // still creates the instance afterwards.
            if (Log.DEBUG) {
                Log.e("Exeption e: " + e);
            }
            TmonCrashlytics.log("AppsFlyer: " + e.toString());
        }
    }

    public void setLogin(int userId) {
        // The raw numeric id is not passed on; the customer user id is the string form of
        // SHA256.make applied to it.
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(SHA256.make(userId)));
    }

    public void sendTracking(Activity activity) {
        // Only an activity started with ACTION_VIEW, such as one opened from a link, re-runs
        // setup, here with the activity as the context. Other launches do nothing.
        if (Intent.ACTION_VIEW.equals(activity.getIntent().getAction())) {
            initialize(activity);
        }
    }

    public void sessionResume(Activity activity) {
        // Reports a session to AppsFlyer with this activity; sessionPause is its counterpart.
        AppsFlyerLib.getInstance().reportTrackSession(activity);
    }

    public void sessionPause(Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void trackEvent(Context context, String eventName, Map<String,Object> values) {
        try {
            // Any SDK failure is logged to Crashlytics with the event name, so tracking cannot
            // crash the caller.
            AppsFlyerLib.getInstance().trackEvent(context, eventName, values);
        } catch(Exception e) {
            TmonCrashlytics.log("AppsFlyer[" + eventName + "]: " + e.toString());
        }
    }
}
