/*
 * Builds a non-cancelable dialog with a message resource and optional positive and negative
 * buttons. The object also serves as the dialog's key listener, so the back key still closes it.
 * getDialog returns the dialog without showing it, or null when the context is not a live Activity
 * or building throws.
 */
package com.veltevik.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.veltevik.R;
import com.veltevik.TmonApp;

public class UsersLocationConsentAlertDialog implements DialogInterface.OnKeyListener {

    private int messageResId;
    private Context context;

    public UsersLocationConsentAlertDialog(Context context) {
        this.context = context;
        // Uses the default location-setting message.
        this.messageResId = R.string.location_service_check_on_setting;
    }
    
    public UsersLocationConsentAlertDialog(Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    public AlertDialog getDialog(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return getDialog(R.string.button_ok, positiveListener, R.string.button_cancel, negativeListener);
    }
    
    public AlertDialog getDialog(int positiveStrId, DialogInterface.OnClickListener positiveListener, int negativeStrId, DialogInterface.OnClickListener negativeListener) {
        try {

            // A null context falls back to the application context, which is not an Activity, so
            // the check below fails and the method returns null.
            Context appContext = context != null ? (context) : TmonApp.getApp().getApplicationContext();

            AlertDialog.Builder builder = new AlertDialog.Builder(appContext).setMessage(messageResId).setCancelable(false).setOnKeyListener(this);

            // Buttons are added only when their listener is given; with both listeners null the
            // dialog has no buttons, and only the back key closes it.
            if (positiveListener != null) {
            builder.setPositiveButton(positiveStrId, positiveListener);
            }
            if (negativeListener != null) {
                builder.setNegativeButton(negativeStrId, negativeListener);
            }
            if ((appContext instanceof Activity) && !((Activity) appContext).isFinishing()) {
                return builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        final int keyAction = keyEvent != null ? keyEvent.getAction() : -1;
        if (KeyEvent.ACTION_DOWN == keyAction && (KeyEvent.KEYCODE_BACK == keyCode)) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
}
