/*
 * Logs in through the Payco SDK and confirms the result with the app's server. startLogin hands
 * loginListener to the shared PaycoLoginManager. After the SDK reports a login,
 * PostCheckPaycoAccessTokenApi asks the server for the account's id number. A non-empty id yields
 * a PaycoSnsResult holding the SDK's access token, the refresh token and an absolute expiry time;
 * any other outcome reports the common failure message. Activity results reach the SDK only while
 * mSocialLoginStart is set.
 */
package com.veltevik.login.sns;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.api.PostCheckPaycoAccessTokenApi;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.login.sns.callback.PaycoSnsResult;
import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.type.CheckPaycoAccessToken;
import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.PaycoLoginExtraResult;
import com.pridalio.android.paycologin.PaycoLoginManager;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

public class PaycoSnsLoginManager extends SnsLoginManager {

    public PaycoLoginManager paycoLoginManager;

    /**
     * One listener instance serves every startLogin call on this object.
     */
    public OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onCancel() {
            onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
        }

        @Override
        public void onFail(PaycoLoginError e) {
            onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
        }

        @Override
        public void onLogin(final PaycoLoginExtraResult loginResult) {
            // No value from loginResult is passed to the request here; the server check is built
            // by PostCheckPaycoAccessTokenApi alone.
            Api api = new PostCheckPaycoAccessTokenApi();
            api.setOnResponseListener(new OnResponseListener<CheckPaycoAccessToken>() {
                @Override
                public void onResponse(CheckPaycoAccessToken response) {
                    // TextUtils.isEmpty treats both null and an empty id as a failed check.
                    if (!TextUtils.isEmpty(response.getIdNo())) {
                        // The access token is read from the SDK's PaycoLoginInstance, while the
                        // refresh token and lifetime come from loginResult.
                        onSnsLoginSuccess(PaycoSnsResult.build(
                                response.getIdNo(),
                                PaycoLoginInstance.getInstance().getAccessToken(),
                                loginResult.getRefreshToken(),
                                System.currentTimeMillis() + loginResult.getExpiresIn() * 1000L));
                    } else {
                        onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                }
            });
            api.send(mActivity);
        }
    };

    public PaycoSnsLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.PAYCO);
        paycoLoginManager = PaycoLoginManager.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are ignored while mSocialLoginStart is false.
        if (mSocialLoginStart) {
            paycoLoginManager.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public void startLogin(SnsLoginCallback callback) {
        super.startLogin(callback);
        // The call order matters: super.startLogin runs first, then the SDK login flow starts.
        paycoLoginManager.login(mActivity, loginListener);
    }
}
