/*
 * Base of the SNS managers: it holds the activity and provider type, owns one progress dialog at a
 * time, and keeps the login or logout callback that a subclass fills. Builder picks the concrete
 * manager for a provider and direction. The session and activity-result hooks do nothing unless
 * overridden.
 */
package com.veltevik.login.sns;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.login.sns.callback.SnsLogoutCallback;
import com.veltevik.type.SnsListResponse;

import unnamed.NaverSnsLoginManager;
import unnamed.NaverSnsLogoutManager;

public abstract class SnsManager<T> implements ISnsManager<T> {

    private final AbsSnsData.Type snsType;

    /**
     * login chooses the login manager, otherwise the logout one built with snsLinkList. UNKNOWN
     * matches no case and returns null, so callers must check the result.
     */
    public static SnsManager Builder(Activity activity, AbsSnsData.Type type, boolean login, SnsListResponse.SnsLinkList snsLinkList) {
        SnsManager snsManager = null;
        switch (type) {
            case KAKAO:
                snsManager = login ? new KakaoLoginManager(activity) : new KakaoLogoutManager(activity, snsLinkList);
                break;
            case FACEBOOK:
                snsManager = login ? new FacebookLoginManager(activity) : new FacebookLogoutManager(activity, snsLinkList);
                break;
            case NAVER:
                snsManager = login ? new NaverSnsLoginManager(activity) : new NaverSnsLogoutManager(activity, snsLinkList);
                break;
            case PAYCO:
                snsManager = login ? new PaycoSnsLoginManager(activity) : new PaycoSnsLogoutManager(activity, snsLinkList);
                break;
            default:
                break;
        }
        return snsManager;
    }

    public final Activity mActivity;

    protected SnsLoginCallback mSnsLoginCallback;
    protected SnsLogoutCallback mSnsLogoutCallback;

    private ProgressDialog progressDialog;

    public SnsManager(Activity activity, AbsSnsData.Type type) {
        mActivity = activity;
        snsType = type;
    }

    public AbsSnsData.Type getType() {
        return snsType;
    }

    public void showProgress(String msg) {
        // A second call while the dialog shows keeps the first dialog and its message. Nothing
        // shows for a missing or finishing activity. The dialog is indeterminate and cancelable.
        if (mActivity != null && !mActivity.isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = ProgressDialog.show(mActivity, "", msg, true, true);
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sessionOpened() {
    }

    @Override
    public void sessionClosed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hides any progress; the callbacks stay set.
     */
    public void close() {
        hideProgress();
    }
}
