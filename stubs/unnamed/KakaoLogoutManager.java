// Stand-in for the app's Kakao sign-out manager (its own source is not in the first commit; it wraps the
// Kakao sign-in SDK, a sign-in service that is not rebuilt here). No Kakao session is ever opened through the
// stand-in sign-in, so signing out has nothing to close and reports success for the linked account.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLogoutCallback;
import com.veltevik.type.SnsListResponse;

public class KakaoLogoutManager extends SnsManager<SnsLogoutCallback> {
    public KakaoLogoutManager(Activity activity, SnsListResponse.SnsLinkList snsLinkList) {
        super(activity, AbsSnsData.Type.KAKAO);
    }

    @Override
    public void start(SnsLogoutCallback snsCallback) {
        mSnsLogoutCallback = snsCallback;
        snsCallback.onSnsLogoutSuccess(getType());
    }
}
