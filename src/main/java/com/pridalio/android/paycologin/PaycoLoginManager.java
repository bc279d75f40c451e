/*
 * Gives the app one process-wide object whose login, logout and activity-result calls pass
 * straight to a single PaycoLoginSessionManager instance, so all three reach the same session
 * manager.
 */
package com.pridalio.android.paycologin;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.paycologin.auth.PaycoLoginSessionManager;

/** The app's entry to the SDK: one session manager for the process. */
public class PaycoLoginManager {
    private static final PaycoLoginManager instance = new PaycoLoginManager();

    private final PaycoLoginSessionManager sessionManager = new PaycoLoginSessionManager();

    public static PaycoLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, OnLoginListener onLoginListener) {
        sessionManager.login(activity, onLoginListener);
    }

    public void logout(OnLogoutListener onLogoutListener) {
        sessionManager.logout(onLogoutListener);
    }

    /**
     * Call this from the hosting activity's onActivityResult so the session manager sees results
     * from screens it started; the boolean is whatever the session manager returns.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return sessionManager.onActivityResult(activity, requestCode, resultCode, data);
    }
}
