/*
 * Runs the token-refresh chain by hand: the listener service is started with the InstanceID
 * action, the registration service it starts is taken from the application and run as an
 * IntentService, and the push key is polled until set. The expected value is asked again from
 * InstanceID for the same sender and scope, so the test holds whatever token that library returns.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.veltevik.preferences.PushPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GCM token refresh starts the registration service, which keeps the new token as the push key. */
@RunWith(RobolectricTestRunner.class)
public class TmonMyInstanceIDListenerServiceTest {
    @Test
    public void tokenRefreshKeepsTheTokenAsPushKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(TmonMyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(TmonRegistrationIntentService.class.getName(), registration.getComponent().getClassName());

        Robolectric.buildIntentService(TmonRegistrationIntentService.class, registration).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 20000;
        // The key is written asynchronously, so this polls up to 20 s; on timeout the assertion
        // below fails against null.
        while (PushPreference.getPushKey() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", "GCM", null), PushPreference.getPushKey());
    }
}
