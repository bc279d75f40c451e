/*
 * Starts an SNS login by storing the caller's callback and showing a progress dialog that names
 * the provider. It then hands the result to that callback when onSnsLoginSuccess or
 * onSnsLoginFailed is called.
 */
package com.veltevik.login.sns;

import android.app.Activity;

import com.veltevik.R;
import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.login.sns.callback.SnsResult;

public class SnsLoginManager extends SnsManager<SnsLoginCallback> implements SnsLoginCallback {

    /**
     * True from startLogin until a result arrives; either result clears it before the caller is
     * told.
     */
    public boolean mSocialLoginStart;

    public SnsLoginManager(Activity activity, AbsSnsData.Type type) {
        super(activity, type);
    }

    @Override
    public void start(SnsLoginCallback snsCallback) {
        startLogin(snsCallback);
    }

    public void startLogin(SnsLoginCallback snsCallback) {
        mSocialLoginStart = true;
        mSnsLoginCallback = snsCallback;
        showProgress(mActivity.getString(R.string.loading_msg_link_sns, getType().getTypeKr()));
    }

    @Override
    public void onSnsLoginSuccess(SnsResult snsResult) {
        mSocialLoginStart = false;
        hideProgress();
        mSnsLoginCallback.onSnsLoginSuccess(snsResult);
    }

    @Override
    public void onSnsLoginFailed(String msg) {
        mSocialLoginStart = false;
        hideProgress();
        mSnsLoginCallback.onSnsLoginFailed(msg);
    }
}
