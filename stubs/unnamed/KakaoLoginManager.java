// Stand-in for the app's Kakao sign-in manager (its own source is not in the first commit; it wraps the
// Kakao sign-in SDK, a sign-in service that is not rebuilt here). Sign-in through Kakao always fails, so the
// login screens fall back to the id and password form.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;

public class KakaoLoginManager extends SnsManager<SnsLoginCallback> {
    public KakaoLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.KAKAO);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        mSnsLoginCallback = snsCallback;
        snsCallback.onSnsLoginFailed("Kakao sign-in is not available");
    }
}
