// Stand-in for the newer screens' Naver sign-out manager (login.sns; its own source is not in the first commit;
// it wraps the Naver sign-in SDK, a sign-in service that is not rebuilt here). No Naver session is open, so the
// linked Naver id is the one to unlink; the server unlinks it and signing out has nothing more to close.
package unnamed;

import android.app.Activity;

import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.login.sns.SnsLogoutManager;
import com.veltevik.type.SnsListResponse;

public class NaverSnsLogoutManager extends SnsLogoutManager {
    public NaverSnsLogoutManager(Activity activity, SnsListResponse.SnsLinkList snsLinkList) {
        super(activity, AbsSnsData.Type.NAVER, snsLinkList);
    }

    @Override
    public void startGetSnsId() {
        successGetSnsId(mSnsLinkList == null ? null : mSnsLinkList.naver);
    }

    @Override
    public void startSnsLogout() {
        onSnsLogoutSuccess(getType());
    }

    @Override
    public void refreshSession() {
    }
}
