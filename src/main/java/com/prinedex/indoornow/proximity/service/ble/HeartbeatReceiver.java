/*
 * Decides, on a heartbeat broadcast or device boot, whether BeaconScanService should run. If the
 * intent carries a "master" extra, it scans the running services. When neither the master service
 * nor the scan service runs, it starts the scan service. When the master runs, it stops the scan
 * service and returns. Without that extra, it starts the scan service only if it is not already
 * running. Starting also requires an API key and user number already stored in preferences.
 */
package com.prinedex.indoornow.proximity.service.ble;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.internal.service.util.ServiceUtil;
import com.veltevik.BeaconScanService;

import java.util.List;

public class HeartbeatReceiver extends BroadcastReceiver {
	public static final String INTENT_ACTION_HEARTBEAT = "indoornow.intent.action.HEARTBEAT_RECEIVER";
	/**
	 * Ten seconds in milliseconds: 10 * 1000 = 10000.
	 */
	public static final long HEARTBEAT_DEFAULT_INTERVAL = 10 * 1000;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.init(context);
		LogUtil.d("IndoorNow_Heartbeat", "HeartbeatReceiver :: Heartbeat received.");

		String action = intent.getAction();
		// A boot completion is treated exactly like a heartbeat, so the scan service can come back
		// after a restart.
		if (action.equals(INTENT_ACTION_HEARTBEAT) ||
                action.equals(Intent.ACTION_BOOT_COMPLETED)) {

			boolean beaconScanServiceRun = false;
			Bundle bundle = intent.getExtras();
	    	String masterAppServiceName = "";

	    	// A "master" extra selects the master/slave check. Without it, only the scan service
	    	// itself is checked.
	    	if (bundle != null && bundle.containsKey("master")) {
	    	    masterAppServiceName = bundle.getString("master");

	    		String BeaconScanServiceName = BeaconScanService.class.getCanonicalName();
	        	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        	// Passing Integer.MAX_VALUE asks ActivityManager for all running services rather
	        	// than a limited number.
	        	List<RunningServiceInfo> rsis = am.getRunningServices(Integer.MAX_VALUE);
	        	boolean isRunnsour = false;
	        	for (final RunningServiceInfo ondemandService : rsis) {
	        		final String ondemandServiceName = ondemandService.service.getClassName();
	        		// The loop stops at the first service matching either name. The flag therefore
	        		// says that at least one of the two runs, but not which one.
	        		if ((ondemandServiceName.equals(masterAppServiceName)) || (ondemandServiceName.equals(BeaconScanServiceName))) {
	        			isRunnsour = true;
	        			break;
	        		}
	        	}

	        	if (!isRunnsour) {
	        	    // neither the master service nor the scan service is running
	        	    beaconScanServiceRun = true;
                } else if (ServiceUtil.isServiceRunning(context, masterAppServiceName)) {
                    // The master service runs, so the local scan service is stopped and the method
                    // returns before the start logic. If only the scan service runs, control falls
                    // through with the flag still false and only a log line is written.
                    Intent serviceIntent = new Intent(context, BeaconScanService.class);
                    context.stopService(serviceIntent);
                    LogUtil.i("IndoorNow_Heartbeat", "Current slave service is stopped.");
                    return;
                }
	    	} else {
	    		// Compares by canonical class name. The service is started only when it is not
	    		// already running.
	    		beaconScanServiceRun = !( ServiceUtil.isServiceRunning(context, BeaconScanService.class.getCanonicalName()) );
	    	}

            if( beaconScanServiceRun ) {
                startBeaconScanService(context);
            } else {
                LogUtil.i("IndoorNow_Heartbeat", "Beacon scan service is already running.");
            }
		}
	}

    private static void startBeaconScanService(Context context) {
        // Both values come from stored preferences. The check below treats the marker string and
        // -1 as missing data.
        String apiKey = ServiceUtil.getString(context, "apikey");
        int userNo = ServiceUtil.getInt(context, "userno");

        // Starts only when both the API key and the user number are present. If either is missing,
        // an error is logged and nothing starts.
        if (!apiKey.equals("no!da^ta") && (userNo != -1)) {
            Intent BeaconScanServiceIntent = new Intent(context, BeaconScanService.class);
            // A RuntimeException from startService is caught and logged, so it does not escape
            // onReceive.
            try {
                context.startService(BeaconScanServiceIntent);
            } catch (RuntimeException e) {
                LogUtil.i("IndoorNow_Heartbeat", "Failed to Beacon start service onStart threw an exception" + e.getMessage());
                e.printStackTrace();
            }

            LogUtil.i("IndoorNow_Heartbeat", "Beacon scan service is started.");
        } else {
            LogUtil.e("IndoorNow_Heartbeat", "apiKey, userNo preference data is empty / service start fail");
        }
    }
}
