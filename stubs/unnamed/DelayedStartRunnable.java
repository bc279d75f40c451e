// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): closes TPMainActivity's loading dialog
// shortly after its first page is shown.
package unnamed;

import com.veltevik.paynow.TPMainActivity;

public class DelayedStartRunnable implements Runnable {
    private final TPMainActivity activity;

    public DelayedStartRunnable(TPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
