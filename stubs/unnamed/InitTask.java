// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): TPMainActivity's first start in a process:
// shows the loading dialog, then the first page. The SDK's server check before it is not made here.
package unnamed;

import android.os.AsyncTask;

import com.veltevik.paynow.TPMainActivity;

public class InitTask extends AsyncTask<Void, Void, Void> {
    private final TPMainActivity activity;
    private final Runnable onDone;

    /** onDone runs after the first page is shown; null for none. */
    public InitTask(TPMainActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    protected void onPreExecute() {
        TPMainActivity.showLoadingDialog();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) {
            return;
        }
        TPMainActivity.initState = 1;
        activity.navigateByFlowState();
        if (onDone != null) {
            onDone.run();
        }
    }
}
