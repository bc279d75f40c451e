/*
 * Runs a Facebook login for the SNS login flow. startLogin reuses a cached AccessToken that is
 * unexpired and already holds both permissions, and goes straight to the profile fetch in
 * sessionOpened; otherwise it opens the SDK login screen through sessionClosed. The SDK reports
 * back through callbackManager, which only gets results when the host activity forwards them and
 * mSocialLoginStart is set; a successful login leads back into sessionOpened. sessionOpened
 * fetches the user's Graph profile and passes it, with the current token and expiry, to
 * onSnsLoginSuccess. Cancels, SDK errors and Graph failures report one shared failure message,
 * except an invalid-token error, which restarts the interactive login.
 */
package com.veltevik.login.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.veltevik.R;
import com.veltevik.login.sns.callback.FacebookSnsResult;
import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.login.sns.callback.SnsResultCode;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONObject;

public class FacebookLoginManager extends SnsLoginManager {

    /**
     * Created in the constructor and registered with the LoginManager singleton; login results
     * reach it only through onActivityResult.
     */
    public CallbackManager callbackManager;
    /**
     * Read permissions asked for at login; a cached token is reused only if it already grants all
     * of them.
     */
    public Collection<String> permissions = Arrays.asList("public_profile", "email");


    public FacebookLoginManager(Activity activity) {
        super(activity, AbsSnsData.Type.FACEBOOK);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A fresh login goes through the same profile fetch as a reused token.
                        sessionOpened();
                    }

                    @Override
                    public void onCancel() {
                        onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarding depends on mSocialLoginStart, so results that arrive while it is false never
        // reach the callbacks registered above.
        if (mSocialLoginStart) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void sessionOpened() {
        Bundle parameters = new Bundle();
        // These Graph fields make up the JSON object handed to FacebookSnsResult.build.
        parameters.putString("fields", "id, name, email, gender");

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        if (response != null) {
                            if (response.getError() == null) {
                                // The token and its expiry are read again from the current
                                // AccessToken rather than taken from the LoginResult.
                                onSnsLoginSuccess(FacebookSnsResult.build(object, AccessToken.getCurrentAccessToken().getToken(), AccessToken.getCurrentAccessToken().getExpires()));
                            } else {
                                String error_code = String.valueOf(response.getError().getErrorCode());
                                // The numeric Graph error code is turned into a string before
                                // comparing; an invalid-token code starts interactive login again
                                // instead of reporting failure.
                                if (SnsResultCode.FACEBOOK_ERROR_INVALID_ACCESS_TOKEN.getCode().equals(error_code)) {
                                    sessionClosed();
                                } else {
                                    onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                                }
                            }
                        } else {
                            onSnsLoginFailed(mActivity.getString(R.string.sns_common_login_fail_msg, getType().getTypeKr()));
                        }
                    }
                });
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void startLogin(SnsLoginCallback callback) {
        super.startLogin(callback);
        // Example: a valid token that grants only public_profile fails containsAll, so the user is
        // sent to the login screen to grant email.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() &&
                AccessToken.getCurrentAccessToken().getPermissions().containsAll(permissions)) {
            sessionOpened();
        } else {
            sessionClosed();
        }
    }

    @Override
    public void sessionClosed() {
        // Opens the SDK login UI; its outcome arrives in the callbacks registered in the
        // constructor.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, permissions);
    }

}
