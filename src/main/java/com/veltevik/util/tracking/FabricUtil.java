/*
 * Starts Fabric with the Crashlytics and Answers kits inside a task handed to DelayedTaskClient,
 * so setup runs when that client executes it rather than during the call. The isInitialized check
 * skips building a second setup when Fabric is already running.
 */
package com.veltevik.util.tracking;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.veltevik.util.delayedtask.DelayedTaskClient;

import io.fabric.sdk.android.Fabric;

public class FabricUtil {
    public static void initialize(final Context context) {
        DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
            @Override
            public void run() {
                if(!Fabric.isInitialized()) {
                    Fabric.with(new Fabric.Builder(context).debuggable(false).kits(new Crashlytics(), new Answers()).build());
                }
            }
        });
    }

    /**
     * The optional callback runs in the same task after the check, whether or not this call
     * performed the initialization.
     */
    public static void initialize(final Context context, final Runnable callback) {
        DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
            @Override
            public void run() {
                if(!Fabric.isInitialized()) {
                    Fabric.with(new Fabric.Builder(context).debuggable(false).kits(new Crashlytics(), new Answers()).build());
                }
                if(callback != null) {
                    callback.run();
                }
            }
        });
    }
}
