/*
 * Lists the Activity methods other code needs: view lookup, launching for a result, the finishing
 * check and posting to the UI thread.
 */
package com.veltevik.interfaces;

import android.content.Intent;
import android.view.View;

/**
 * Activity 수행을 위해 필요한 인터페이스
 */
public interface ActivityInterface {

    public View findViewById(int id);
    public void startActivityForResult(Intent intent, int res);
    public boolean isFinishing();
    public void runOnUiThread(Runnable action);
}
