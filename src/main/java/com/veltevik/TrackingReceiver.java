/*
 * Handles the install referrer broadcast: it stores the referrer in Preferences and forwards the
 * same intent to the Google Analytics campaign receiver and to the tracker library.
 */
package com.veltevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mobileapptracker.Tracker;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

import java.net.URLEncoder;

public class TrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// The referrer string.
		if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			String referrer = intent.getStringExtra("referrer");
            // A missing referrer is replaced by an encoded utm_source=none. The intent extra gets
            // that value encoded a second time, while Preferences keeps the once-encoded form.
            if (TextUtils.isEmpty(referrer)) {
                referrer = Uri.encode("utm_source=none");
                intent.putExtra("referrer", URLEncoder.encode(referrer));
            }
            Preferences.setInstallReferrer(referrer);

			new CampaignTrackingReceiver().onReceive(context, intent);

			new Tracker().onReceive(context, intent);

            if(Log.DEBUG) Log.d ("TMON TrackingReceiver referrer", TmonStringUtils.defaultString(referrer));
        }
    }
}
