// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): shows TPMainActivity's first page once its
// container is laid out, when the SDK was started before in this process (InitTask does it on the
// first start).
package unnamed;

import android.view.ViewTreeObserver;

import com.veltevik.R;
import com.veltevik.paynow.TPMainActivity;

public class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TPMainActivity activity;
    private final boolean initialized;

    public MainLayoutListener(TPMainActivity activity) {
        this.activity = activity;
        this.initialized = TPMainActivity.initState != 0;
    }

    @Override
    public void onGlobalLayout() {
        activity.findViewById(R.id.main_container).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (initialized && !activity.isFinishing()) {
            activity.navigateByFlowState();
        }
    }
}
