/*
 * Triggers a data sync through the DataService singleton. On its own sync-signal action it syncs
 * without further checks. On boot it syncs only when an API key and user number are stored, using
 * a callback that also receives the Context. startServiceWatcher passes a ten-second interval and
 * the stored master app service name to ServiceUtil and logs whether a PendingIntent came back.
 */
package com.prinedex.indoornow.proximity.service.db;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.internal.service.util.ServiceUtil;

import unnamed.BootSyncCallback;
import unnamed.SyncSignalCallback;

public class SyncSignalReceiver extends BroadcastReceiver {
    public static final String INTENT_ACTION_SYNC_SIGNAL = "indoornow.intent.action.SYNC_SIGNAL_RECEIVER";
    public static final int SYNC_CHECK_INTERVAL = 10 * 1000;
    
    /**
     * Reassigned at the start of every onReceive, so it refers to the instance fetched for the
     * latest broadcast.
     */
    private DataService dataService;

    @Override
    public void onReceive(Context context, Intent intent) {
        dataService = DataService.getInstance(context);
        
    	LogUtil.init(context);

    	// Read before the action is checked, although only the boot branch uses these values.
    	String apiKey = ServiceUtil.getString(context, "apikey");
        int userNo = ServiceUtil.getInt(context, "userno");

        if (intent.getAction().equals(INTENT_ACTION_SYNC_SIGNAL)) {
            LogUtil.d("IndoorNow_SyncSignal", "SyncSignalReceiver :: SYNC_SIGNAL_RECEIVER.");

            if (dataService != null) {
                // Unlike the boot branch, the sync-signal branch does not check the stored API key
                // or user number before syncing.
                dataService.sync(false, new SyncSignalCallback(this));
            } else {
                LogUtil.e("IndoorNow_SyncSignal", "DataService is null");
            }

        } else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
        	LogUtil.d("IndoorNow_SyncSignal", "SyncSignalReceiver :: BOOT_COMPLETED.");

            // On boot, the sync runs only if the service is non-null and both stored values are
            // present. Either failure writes the same pair of error logs.
            if (dataService != null && !apiKey.equals("no!da^ta") && userNo != -1) {
                dataService.sync(false, new BootSyncCallback(this, context));
            } else {
                LogUtil.e("IndoorNow_SyncSignal", "DataService is null");
                LogUtil.e("IndoorNow_SyncSignal", "apiKey, userNo preference data is empty / sync, heart alarm start fail");
            }
        }
    }

    public void startServiceWatcher(Context context) {
    	String serviceName = ServiceUtil.getString(context, "masterAppServiceName");
    	// The stored marker for missing data is replaced by an empty name, so the watcher receives
    	// "" instead of the marker.
    	if (serviceName.equals("no!da^ta"))
    		serviceName = "";
    			
    	// A null PendingIntent is logged as a failed start. The method returns nothing, so callers
    	// cannot see the outcome.
    	PendingIntent serviceWatcherIntent = ServiceUtil.startServiceWatcher(context, SYNC_CHECK_INTERVAL, serviceName);
    	if (serviceWatcherIntent != null) {
    		LogUtil.i("IndoorNow_SyncSignal", "ServiceWatcher: start success");
    	} else {
    		LogUtil.i("IndoorNow_SyncSignal", "ServiceWatcher: start fail");
    	}
    }
}
