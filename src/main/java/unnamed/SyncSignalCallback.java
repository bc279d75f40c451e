/*
 * Reports the sync result only to the log, under the IndoorNow_SyncSignal tag. Success is logged
 * at info level and failure at error level with its code, and no state changes either way.
 */
package unnamed;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.SyncSignalReceiver;

/** The outcome of the sync that a SYNC_SIGNAL broadcast asked for. */
public class SyncSignalCallback implements ISuccessCallback {
    private final SyncSignalReceiver receiver;

    public SyncSignalCallback(SyncSignalReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse() {
        LogUtil.i("IndoorNow_SyncSignal", "sync success");
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.e("IndoorNow_SyncSignal", "sync fail : " + errorCode);
    }
}
