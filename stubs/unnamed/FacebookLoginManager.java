// Stand-in for the app's Facebook sign-in manager (its own source is not in the first commit; it wraps the
// Facebook sign-in SDK, a sign-in service that is not rebuilt here). Sign-in through Facebook always fails, so the
// login screens fall back to the id and password form.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;

public class FacebookLoginManager extends SnsManager<SnsLoginCallback> {
    public FacebookLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.FACEBOOK);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        mSnsLoginCallback = snsCallback;
        snsCallback.onSnsLoginFailed("Facebook sign-in is not available");
    }
}
