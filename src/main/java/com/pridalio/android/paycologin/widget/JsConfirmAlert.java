/*
 * Two-button dialog for a JavaScript confirm: the positive button confirms and the negative button
 * cancels the held result, so the page learns which one the user chose. setCancelable(false) keeps
 * the back key and outside touches from closing it without either answer.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.R;

public class JsConfirmAlert extends JsAlert {
    public JsConfirmAlert(WebView view, String message, LangType langType, JsResult result) {
        super(view, message, langType, result);
    }

    @Override
    public AlertDialog createAlertDialog(Context context, String message, LangType langType) {

        // Both labels are loaded for the alert's LangType through the base class getString.
        final String okLabel = getString(R.string.com_pridalio_android_paycologin_confirm);
        final String cancelLabel = getString(R.string.com_pridalio_android_paycologin_cancel);

        return new PaycoLoginAlertDialogBuilder(context).setMessage(message)
            .setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirm();
                }
            })
            .setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel();
                }
            }).setCancelable(false).create();
    }
}
