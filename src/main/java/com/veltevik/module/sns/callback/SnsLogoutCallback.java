/*
 * Receives the outcome of a social logout: the provider type on success, or a message on failure.
 */
package com.veltevik.module.sns.callback;

import com.veltevik.module.sns.AbsSnsData;

public interface SnsLogoutCallback {
    void onSnsLogoutSuccess(AbsSnsData.Type type);
    void onSnsLogoutFailed(String errorMsg);
}
