/*
 * Hosts a web page that lets the user pick a convenience store and returns the page's answer to
 * the caller. The answer goes as a string extra under RESULT_NAME with RESULT_OK, or
 * RESULT_CANCELED comes back when the close button is pressed. Title and URL come from intent
 * extras. Page script reaches three bridge objects: one toggles the navigation bar's back button
 * or returns a result, one returns a result, and one answers a location query by calling a named
 * page function with a JSON string. GPSInfo gathers coordinates from the GPS and network providers
 * when the stored location preference allows it; onRequestPermissionsResult restarts it after a
 * grant, and onDestroy stops its updates.
 */
package com.veltevik.purchase.conveniencestore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.preferences.Preferences;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;

public class ConvenienceStoreFindActivity extends TmonActivity {
    private SlimNavigationBarView navigationBar;
    private TmonLoadingProgress loadingView;
    private TmonWebViewLayout webView;
    private String url;
    /**
     * Created first in onCreate so the location bridge always finds it.
     */
    GPSInfo gpsInfo;
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";

    public static final String RESULT_NAME = "result";
    public static final int REQUEST_CODE = 17406;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored location preference decides whether any provider is queried at all.
        gpsInfo = new GPSInfo(this, Preferences.getLocationEnable());

        // setup views.
        setContentView(R.layout.tmon_webview_activity);
        overridePendingTransition(R.anim.zoom_in, R.anim.none);
        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConvenienceStoreFindActivity.this.finishCanceled();
            }
        });
        // Hidden until the page calls showBackButton(true). Once shown, it steps back through web
        // view history and does nothing when there is none.
        navigationBar.setBackButtonVisibility(View.GONE);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( webView.canGoBack() == true ) {
                    webView.goBack();
                }
            }
        });

        // The resource title is replaced only by a non-null, non-empty ARG_TITLE extra.
        String title = getString(R.string.payment_cs_find_title);
        Intent intent = getIntent();
        if( intent != null ) {
            String newTitle = intent.getStringExtra(ARG_TITLE);
            if( newTitle != null && newTitle.isEmpty() == false ) {
                title = newTitle;
            }
        }
        url = intent.getStringExtra(ARG_URL);
        navigationBar.setTitle(title);

        loadingView = (TmonLoadingProgress) findViewById(R.id.empty_loading);
        webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
        webView.setLoadingProgress(loadingView);
        // The progress view is attached, but the loading bar is turned off.
        webView.setShowLoadingBar(false);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Registers three bridge objects under distinct script names; two of them expose a
        // callJavascriptToParent method.
        webView.addJavascriptInterface(new CallappJavascriptInterface(), "tmon_ad_payment");
        webView.addJavascriptInterface(new CallappWebReturnResult(), "tmon_ad_webview");
        webView.addJavascriptInterface(new CallappLocationUpdate(), "tmon_ad_local");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A manager exists only when the preference was on at creation, so updates are removed
        // only then.
        if (gpsInfo != null && gpsInfo.locationManager != null) {
            gpsInfo.locationManager.removeUpdates(gpsInfo);
        }
        if (webView != null) {
            webView.getWebView().destroy();
        }
    }

    class CallappJavascriptInterface {
        private CallappJavascriptInterface() {
        }

        @JavascriptInterface
        public void showBackButton(boolean show) {
            logMessage("{callapp:showBackButton} [" + show + "]");
            if (navigationBar == null) {
                logMessage("{callapp:showBackButton} title bar not available.");
                return;
            }
            // Bridge calls do not arrive on the UI thread, so the visibility change is posted to
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigationBar.setBackButtonVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void callJavascriptToParent(final String url) {
            logMessage("{callapp:callJavascriptToParent} url: [" + url + "]");
            // A non-empty string becomes the OK result straight from the bridge thread; null or
            // empty is ignored.
            if (url != null && url.isEmpty() == false) {
                finishWithResult(url);
            } else {
                logMessage("{callapp:callJavascriptToParent} null or empty");
            }
        }
    }

    class CallappWebReturnResult {
        private CallappWebReturnResult() {
        }

        @JavascriptInterface
        public void callJavascriptToParent(final String script) {
            logMessage("{callapp:callJavascriptToParent} js code [" + script + "]");
            // Same contract as the other callJavascriptToParent, but the result is set from the UI
            // thread.
            if (script != null && script.isEmpty() == false) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWithResult(script);
                    }
                });
            } else {
                logMessage("{callapp:callJavascriptToParent} null or empty");
            }
        }
    }

    class CallappLocationUpdate {
        /**
         * Records the most recent callback name that passed validation.
         */
        private String lastUrl;

        private CallappLocationUpdate() {
        }

        @JavascriptInterface
        public void updateLocation(String url) {
            logMessage("{CallappLocationUpdate.updateLocation} got javascript [" + url + "]");
            // Only a dotted identifier such as "app.onLocation" is accepted, and "f();g()" is
            // rejected, so nothing but a function reference reaches the javascript: URL.
            if (!isFunctionName(url)) {
                logMessage("{CallappLocationUpdate.updateLocation} invalid function name");
                return;
            }
            if( webView != null ) {
                // Reads the status and coordinates at call time, so the reply reflects the latest
                // fix GPSInfo has stored.
                final String script = buildScript(url, gpsInfo.getGpsStatusCode(), gpsInfo.getLatitude(), gpsInfo.getLongitude());
                logMessage("{CallappLocationUpdate.updateLocation} generated js code [" + script + "]");
                lastUrl = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + script);
                    }
                });
            }
        }

        private boolean isFunctionName(String name) {
            // The regex requires each dot-separated part to start with a letter, '_' or '$',
            // followed by word characters or '$'.
            return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
        }

        private String buildScript(String callbackFuntion, int statusCode,
                                   double latitude, double longitude) {
            // Passes the JSON as a single-quoted string, e.g. "cb" with status 0 at 37.5, 127.0
            // gives cb('{"nGPSStatusCode":0, "nLatitude":37.5, "nLongitude":127.0}').
            StringBuilder builder = new StringBuilder();
            builder.append(callbackFuntion).append('(');

            // function(param)
            builder.append("'{").append("\"nGPSStatusCode\":").append(String.valueOf(statusCode));
            builder.append(", \"nLatitude\":").append(String.valueOf(latitude));
            builder.append(", \"nLongitude\":").append(String.valueOf(longitude));
            builder.append("}'");

            return builder.append(')').toString();
        }
    }

    /**
     * Cancels with an empty intent, so the caller gets no RESULT_NAME extra.
     */
    private void finishCanceled() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Stores the page's string under RESULT_NAME with RESULT_OK.
     */
    private void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_NAME, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Debug log output is disabled.
    static void logMessage(String msg) {
    }

    /**
     * Holds the latest coordinates and listens for fixes from both providers. Each fix overwrites
     * both values, whichever provider sent it.
     */
    static class GPSInfo implements LocationListener {
        /**
         * The page receives the ordinal, from 0 for SUCCESS to 4 for FAIL_GPSOFF_USER_REFUSED, so
         * reordering the constants changes the codes sent.
         */
        enum GPSStatus {
            SUCCESS,
            FAIL_GPSON_NO_DATA_RECEIVED,
            FAIL_GPSON_USER_REFUSED,
            FAIL_GPSOFF_USER_AGREED,
            FAIL_GPSOFF_USER_REFUSED,
        }

        /**
         * Marks "no fix yet"; the getters report 0.0 instead, and getGpsStatusCode tests for it.
         */
        private static double NO_VALUE = 65535;
        private LocationManager locationManager;
        private boolean gpsEnabled = false;
        private double longitude = NO_VALUE;
        private double latitude = NO_VALUE;
        final boolean locationAgreed;

        /**
         * Without agreement there is no manager, so no updates are requested and the status
         * reports the refusal.
         */
        public GPSInfo(Activity activity, boolean isAgreed) {
            locationAgreed = isAgreed;
            if (locationAgreed) {
                locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
                if (locationManager != null) {
                    initLocations(activity, true);
                }
            }
        }

        /**
         * GPS is tried first; the network provider fills in only if GPS left both coordinates
         * unset. A true requestPermission asks for fine location when it is missing on API 23+;
         * the call made after a grant passes false so no second prompt follows.
         */
        public void initLocations(Activity activity, boolean requestPermission) {
            logMessage("{initLocations}");
            int gpsRet = initGpsLocation(activity, locationManager);
            boolean isMarshmallow = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (gpsRet == -1 && requestPermission && isMarshmallow) {
                // Must match case 4 in onRequestPermissionsResult.
                final int REQ_PERM_ID_GPS = 4;
                ActivityCompat.requestPermissions(activity,
                        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                        REQ_PERM_ID_GPS); // the request code , REQ_PERM_ID_GPS
            }

            // The network result is not acted on.
            int netRet = initNetworkLocation(activity, locationManager);
            if( netRet == -1 ) {
            }
        }

        int initGpsLocation(Activity activity, LocationManager locationManager) {
            logMessage("{initGPSLocation}");
            int retVal = 0;

            // Returns -1 without fine permission, 1 when GPS is enabled and updates are requested
            // (50 ms, 1 m), and 0 otherwise. The last known GPS fix seeds the coordinates.
            if (ActivityCompat.checkSelfPermission(activity,android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                retVal = -1;
            } else if (locationManager != null) {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 50, 1, this);
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (gpsLocation != null) {
                        latitude = gpsLocation.getLatitude();
                        longitude = gpsLocation.getLongitude();
                    }
                    retVal = 1;
                }
            }
            return retVal;
        }

        int initNetworkLocation(Activity activity, LocationManager locationManager) {
            logMessage("{initNetworkLocation}");
            int retVal = 0;
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                retVal = -1;
            } else if (locationManager != null) {
                // Queried only while both coordinates are still unset; updates are requested at 10
                // ms and 1 m, and the last known network fix seeds the values.
                if (latitude == NO_VALUE && longitude == NO_VALUE) {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 1, this);
                        logMessage("{GPSInfo} last known location from Network");
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                        retVal = 1;
                    }
                }
            }
            return retVal;
        }

        public double getLongitude() {
            if (longitude == NO_VALUE) return 0.0;
            return longitude;
        }
        public double getLatitude() {
            if (latitude == NO_VALUE) return 0.0;
            return latitude;
        }

        /**
         * Refused maps to 4, GPS off with agreement to 3, and GPS on to 0 with a fix or 1 without
         * one.
         */
        public int getGpsStatusCode() {
            GPSStatus status;
            if (!locationAgreed) {
                logMessage("{getGPSStatusCode} user disagreed");
                status = GPSStatus.FAIL_GPSOFF_USER_REFUSED;
            } else if (gpsEnabled) {
                logMessage("{getGPSStatusCode} user agreed & mGps enabled");
                if (longitude == NO_VALUE && latitude == NO_VALUE) {
                    status = GPSStatus.FAIL_GPSON_NO_DATA_RECEIVED;
                } else {
                    status = GPSStatus.SUCCESS;
                }
            } else {
                logMessage("{getGPSStatusCode} off");
                status = GPSStatus.FAIL_GPSOFF_USER_AGREED;
            }
            return status.ordinal();
        }

        @Override
        public void onLocationChanged(Location location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();

            logMessage("{onLocationChanged} new values, mLongitude: " + longitude + ", mLatitude: " + latitude);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            logMessage("onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            logMessage("onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            logMessage("onProviderDisabled");
        }
    }

    /*
     * for compliance with dynamic runtime permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        logMessage("{onRequestPermissionsResult}");
        // An empty grant array is ignored. Only request code 4 is handled, and only the first
        // grant entry is checked.
        if (grantResult.length>0) {
            switch(requestCode) {
                case 4: {
                    if (gpsInfo != null && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                        gpsInfo.initLocations(this, false);
                    }
                    return;
                }
            }
        }
    }
}
