// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the SDK's popup, an alert with the PopupInfo's
// title, message and buttons, that tells its listener which button was pressed.
package com.veltevik.paynow.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.veltevik.paynow.constructures.PopupInfo;
import com.veltevik.paynow.dialog.DialogManager;

public class CommonPopup extends DialogFragment {

    public interface OnButtonClickListener {
        void onButtonClick(CommonPopup popup, boolean confirm);
    }

    private final PopupType type;
    private final PopupInfo info;
    private OnButtonClickListener listener;

    public CommonPopup(PopupType type, PopupInfo info) {
        this.type = type;
        this.info = info;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = info.subMessage == null ? info.message : info.message + "\n" + info.subMessage;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(info.title)
                .setMessage(message)
                .setPositiveButton(info.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onButtonClick(CommonPopup.this, true);
                    }
                });
        if (info.iconResId != -1) {
            builder.setIcon(info.iconResId);
        }
        if (info.cancelText != null) {
            builder.setNegativeButton(info.cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onButtonClick(CommonPopup.this, false);
                }
            });
        }
        setCancelable(info.cancelable);
        DialogManager.dialog = builder.create();
        return DialogManager.dialog;
    }
}
