/*
 * Sends a GCM message through the app's TmonGcmListenerService, after location permission and the
 * location, terms and geofencing preferences are set. It then checks three results: IndoorNow is
 * running, BeaconScanService was started, and an alarm carrying the heartbeat action was
 * scheduled. The IndoorNow singleton outlives each test, so the @After method signs it out, stops
 * its service and clears its context.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.prinedex.indoornow.proximity.service.ble.HeartbeatReceiver;
import com.veltevik.preferences.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** IndoorNow's geofencing start as the app makes it: a GCM message for a user who allowed location and geofencing. */
@RunWith(RobolectricTestRunner.class)
public class IndoorNowTest {

    @After
    public void stopIndoorNow() {
        IndoorNow.getInstance().signOut();
        IndoorNow.getInstance().stopService();
        // Cleared last, after signOut and stopService, so the next test's instance does not keep
        // this test's context.
        IndoorNow.getInstance().contextRef = null;
    }

    @Test
    public void gcmMessageStartsGeofencingSignedInWithItsHeartbeat() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the three preferences are all set before the message arrives; the
        // checks below hold only with all of them set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Preferences.setLocationEnable(true);
        Preferences.setLbsTermsAgreeed(true);
        Preferences.setGeoFencingAvailability(1);

        // The message carries only the receive action and a sender in "from".
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "605432840351");
        // Creates the service and delivers the message as a start command with start id 1.
        Robolectric.buildService(TmonGcmListenerService.class, message).create().startCommand(0, 1);
        // Runs the work posted to the main looper, so geofencing has started before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(IndoorNow.getInstance().isRunning());
        // The first service the application started must be the beacon scanner.
        assertEquals(BeaconScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The next scheduled alarm's pending intent must carry the heartbeat action.
        assertEquals(HeartbeatReceiver.INTENT_ACTION_HEARTBEAT, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }
}
