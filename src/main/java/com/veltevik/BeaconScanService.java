package com.veltevik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.DataService;

/**
 * The IndoorNow scan service that HeartbeatReceiver keeps alive. Scanning beacons needs the
 * device's Bluetooth radio, which this host lacks; while it runs it keeps the coupon data synced.
 */
public class BeaconScanService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("IndoorNow_BeaconScanService", "started");
        DataService dataService = DataService.getInstance(this);
        if (dataService != null) {
            dataService.sync(false, new ISuccessCallback() {
                @Override
                public void onResponse() {
                    LogUtil.i("IndoorNow_BeaconScanService", "synced");
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("IndoorNow_BeaconScanService", "sync fail : " + errorCode);
                }
            });
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
