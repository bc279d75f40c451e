// Stand-in for the newer screens' Naver sign-in manager (login.sns; its own source is not in the first commit;
// it wraps the Naver sign-in SDK, a sign-in service that is not rebuilt here). Sign-in through Naver always
// fails with the common message, so a Naver link is never made.
package unnamed;

import android.app.Activity;

import com.veltevik.R;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.login.sns.SnsLoginManager;
import com.veltevik.login.sns.callback.SnsLoginCallback;

public class NaverSnsLoginManager extends SnsLoginManager {
    public NaverSnsLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.NAVER);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        startLogin(snsCallback);
        onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
    }
}
