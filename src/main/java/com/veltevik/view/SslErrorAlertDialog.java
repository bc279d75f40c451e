/*
 * Asks the user whether to continue after a WebView SSL error. The positive button proceeds
 * through the given SslErrorHandler and the negative button cancels it. The dialog is
 * non-cancelable, so one of the two buttons must be pressed.
 */
package com.veltevik.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.veltevik.R;

public class SslErrorAlertDialog {

    public static void show(Context context, final SslErrorHandler handler) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.ssl_error_message).setPositiveButton("\uc608", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.proceed();
            }
        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.cancel();
            }
        }).setCancelable(false).create();

        // The dialog is shown only on an Activity that is not finishing; for any other context
        // nothing appears, and the handler is neither proceeded nor cancelled.
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
    
}
