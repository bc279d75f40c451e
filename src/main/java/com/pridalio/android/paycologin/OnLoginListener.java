package com.pridalio.android.paycologin;

/** Receives the outcome of PaycoLoginManager.login and join. */
public interface OnLoginListener {
    void onLogin(PaycoLoginExtraResult result);
    void onFail(PaycoLoginError error);
    void onCancel();
}
