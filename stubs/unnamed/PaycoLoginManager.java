// Stand-in for the app's Payco sign-in manager (its own source is not in the first commit; it wraps the
// Payco sign-in SDK, a sign-in service that is not rebuilt here). Sign-in through Payco always fails, so the
// login screens fall back to the id and password form.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;

public class PaycoLoginManager extends SnsManager<SnsLoginCallback> {
    public PaycoLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.PAYCO);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        mSnsLoginCallback = snsCallback;
        snsCallback.onSnsLoginFailed("Payco sign-in is not available");
    }
}
