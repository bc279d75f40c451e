/*
 * Robolectric tests for the IndoorNow proximity service. A manager made through
 * IndoorNowServiceFactory must be signed in before startService succeeds. Signing in, signing out,
 * heartbeat broadcasts and boot broadcasts then start or stop BeaconScanService and schedule the
 * heartbeat alarm. The last test checks that a LogUtil line written on a worker thread reaches a
 * ListView registered through the manager.
 */
package com.prinedex.indoornow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.proximity.service.IProximityServiceManager;
import com.prinedex.indoornow.proximity.service.IndoorNowServiceFactory;
import com.prinedex.indoornow.proximity.service.ble.HeartbeatReceiver;
import com.prinedex.indoornow.proximity.service.callback.IServiceManagerCallback;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.veltevik.BeaconScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndoorNowServiceTest {

    /**
     * Shared by every callback below, so each assertion sees the results in the order the calls
     * reported them.
     */
    private final List<String> results = new ArrayList<>();

    private final ISuccessCallback record = new ISuccessCallback() {
        @Override public void onResponse() { results.add("ok"); }
        @Override public void onError(int errorCode) { results.add("error " + errorCode); }
    };

    /**
     * Returns the manager only if the factory calls onResponse before returning; otherwise
     * created[0] stays null. A factory error is written to results.
     */
    private IProximityServiceManager create(Application app) {
        final IProximityServiceManager[] created = new IProximityServiceManager[1];
        IndoorNowServiceFactory.create(app, app.getPackageName(), new IServiceManagerCallback() {
            @Override public void onResponse(IProximityServiceManager manager) { created[0] = manager; }
            @Override public void onError(int errorCode) { results.add("error " + errorCode); }
        });
        return created[0];
    }

    @Test
    public void signedInServiceStartsScanAndHeartbeat() {
        Application app = RuntimeEnvironment.getApplication();
        IProximityServiceManager manager = create(app);
        assertNotNull(manager);

        // Before signIn this call reports error 1104. After signIn, both signIn and the second
        // start report ok, which gives the three entries asserted below.
        manager.startService(10000, record);
        manager.signIn(app, "permanent-id", app.getPackageName(), false, "push-key", record);
        manager.startService(10000, record);

        assertEquals(List.of("error 1104", "ok", "ok"), results);
        assertTrue(manager.isSignedIn(app));
        assertEquals(BeaconScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm's PendingIntent wraps the heartbeat action, the same one the next
        // test broadcasts by hand.
        assertEquals(HeartbeatReceiver.INTENT_ACTION_HEARTBEAT, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());

        // signOut reports true, clears the signed-in state and stops the scan service that was
        // started above.
        assertTrue(manager.signOut(app));
        assertFalse(manager.isSignedIn(app));
        assertEquals(BeaconScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void heartbeatStartsScanServiceOnlyForSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own receivers.
        Intent heartbeat = new Intent(HeartbeatReceiver.INTENT_ACTION_HEARTBEAT).setPackage(app.getPackageName());

        app.sendBroadcast(heartbeat);
        // Broadcasts are delivered on the main looper, so it must be idled before checking what
        // the receiver started.
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedService());

        // Signing in through a manager from create is what makes the same heartbeat start the scan
        // service.
        create(app).signIn(app, "permanent-id", app.getPackageName(), false, "push-key", record);
        app.sendBroadcast(heartbeat);
        ShadowLooper.idleMainLooper();
        assertEquals(BeaconScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootSyncRestartsHeartbeatOnlyForSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());

        app.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        // With nobody signed in, the boot broadcast schedules no alarm.
        assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());

        create(app).signIn(app, "permanent-id", app.getPackageName(), false, "push-key", record);
        app.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        assertEquals(HeartbeatReceiver.INTENT_ACTION_HEARTBEAT, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void aLineLoggedOffTheMainThreadReachesTheLogListView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IProximityServiceManager manager = create(app);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView logList = new ListView(screen);
        screen.setContentView(logList);
        ShadowLooper.idleMainLooper();
        manager.showLog();
        manager.addLogListView(logList);

        // An exception on the worker thread would not fail the test by itself, so the handler
        // keeps it for the assertion after join.
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> LogUtil.d("IndoorNow_Test", "synced"));
        worker.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        worker.start();
        // join waits for the log call to finish. Idling afterwards runs whatever it posted to the
        // main looper, which is the thread Android views are updated on.
        worker.join();
        ShadowLooper.idleMainLooper();

        LogUtil.init(app); // drops the list view from the process-wide log
        assertEquals(null, thrown[0]);
        // The list item is the tag and the message joined by a space.
        assertEquals("IndoorNow_Test synced", logList.getAdapter().getItem(0));
    }
}
