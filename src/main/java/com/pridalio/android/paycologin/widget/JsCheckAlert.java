/*
 * Single-button dialog for a JavaScript alert: its one labelled button confirms the held result,
 * and setCancelable(false) stops the back key or an outside touch from closing it without that
 * answer.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.R;

public class JsCheckAlert extends JsAlert {
    public JsCheckAlert(WebView view, String message, LangType langType, JsResult result) {
        super(view, message, langType, result);
    }

    @Override
    public AlertDialog createAlertDialog(Context context, String message, LangType langType) {

        // The label is loaded for the alert's LangType and is empty if the context is null.
        final String okLabel = getString(R.string.com_pridalio_android_paycologin_confirm);

        return new PaycoLoginAlertDialogBuilder(context).setMessage(message)
            .setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirm();
                }
            }).setCancelable(false).create();
    }
}
