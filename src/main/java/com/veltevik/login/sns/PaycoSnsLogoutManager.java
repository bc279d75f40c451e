/*
 * Finds the Payco account id for the SNS logout flow, then logs out of the SDK. startGetSnsId asks
 * the app server through PostCheckPaycoAccessTokenApi for the id of the current session. A missing
 * id or a network error falls back to sessionClosed. refreshSession runs an interactive SDK login
 * and, on success, calls startGetSnsId again. startSnsLogout calls the SDK logout and reports
 * either success or the common failure message.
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
import com.veltevik.type.CheckPaycoAccessToken;
import com.veltevik.type.SnsListResponse;
import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.PaycoLoginExtraResult;
import com.pridalio.android.paycologin.PaycoLoginManager;

public class PaycoSnsLogoutManager extends SnsLogoutManager {

    /**
     * The SDK singleton, used here for login, logout and forwarding activity results.
     */
    public PaycoLoginManager paycoLoginManager;


    public PaycoSnsLogoutManager(Activity activity, SnsListResponse.SnsLinkList snsInfo) {
        super(activity, AbsSnsData.Type.PAYCO, snsInfo);
        paycoLoginManager = PaycoLoginManager.getInstance();
    }

    @Override
    public void startGetSnsId() {

        Api api = new PostCheckPaycoAccessTokenApi();
        api.setOnResponseListener(new OnResponseListener<CheckPaycoAccessToken>() {
            @Override
            public void onResponse(CheckPaycoAccessToken response) {
                // A null or empty id means the server found no usable session; the request is not
                // retried here.
                if (!TextUtils.isEmpty(response.getIdNo())) {
                    successGetSnsId(response.getIdNo());
                } else {
                    sessionClosed();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is handled the same way as a missing id.
                sessionClosed();
            }
        });
        api.send(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarded in every case, unlike PaycoSnsLoginManager, which checks mSocialLoginStart
        // first.
        paycoLoginManager.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onSnsLogoutFailed(String s) {
        // Only passes the message on; unlike FacebookLogoutManager, no token is cleared here.
        super.onSnsLogoutFailed(s);
    }

    @Override
    public void refreshSession() {
        paycoLoginManager.login(mActivity, new OnLoginListener() {
            @Override
            public void onCancel() {
                onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
            }

            @Override
            public void onFail(PaycoLoginError e) {
                onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
            }

            @Override
            public void onLogin(PaycoLoginExtraResult result) {
                // A successful login runs the server check again to get the id under the new
                // session.
                startGetSnsId();
            }
        });
    }

    @Override
    public void startSnsLogout() {
        // The SDK's callback decides the outcome; success carries the provider type from
        // getType().
        paycoLoginManager.logout(new OnLogoutListener() {
            @Override
            public void onLogout() {
                onSnsLogoutSuccess(getType());
            }

            @Override
            public void onFail(PaycoLoginError e) {
                onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
            }
        });
    }

}
