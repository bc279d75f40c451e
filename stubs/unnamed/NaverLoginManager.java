// Stand-in for the app's Naver sign-in manager (its own source is not in the first commit; it wraps the
// Naver sign-in SDK, a sign-in service that is not rebuilt here). Sign-in through Naver always fails, so the
// login screens fall back to the id and password form.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;

public class NaverLoginManager extends SnsManager<SnsLoginCallback> {
    public NaverLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.NAVER);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        mSnsLoginCallback = snsCallback;
        snsCallback.onSnsLoginFailed("Naver sign-in is not available");
    }
}
