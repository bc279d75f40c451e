/*
 * Sends the INSTALL_REFERRER broadcast to the app's own package and reads what the receiver stored
 * under install_referrer in the shared preferences: the referrer extra as given, or a URL-encoded
 * default when the extra is absent.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.veltevik.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingReceiverTest {
    @Test
    public void installReferrerBroadcastIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=store"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=store", Preferences.getSharedPreferences().getString("install_referrer", null));
    }

    @Test
    public void missingReferrerIsKeptAsNone() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored default is already URL-encoded, with the equals sign written as %3D.
        assertEquals("utm_source%3Dnone", Preferences.getSharedPreferences().getString("install_referrer", null));
    }
}
