/*
 * Shows a plain alert with one message and a single confirm button. newInstance puts the message
 * into the fragment arguments, and onCreateDialog reads it back from there to build the
 * AlertDialog, so the text survives the fragment being recreated.
 */
package com.veltevik.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.veltevik.R;
import com.veltevik.util.Log;

public class DialogAlertOneButton extends DialogFragment {

    public static final String TAG = DialogAlertOneButton.class.getSimpleName();

    /**
     * Use this instead of the constructor, because onCreateDialog only reads the message from the
     * "message" argument.
     */
    public static DialogAlertOneButton newInstance(String message) {
        DialogAlertOneButton dialogExit = new DialogAlertOneButton();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialogExit.setArguments(args);

        return dialogExit;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Without arguments the dialog is still created, but with neither a message nor a button.
        if(args != null) {

            String message = args.getString("message");
            if (Log.DEBUG) {
                Log.d("message : " + message);
            }

            alertDialog.setMessage(message);
            // The listener only logs, because AlertDialog closes itself after a button click.
            alertDialog.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(Log.DEBUG){ Log.d("which : " + which);}
                }
            });
        } else {
            if(Log.DEBUG){ Log.d("args == null");}
        }

        return alertDialog.create();
    }
}
