/*
 * Wraps a proximity and geofencing SDK service in a lazily created singleton that the app starts,
 * signs in and stops. startService acts only when the geofencing availability preference equals 1.
 * It keeps a weak context and asks IndoorNowServiceFactory for a service manager. The creation
 * callback registers this object as listener and switches the manager to geofence events. It then
 * signs in with the permanent id and push key, and a successful sign-in starts the service with a
 * heartbeat interval. The creatingService flag and the push-key-added preference are shared across
 * these steps: the flag blocks duplicate creation, and the preference forces a sign-out and fresh
 * sign-in when the push key must be registered again. Geofence enter and exit callbacks log, and
 * when the debug flag is on they also show a toast and a notification on the main thread.
 */
package com.veltevik;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.prinedex.indoornow.proximity.data.GeoZoneExt;
import com.prinedex.indoornow.proximity.service.IProximityServiceManager;
import com.prinedex.indoornow.proximity.service.IndoorNowListener;
import com.prinedex.indoornow.proximity.service.IndoorNowServiceFactory;
import com.prinedex.indoornow.proximity.service.callback.IServiceManagerCallback;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.CouponInfo;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;

import java.lang.ref.WeakReference;

import org.joda.time.Minutes;

public class IndoorNow implements IndoorNowListener {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object.
     * It is package-private, so same-package code can read it directly.
     */
    static volatile IndoorNow instance;

    /**
     * The first check skips locking once the instance exists. The second check, inside the class
     * lock, makes two threads that both passed the first check create only one object.
     */
    public static IndoorNow getInstance() {

        if(instance == null) {
            synchronized (IndoorNow.class) {
                if(instance == null) {
                    instance = new IndoorNow();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private IndoorNow() {}

    /**
     * Null until the factory callback delivers a manager, and null again after stopService. signIn
     * and startHeartbeat dereference it without a null check, so they must run only after it is
     * set.
     */
    private IProximityServiceManager serviceManager;

    // 6 minutes in milliseconds
    final long heartbeatDuration = Minutes.minutes(6).toStandardSeconds().getSeconds() * 1000;

    /**
     * Weak, so the long-lived singleton does not keep the passed context alive. It can clear at
     * any time, which is why methods re-read get() and skip their work on null.
     */
    WeakReference<Context> contextRef;
    /**
     * Set when a factory request starts or when createServiceManager takes its other branch.
     * Creation, sign-in or start errors clear it, and so does stopService. While it is true,
     * createServiceManager starts no second request, and isRunning reports true if a manager is
     * set.
     */
    volatile boolean creatingService = false;
    /**
     * Each debug notification takes the next id (10000, then 10001, and so on), so notifications
     * stack instead of replacing one another.
     */
    int notificationId = 10000;
    /**
     * Bound to the main looper, so the Runnables posted from the geofence callbacks run on the UI
     * thread where the toast is shown.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaces the reference only when there is none or it has been cleared. A still-live context
     * is kept even if a different one is passed in.
     */
    private void initContext(@NonNull Context context) {
        if(Log.DEBUG) Log.d("init() : context : " + context);
        if(contextRef == null || contextRef.get() == null) {
            contextRef = new WeakReference<>(context);
        }
    }

    /**
     * Creation succeeds silently. An error clears creatingService so that a later startService can
     * try again.
     */
    private void requestServiceCreation() {
        Log.d(null);
        createServiceManager(new ISuccessCallback() {
            @Override
            public void onResponse() {
                Log.d(null);
            }

            @Override
            public void onError(int errorCode) {
                Log.d("error : " + errorCode);
                creatingService = false;
            }
        });
    }

    /**
     * Does nothing unless the geofencing availability preference equals 1. If a service is running
     * and the push key is marked added, the call is ignored. If it is running without that mark,
     * the method signs out and tears the service down before recreating it. Exceptions are caught
     * and only logged.
     */
    public void startService(@NonNull Context context) {
        if(Log.DEBUG) Log.d("context : " + context);
        try {
            if(Preferences.getGeoFencingAvailability() == 1) {
                if(this.isRunning()) {
                    if(Preferences.isPushKeyAdded()) {
                        if(Log.DEBUG) Log.d("IndoorNow service is already running or about to run." + "So this method invocation is ignored");
                        return;
                    }
                    else {
                        // Sign-out has to come before stopService, because stopService sets
                        // serviceManager to null.
                        serviceManager.signOut(contextRef.get());
                        this.stopService();
                        Preferences.setIsPushKeyAdded(true);
                    }
                }
                else {
                    // The flag is left as it is, so the signIn that follows creation can sign out
                    // and register the current push key when it has changed.
                }

                // The context must be set here, because createServiceManager calls
                // contextRef.get() without first checking contextRef for null.
                if(contextRef == null || contextRef.get() == null) {
                    this.initContext(context);
                }

                requestServiceCreation();

                //signIn already executed as a callback of creation serviceManager
            }
        } catch(Exception e) {
            if(Log.DEBUG) Log.e(e.getMessage());
        }
    }

    /**
     * With no manager and no request in flight, this sets creatingService and asks the factory for
     * a manager asynchronously. Otherwise it sets creatingService, signs in again if a manager
     * exists, and reports success to the callback immediately. If the weak context has cleared,
     * nothing happens and the callback is never called.
     */
    private void createServiceManager(@NonNull ISuccessCallback callback) {
        if(Log.DEBUG) Log.d("callback : " + callback);
        if(serviceManager == null && !creatingService) {
            if(contextRef.get() != null) {

                try {
                    if(Log.DEBUG) Log.d("packagename : " + contextRef.get().getApplicationContext().getPackageName());
                    // Set before the asynchronous request, so a second call that arrives before
                    // the callback takes the else branch instead of requesting another manager.
                    creatingService = true;
                    IndoorNowServiceFactory.create(contextRef.get(),
                            contextRef.get().getApplicationContext().getPackageName(),
                            new IServiceManagerCallback() {
                                @Override
                        public void onResponse(IProximityServiceManager manager) {
                            if (Log.DEBUG) Log.d("indoorNowServiceManager : " + manager);

                            // The listener and manager are stored before sign-in, so geofence
                            // callbacks and signIn's use of serviceManager find them.
                            manager.setIndoorNowListener(IndoorNow.this);
                            setServiceManager(manager);


                                    manager.setGeofenceType(IProximityServiceManager.GeofenceHandleType.GEOFENCE_EVENT);

                                    if(Tmon.turnOnGeoFencingForDebugging) {
                                        manager.showLog();
                                    }

                                    // The caller is notified before sign-in runs, so its
                                    // onResponse does not mean that sign-in succeeded.
                                    if (callback != null) {
                                        callback.onResponse();
                                    }

                                    try {
                                        // getInstance() returns the same object as IndoorNow.this.
                                        // Exceptions from sign-in are caught here so they do not
                                        // escape the SDK callback.
                                        getInstance().signIn();
                                    } catch (Exception e) {
                                        if (Log.DEBUG) Log.d("exception : " + e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(int errorCode) {
                                    // Clearing the flag lets the next startService retry creation.
                                    creatingService = false;
                                    if (Log.DEBUG) Log.d("onError() : errorCode : " + errorCode);
                                    if (callback != null) {
                                        callback.onError(errorCode);
                                    }
                                }
                            });
                } catch(Exception e) {
                    // A factory call that throws never reaches its callbacks, so the flag is
                    // cleared here as well.
                    creatingService = false;
                    if(Log.DEBUG) Log.e(e.getMessage());
                }
            }
        }
        else {
            // Reached when a manager already exists or a request is still pending. callback is
            // used without a null check, so callers must pass one.
            Log.d("cannot create IndoorNow Service because it's being already tried by something else.");
            creatingService = true;

            if(serviceManager != null) {
                try {
                    getInstance().signIn();
                } catch (Exception e) {
                    if (Log.DEBUG) Log.d("exception : " + e.getMessage());
                }
            }

            callback.onResponse();
        }
    }

    /**
     * Has three outcomes. If already signed in with the push key marked added, it only starts the
     * heartbeat. If signed in without that mark, it signs out and sets the mark, then signs in
     * again. If not signed in, it signs in directly. A null serviceManager throws inside the try,
     * which only logs and clears creatingService.
     */
    private void signIn() {
        if(Log.DEBUG) Log.d("permanentId : " + Preferences.getPermanentId() + ", push-key : " + Preferences.getPushKey());

        if(contextRef.get() != null) {
            try {
                if (this.serviceManager.isSignedIn(contextRef.get())) {
                    if (Preferences.isPushKeyAdded()) {
                        if (Log.DEBUG) {
                            Log.d("already signed in. So signing in is skipped");
                        }
                        startHeartbeat();
                        return;
                    } else {
                        // Signing out first lets the signIn call below register the current push
                        // key.
                        serviceManager.signOut(contextRef.get());
                        Preferences.setIsPushKeyAdded(true);
                    }
                }

                // This call is asynchronous, and the heartbeat starts only from its success
                // callback, not when the call returns.
                serviceManager.signIn(contextRef.get(), Preferences.getPermanentId(), contextRef.get().getApplicationContext().getPackageName(), false, Preferences.getPushKey(), new ISuccessCallback() {
                    @Override
                    public void onResponse() {
                        if (Log.DEBUG) Log.d(null);
                        Preferences.setIsPushKeyAdded(true);
                        startHeartbeat();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (Log.DEBUG) Log.d("error : " + errorCode);
                        // After a sign-in failure a manager can stay set while isRunning reports
                        // false. A later startService then goes through createServiceManager's
                        // else branch and signs in again.
                        creatingService = false;
                    }
                });
            } catch (Exception e) {
                if (Log.DEBUG) Log.d("exception : " + e.getMessage());
                creatingService = false;
            }
        }
    }

    /**
     * Leaves serviceManager and creatingService as they are, so the SDK service itself is not
     * stopped. stopService handles teardown.
     */
    public void signOut() {
        Log.d(null);
        if(contextRef.get() != null && serviceManager != null) {
            serviceManager.signOut(contextRef.get());
        }
    }

    private void setServiceManager(@NonNull IProximityServiceManager iProximityServiceManager) {
        this.serviceManager = iProximityServiceManager;
    }

    /**
     * Starts the SDK service with heartbeatDuration, which is 6 minutes × 60 s × 1000 = 360000 ms.
     * It skips the start if the service already reports running, so repeated sign-ins do not start
     * it twice.
     */
    void startHeartbeat() {
        if(Log.DEBUG) Log.d("heartbeatDuration : " + heartbeatDuration);
        if(contextRef != null && contextRef.get() != null) {
            try {
                if (this.serviceManager.isServiceRunning(contextRef.get())) {
                    if (Log.DEBUG) Log.d("the service is already running...");
                } else {
                    this.serviceManager.startService(heartbeatDuration, new ISuccessCallback() {
                        @Override
                        public void onResponse() {
                            Log.d("IndoorNow service gets successfully started...");
                        }

                        @Override
                        public void onError(int errorCode) {
                            Log.d("error : " + errorCode);
                            // A start failure also clears creatingService, so a later startService
                            // can retry.
                            creatingService = false;
                        }
                    });
                }
            } catch (Exception e) {
                if (Log.DEBUG) Log.e(e.getMessage());
            }
        }
    }

    /**
     * Stops the SDK service, clears the flag and drops the manager, so the next startService
     * requests a new one. Called before any manager exists, it only logs.
     */
    public void stopService() {
        Log.d(null);
        if(this.serviceManager == null) {
            if(Log.DEBUG) Log.d("the service isn't running yet");
        }
        else {
            this.serviceManager.stopService();
            creatingService = false;
            setServiceManager(null);
        }
    }

    /**
     * Returns true only when a live context and a manager both exist, and either creatingService
     * is set or the SDK reports its service running. Before the first manager arrives it returns
     * false even while the factory request is pending. During that window, duplicate creation is
     * prevented by the flag check in createServiceManager, not by this method.
     */
    public boolean isRunning() {
        if(Log.DEBUG) Log.d("isCreatingService : " + creatingService);
        return contextRef != null && contextRef.get() != null && this.serviceManager != null ? creatingService || serviceManager.isServiceRunning(contextRef.get()) : false;
    }

    /**
     * Every entry is logged, but the toast and notification appear only when
     * Tmon.turnOnGeoFencingForDebugging is set. geoZoneExt is final so the posted Runnable can
     * read it later on the main thread.
     */
    @Override
    public void onGeofencingEnter(final GeoZoneExt geoZoneExt) {
        if(Log.DEBUG) Log.d("geoZoneExt : " + geoZoneExt);
        if(geoZoneExt != null) {
            try {
                if(Log.DEBUG) Log.d("companyNo : " + geoZoneExt.getCompanyNo()
                      + ", companyName : " + geoZoneExt.getName()
                      + ", branchNo : " + geoZoneExt.getBranchNo()
                      + ", distance : " + geoZoneExt.getDistance());

                if(Tmon.turnOnGeoFencingForDebugging) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Context context = contextRef.get();
                            // The weak context may clear between posting and running, so the
                            // Runnable checks it again before use.
                            if(context == null) {
                                return;
                            }
                            Toast.makeText(context, "onGeofencingEnter() : [" + geoZoneExt.getBranchNo() + "]" + geoZoneExt.getCompanyNo() + ", " + geoZoneExt.getDistance(), Toast.LENGTH_LONG).show();

                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(contextRef.get())
                                    .setSmallIcon(android.R.drawable.ic_input_get)
                                    .setContentTitle("Enter " + geoZoneExt.getName() + "[" + geoZoneExt.getName() + "]")
                                    .setContentText(String.valueOf(geoZoneExt.getDistance()));
                            // Android reads the pattern as an initial delay followed by
                            // alternating on and off times. Here that gives 1 s wait, 1 s buzz, 1
                            // s pause, 1 s buzz, 1 s pause. The light blinks red, 2 s on and 2 s
                            // off.
                            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                            mBuilder.setLights(Color.RED, 2000, 2000);

                            Intent resultIntent = new Intent(contextRef.get(), MainActivity.class);
                            // The stack builder object will contain an artificial back
                            // stack for
                            // the
                            // started Activity.
                            // This ensures that navigating backward from the Activity
                            // leads out of
                            // your application to the Home screen.
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(contextRef.get());
                            // Adds the back stack for the Intent (but not the Intent
                            // itself)
                            stackBuilder.addParentStack(MainActivity.class);
                            // Adds the Intent that starts the Activity to the top of
                            // the stack
                            stackBuilder.addNextIntent(resultIntent);
                            // Request code 0 with FLAG_ONE_SHOT, so the returned PendingIntent can
                            // be sent only once.
                            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent);
                            NotificationManager mNotificationManager = (NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
                            // The post-increment gives each notification its own id. Successive
                            // enter and exit events add notifications instead of replacing one.
                            mNotificationManager.notify(notificationId++, mBuilder.build());
                        }
                    });
                }
            } catch (Exception e) {
                if(Log.DEBUG) Log.e(e.getMessage());
            }
        }
    }

    /**
     * Works the same way as onGeofencingEnter but with Exit in the title and toast. Both handlers
     * share the notificationId counter, so enter and exit notifications do not reuse each other's
     * ids.
     */
    @Override
    public void onGeofencingExit(final GeoZoneExt geoZoneExt) {
        if(Log.DEBUG) Log.d("geoZoneExt : " + geoZoneExt);
        if(geoZoneExt != null) {
            try {
                if(Log.DEBUG) Log.d("ompanyNo : " + geoZoneExt.getCompanyNo()
                                  + ", companyName : " + geoZoneExt.getName()
                                  + ", branchNo : " + geoZoneExt.getBranchNo()
                                  + ", distance : " + geoZoneExt.getDistance());

                if(Tmon.turnOnGeoFencingForDebugging) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Context context = contextRef.get();
                            if(context == null) {
                                return;
                            }
                            Toast.makeText(context, "onGeofencingExit() : [" + geoZoneExt.getBranchNo() + "]" + geoZoneExt.getCompanyNo() + ", " + geoZoneExt.getDistance(), Toast.LENGTH_LONG).show();

                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(contextRef.get())
                                    .setSmallIcon(android.R.drawable.ic_input_get)
                                    .setContentTitle("Exit " + geoZoneExt.getName() + "[" + geoZoneExt.getName() + "]")
                                    .setContentText(String.valueOf(geoZoneExt.getDistance()));
                            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                            mBuilder.setLights(Color.RED, 2000, 2000);

                            Intent resultIntent = new Intent(contextRef.get(), MainActivity.class);
                            // The stack builder object will contain an artificial back
                            // stack for
                            // the
                            // started Activity.
                            // This ensures that navigating backward from the Activity
                            // leads out of
                            // your application to the Home screen.
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(contextRef.get());
                            // Adds the back stack for the Intent (but not the Intent
                            // itself)
                            stackBuilder.addParentStack(MainActivity.class);
                            // Adds the Intent that starts the Activity to the top of
                            // the stack
                            stackBuilder.addNextIntent(resultIntent);
                            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent);
                            NotificationManager mNotificationManager = (NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
                            mNotificationManager.notify(notificationId++, mBuilder.build());
                        }
                    });
                }
            } catch (Exception e) {
                if(Log.DEBUG) Log.e(e.getMessage());
            }
        }
    }

    /**
     * Beacon popups and the zone enter and exit events below are only logged. Nothing else in this
     * class reacts to them.
     */
    @Override
    public void onBeaconPopup(CouponInfo[] couponInfos) {
        if(Log.DEBUG) Log.d("couponInfos : " + couponInfos);
    }

    @Override
    public void onEnterZone(String s) {
        if(Log.DEBUG) Log.d("zone : " + s);
    }

    @Override
    public void onExitZone(String s) {
        if(Log.DEBUG) Log.d("zone : " + s);
    }
}
