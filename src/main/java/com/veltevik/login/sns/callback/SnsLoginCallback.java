/*
 * Outcome of an SNS login: the provider's result, or an error message to show.
 */
package com.veltevik.login.sns.callback;

public interface SnsLoginCallback {
    void onSnsLoginSuccess(SnsResult result);
    void onSnsLoginFailed(String errorMsg);
}
