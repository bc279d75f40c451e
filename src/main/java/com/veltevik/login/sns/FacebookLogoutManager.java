/*
 * Finds the signed-in Facebook user's id for the SNS logout flow and reports it through
 * successGetSnsId. startGetSnsId uses the current AccessToken if it exists and is unexpired, and
 * otherwise calls sessionClosed; refreshSession starts an interactive login whose success comes
 * back into sessionOpened. Failures go through onSnsLogoutFailed, which also clears the cached
 * token. startSnsLogout reports success without calling into the SDK.
 */
package com.veltevik.login.sns;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.veltevik.R;
import com.veltevik.type.SnsListResponse;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLogoutManager extends SnsLogoutManager {

    /**
     * Results are forwarded here in every case, with no mSocialLoginStart check.
     */
    public CallbackManager callbackManager;
    /**
     * Used only by refreshSession; startGetSnsId does not check the granted permissions.
     */
    public Collection<String> permissions = Arrays.asList("public_profile", "email");


    public FacebookLogoutManager(Activity activity, SnsListResponse.SnsLinkList snsInfo) {
        super(activity, AbsSnsData.Type.FACEBOOK, snsInfo);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        sessionOpened();
                    }

                    @Override
                    public void onCancel() {
                        onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
                    }
                });
    }

    @Override
    public void onSnsLogoutFailed(String s) {
        // The cached token is dropped before the failure is reported, so the next startGetSnsId
        // finds none and cannot reuse it.
        AccessToken.setCurrentAccessToken(null);
        super.onSnsLogoutFailed(s);
    }


    @Override
    public void sessionOpened() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            // The token's user id serves as the SNS id; no Graph request is made.
            successGetSnsId(accessToken.getUserId());
        } else {
            onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
        }
    }

    @Override
    public void startGetSnsId() {

        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            sessionOpened();
        } else {
            sessionClosed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshSession() {
        // Its result comes back through the callbacks registered in the constructor, where success
        // calls sessionOpened.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, permissions);
    }

    @Override
    public void startSnsLogout() {
        // Reports success straight away; no SDK logout is called, and the token stays set.
        onSnsLogoutSuccess(getType());
    }

}
