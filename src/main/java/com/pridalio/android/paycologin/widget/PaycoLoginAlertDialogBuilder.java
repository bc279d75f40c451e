/*
 * AlertDialog builder using the holo light theme that puts each message in its own TextView, so
 * messages get the library's text style, padding and gravity. Each setMessage overload, by
 * resource id or by string, builds that TextView and installs it as the dialog's custom view; the
 * one-argument forms center the text.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;

public class PaycoLoginAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Kept so setMessage can create the TextView and read dimension resources from it.
     */
    public Context context;

    public PaycoLoginAlertDialogBuilder(Context context) {
        super(context, AlertDialog.THEME_HOLO_LIGHT);
        this.context = context;
    }

    @Override
    public PaycoLoginAlertDialogBuilder setMessage(int resId) {
        return setMessage(resId, Gravity.CENTER);
    }

    public PaycoLoginAlertDialogBuilder setMessage(int resId, int gravity) {

        // A new TextView is built on each call, and the builder holds one view, so a later
        // setMessage or setView replaces this one.
        TextView tv = new TextView(context);

        tv.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
        tv.setText(resId);
        tv.setGravity(gravity);

        // Padding comes from four dimension resources, each converted to whole pixels for the
        // current display.
        tv.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom));
        // The text goes in through setView rather than the parent setMessage, so the builder's own
        // message stays unset and only this styled view is shown.
        super.setView(tv);
        return this;
    }

    public PaycoLoginAlertDialogBuilder setMessage(String message) {
        return setMessage(message, Gravity.CENTER);
    }

    /**
     * Same construction as the resource-id overload; only the source of the text differs.
     */
    public PaycoLoginAlertDialogBuilder setMessage(String message, int gravity) {

        TextView tv = new TextView(context);

        tv.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
        tv.setText(message);
        tv.setGravity(gravity);

        tv.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right)
            , context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom));
        super.setView(tv);
        return this;
    }

    @Override
    public AlertDialog create() {
        return super.create();
    }

    @Override
    public AlertDialog show() {
        return super.show();
    }
}
