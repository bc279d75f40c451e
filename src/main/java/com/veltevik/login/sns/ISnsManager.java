/*
 * Steps an SNS sign-in or sign-out manager offers, with T the callback that start takes and later
 * reports to.
 */
package com.veltevik.login.sns;

import android.content.Intent;

public interface ISnsManager<T> {
    void start(T snsCallback);
    void sessionOpened();
    void sessionClosed();
    void showProgress(String message);
    void hideProgress();
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
