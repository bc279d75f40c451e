/*
 * Used as the callback of the sync after boot. A successful sync restarts the receiver's service
 * watcher with the stored context, and a failure is only logged with its code.
 */
package unnamed;

import android.content.Context;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.SyncSignalReceiver;

/** After boot: once the data is synced, the heartbeat watcher starts again. */
public class BootSyncCallback implements ISuccessCallback {
    private final SyncSignalReceiver receiver;
    private final Context context;

    public BootSyncCallback(SyncSignalReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse() {
        // Runs only once the sync has succeeded.
        receiver.startServiceWatcher(context);
    }

    @Override
    public void onError(int errorCode) {
        // On failure the watcher is not started, and only the error code is logged.
        LogUtil.e("IndoorNow_SyncSignal", "boot sync fail : " + errorCode);
    }
}
