package com.pridalio.android.paycologin;

/** Receives the outcome of PaycoLoginManager.logout. */
public interface OnLogoutListener {
    void onLogout();
    void onFail(PaycoLoginError error);
}
