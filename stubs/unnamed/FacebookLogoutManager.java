// Stand-in for the app's Facebook sign-out manager (its own source is not in the first commit; it wraps the
// Facebook sign-in SDK, a sign-in service that is not rebuilt here). No Facebook session is ever opened through the
// stand-in sign-in, so signing out has nothing to close and reports success for the linked account.
package unnamed;

import android.app.Activity;

import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLogoutCallback;
import com.veltevik.type.SnsListResponse;

public class FacebookLogoutManager extends SnsManager<SnsLogoutCallback> {
    public FacebookLogoutManager(Activity activity, SnsListResponse.SnsLinkList snsLinkList) {
        super(activity, AbsSnsData.Type.FACEBOOK);
    }

    @Override
    public void start(SnsLogoutCallback snsCallback) {
        mSnsLogoutCallback = snsCallback;
        snsCallback.onSnsLogoutSuccess(getType());
    }
}
