// Stand-in for Google Play services' GcmNetworkManager (play-services-gcm, not served): schedules
// tasks on this process's main looper and runs each by starting its GcmTaskService with the task's
// tag and extras; a periodic task runs again every period until cancelled.
package com.google.android.gms.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GcmNetworkManager {
    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The pending run of each scheduled task, by service name and tag. */
    private final Map<String, Runnable> pending = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    /** A task of the same service and tag that is still pending is replaced. */
    public synchronized void schedule(final Task task) {
        final String key = task.getServiceName() + "/" + task.getTag();
        cancel(key);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GcmNetworkManager.this) {
                    if (task.periodMillis > 0) {
                        handler.postDelayed(this, task.periodMillis);
                    } else {
                        pending.remove(key);
                    }
                }
                Intent intent = new Intent().setComponent(new ComponentName(context, task.getServiceName()));
                intent.putExtra(GcmTaskService.EXTRA_TAG, task.getTag());
                intent.putExtra(GcmTaskService.EXTRA_EXTRAS, task.extras);
                context.startService(intent);
            }
        };
        pending.put(key, run);
        handler.postDelayed(run, task.firstDelayMillis);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        cancel(service.getName() + "/" + tag);
    }

    public synchronized void cancelAllTasks(Class<? extends GcmTaskService> service) {
        Iterator<Map.Entry<String, Runnable>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Runnable> entry = it.next();
            if (entry.getKey().startsWith(service.getName() + "/")) {
                handler.removeCallbacks(entry.getValue());
                it.remove();
            }
        }
    }

    private void cancel(String key) {
        Runnable run = pending.remove(key);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
