// Stand-in for the MobileAppTracker (MAT) SDK's install-referrer Tracker (a jar, not served): no MAT
// server here; it keeps the referrer extra in its own preferences.
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Tracker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("mat_referrer", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
