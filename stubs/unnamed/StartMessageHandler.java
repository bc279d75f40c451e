// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): takes the SDK's start message (100) that
// TPMainActivity sends once a process, and becomes TPApplicationBase.handler.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veltevik.paynow.TPApplicationBase;
import com.veltevik.paynow.utils.Logger2;

public class StartMessageHandler extends Handler {
    private final Context context;

    public StartMessageHandler(Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            TPApplicationBase.handler = this;
            Logger2.log("devuser", "TmonPay started in " + context.getPackageName());
        }
    }
}
