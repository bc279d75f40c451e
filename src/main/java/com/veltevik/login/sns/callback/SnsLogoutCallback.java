/*
 * Outcome of an SNS unlink: which provider was unlinked, or an error message.
 */
package com.veltevik.login.sns.callback;

import com.veltevik.login.sns.AbsSnsData;

public interface SnsLogoutCallback {
    void onSnsLogoutSuccess(AbsSnsData.Type type);
    void onSnsLogoutFailed(String errorMsg);
}
