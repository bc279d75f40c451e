/*
 * Checks whether the active network is connected, and shows a short toast with the network error
 * text in the configured language. The toast runs directly on the main thread or is posted there
 * from other threads.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

/** Network state and its message. */
public class PaycoLoginUtils {
    public static boolean isDataConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showMsgNetworkAvailableOnUiThread(final Activity activity) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is looked up in PaycoLoginConfig's language, not the device's.
                Toast.makeText(activity, AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(),
                        R.string.com_pridalio_android_paycologin_network_error_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
