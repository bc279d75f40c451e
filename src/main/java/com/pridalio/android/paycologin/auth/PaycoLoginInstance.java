/*
 * Holds the single login session of the process. saveLoginInfo fills it after a login, isLogin
 * checks for a non-empty access token, and clearLoginInfo or logout empties it. The accessors are
 * synchronized, so a reader on another thread sees values that are written together.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.OnLogoutListener;

/** The login session of this process: the access token, its lifetime and the extra info. */
public class PaycoLoginInstance {
    private static final PaycoLoginInstance instance = new PaycoLoginInstance();

    private String accessToken = "";
    private long expiresIn;
    private String displayId = "";
    private String extraInfo = "";

    public static PaycoLoginInstance getInstance() {
        return instance;
    }

    /**
     * Logged in means a non-null, non-empty token, so clearing the token to empty also counts as
     * logged out.
     */
    public synchronized boolean isLogin() {
        return accessToken != null && !accessToken.isEmpty();
    }

    public synchronized String getAccessToken() { return accessToken; }
    public synchronized long getExpiresIn() { return expiresIn; }
    public synchronized String getDisplayId() { return displayId; }
    public synchronized String getExtraInfo() { return extraInfo; }

    public synchronized void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo == null ? "" : extraInfo;
    }

    public synchronized void saveLoginInfo(String accessToken, long expiresIn, String displayId) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.displayId = displayId;
    }

    /**
     * Calls the synchronized saveLoginInfo while already holding the same lock, which Java allows
     * because monitors are reentrant.
     */
    public synchronized void clearLoginInfo() {
        saveLoginInfo("", 0, "");
        extraInfo = "";
    }

    /**
     * Not synchronized itself; it clears the session with no network call, then runs the listener
     * on the caller's thread.
     */
    public void logout(OnLogoutListener onLogoutListener) {
        clearLoginInfo();
        onLogoutListener.onLogout();
    }
}
