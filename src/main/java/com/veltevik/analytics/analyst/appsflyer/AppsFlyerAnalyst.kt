/*
 * Configures the AppsFlyer SDK when the analytics layer calls initialize. It sets the currency
 * code to KRW, turns off Android ID and IMEI collection, registers a conversion listener through
 * the SDK's init call, and then starts tracking against the application object from
 * TmonApp.getApp(). The listener callbacks only write the received attribution data to the log
 * when Log.DEBUG is set. Any exception thrown during this setup is caught, logged in debug builds
 * and passed to TmonCrashlytics.logException, so initialize itself does not throw.
 */
package com.veltevik.analytics.analyst.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.veltevik.TmonApp
import com.veltevik.analytics.AnalyticsData
import com.veltevik.analytics.analyst.AbstractAnalyst
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.util.Log

class AppsFlyerAnalyst : AbstractAnalyst() {

    override fun initialize(context: Context) {

        Log.v(TAG, "initialize(): ${AppsFlyerAnalyst::class.java.simpleName}")

        try {
            // These settings are made on the shared SDK instance before init and startTracking
            // run.
            AppsFlyerLib.getInstance().setCurrencyCode("KRW")
            AppsFlyerLib.getInstance().setCollectAndroidID(false)
            AppsFlyerLib.getInstance().setCollectIMEI(false)
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY",
                object : AppsFlyerConversionListener {
                    // A null or empty map logs a single line; otherwise each key and value pair
                    // gets its own line, so a map with two entries logs two lines after the
                    // header.
                    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {

                        if (Log.DEBUG) {
                            Log.v("[onInstallConversionDataLoaded]")
                        }

                        if (data == null || data.isEmpty()) {
                            if (Log.DEBUG) {
                                Log.v("[onConversionDataSuccess] is empty or null")
                            }
                        } else {
                            for (key in data.keys) {
                                val value = data[key]
                                if (Log.DEBUG) {
                                    Log.v("[onConversionDataSuccess] Key: $key, Val: $value")
                                }
                            }
                        }
                    }

                    override fun onConversionDataFail(data: String?) {
                        if (Log.DEBUG) {
                            Log.v("[onConversionDataFail] $data")
                        }
                    }

                    // Handles attribution on app open the same way as conversion data, except that
                    // the map values are strings.
                    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                        if (Log.DEBUG) {
                            Log.v("[onAppOpenAttribution]")
                        }
                        if (data == null || data.isEmpty()) {
                            if (Log.DEBUG) {
                                Log.v("[onAppOpenAttribution] is empty or null")
                            }
                        } else {
                            for (key in data.keys) {
                                val value = data[key]
                                if (Log.DEBUG) {
                                    Log.v("[onAppOpenAttribution] Key: $key, Val: $value")
                                }
                            }
                        }
                    }

                    override fun onAttributionFailure(data: String?) {
                        if (Log.DEBUG) {
                            Log.v("[onAttributionFailure] $data")
                        }
                    }
                }, TmonApp.getApp())

            // Runs only if init returned without throwing, because both calls share the same try
            // block.
            AppsFlyerLib.getInstance().startTracking(TmonApp.getApp())
        } catch (e: Exception) {
            if (Log.DEBUG) {
                Log.e("Exeption e: $e")
            }
            TmonCrashlytics.logException(e)
        }
    }

    override fun track(data: AnalyticsData) {
    }

    companion object {

    }
}
