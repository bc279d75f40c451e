// Stand-in for the MobileAppTracker (MAT) SDK (an ad-attribution service, a jar, not served): no MAT
// server here; it keeps what the app sets and measures nothing.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private String packageName;
    private String androidId;
    private String googleAdvertisingId;
    private boolean limitAdTrackingEnabled;
    private boolean existingUser;
    private MATResponse response;

    public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) instance = new MobileAppTracker();
        return instance;
    }

    /** The tracker that init made; null before. */
    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void setReferralSources(Activity activity) {
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMATResponse(MATResponse response) {
        this.response = response;
    }

    public void setExistingUser(boolean existingUser) {
        this.existingUser = existingUser;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId, boolean limitAdTrackingEnabled) {
        this.googleAdvertisingId = googleAdvertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    /** Measures the session: with no MAT server here, nothing is sent. */
    public void measureSession() {
    }
}
