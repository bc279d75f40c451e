// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): asks for the permissions the SDK needs for
// TPMainActivity, and starts it once they are granted; without them the SDK closes.
package com.veltevik.paynow.utils;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.veltevik.paynow.TPMainActivity;
import com.veltevik.paynow.fragment.FragmentNavigator;

public class PermissionHelper {
    private static String[] requested;

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(TPMainActivity.activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(String[] permissions, int requestCode) {
        requested = permissions;
        ActivityCompat.requestPermissions(TPMainActivity.activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requested == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            start();
        } else {
            requested = null;
            FragmentNavigator.finishAll();
        }
    }

    /** Starts the SDK if the permissions asked for were granted outside the app meanwhile. */
    public static void onResume() {
        if (requested == null) {
            return;
        }
        for (String permission : requested) {
            if (!hasPermission(permission)) {
                return;
            }
        }
        start();
    }

    private static void start() {
        requested = null;
        TPMainActivity.permissionContainer.setVisibility(View.GONE);
        ((TPMainActivity) TPMainActivity.activity).startAfterPermission();
    }
}
