/*
 * Static helpers over one private SharedPreferences file, plus the repeating heartbeat alarm.
 * startServiceWatcher and stopServiceWatcher both build their PendingIntent through heartbeat.
 * Because of that, the alarm one sets is the alarm the other cancels.
 */
package com.prinedex.indoornow.internal.service.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.prinedex.indoornow.proximity.service.ble.HeartbeatReceiver;

/** The service's stored settings (unset reads "no!da^ta" or -1), running-service checks and the heartbeat alarm. */
public class ServiceUtil {
    public static final String NO_DATA = "no!da^ta";

    private static SharedPreferences prefs(Context context) {
        // Every accessor goes through this one file name, so values written by the put methods are
        // read by the get methods from the same store.
        return context.getSharedPreferences("indoornow", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a read right after
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, NO_DATA);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // All keys go into one editor and one apply, so they are removed together; keys that are
        // absent are ignored.
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceName)) return true;
        }
        return false;
    }

    /** Sends the heartbeat every interval ms, naming the master app service if there is one. */
    public static PendingIntent startServiceWatcher(Context context, long interval, String masterServiceName) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A null return is the failure that startService reports as ERROR_METHOD_EXECUTE_FAILED.
        if (alarmManager == null) return null;
        PendingIntent pendingIntent = heartbeat(context, masterServiceName);
        // The first broadcast comes one interval from now, then every interval after that. Elapsed
        // time keeps counting in deep sleep and ignores wall clock changes, and the wakeup type
        // wakes the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
        return pendingIntent;
    }

    public static void stopServiceWatcher(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so this intent without the master name still
        // finds and cancels an alarm that was set with one.
        if (alarmManager != null) alarmManager.cancel(heartbeat(context, ""));
    }

    private static PendingIntent heartbeat(Context context, String masterServiceName) {
        Intent intent = new Intent(HeartbeatReceiver.INTENT_ACTION_HEARTBEAT).setPackage(context.getPackageName());
        if (masterServiceName != null && !masterServiceName.isEmpty()) intent.putExtra("master", masterServiceName);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a repeated start reuse this PendingIntent
        // and replace its master extra.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
