/*
 * Keeps one non-cancelable progress dialog in a static field. Both show and hide run on the main
 * thread, so their checks and field updates never interleave.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one "processing" dialog that a login shows while it waits for the server. */
public class ProgressDialogHelper {
    private static ProgressDialog dialog;

    public static void showProcessingDialog(final Activity activity) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second show while one is visible does nothing, and a finishing activity gets
                // no dialog.
                if (dialog != null && dialog.isShowing()) return;
                if (activity.isFinishing()) return;
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    public static void hideProcessingDialog() {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // Cleared even when no dialog was showing, so the next show builds a fresh dialog
                // for its own activity.
                dialog = null;
            }
        });
    }
}
