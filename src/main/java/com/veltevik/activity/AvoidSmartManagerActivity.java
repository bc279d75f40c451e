/*
 * Starts and finishes at once without showing anything, and only logs in debug builds that the app
 * process is running.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.os.Bundle;

import com.veltevik.util.Log;

public class AvoidSmartManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.DEBUG) {
            Log.d("Tmon App has been alived");
        }
        finish();
    }
}
