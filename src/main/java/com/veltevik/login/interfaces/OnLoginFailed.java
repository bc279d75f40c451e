package com.veltevik.login.interfaces;

/**
 * A screen that AuthManager tells when the login it asked for again is still missing.
 */
public interface OnLoginFailed {
    void onLoginFailed();
}
