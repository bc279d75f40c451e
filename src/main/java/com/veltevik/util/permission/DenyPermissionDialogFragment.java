/*
 * Wraps DenyPermissionDialog in a DialogFragment so the fragment manager shows it. newInstance
 * stores the permissions and request code in the arguments bundle and keeps the dismiss listener
 * in a field. onCreateDialog reads both back and builds the dialog.
 */
package com.veltevik.util.permission;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.veltevik.common.interfaces.dialog.PopupDismissListener;

public class DenyPermissionDialogFragment extends DialogFragment {
    public static final String TAG = "DenyPermissionDialogFragment";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_PERMISSIONS = "permissions";

    public PopupDismissListener dismissListener;

    public static DenyPermissionDialogFragment newInstance(String[] permissions, int requestCode) {
        return newInstance(permissions, requestCode, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is assumed non-null, so the fragment must be created through newInstance,
        // and a missing request code reads as 0. The listener is not in the bundle, so a fragment
        // the system recreates builds its dialog with a null listener.
        String[] permissions = getArguments().getStringArray(EXTRA_PERMISSIONS);
        int requestCode = getArguments().getInt(EXTRA_REQUEST_CODE);

        return DenyPermissionDialog.newInstance(getActivity(), requestCode, permissions, dismissListener);
    }

    public static DenyPermissionDialogFragment newInstance(String[] permissions, int requestCode, PopupDismissListener popupDismissListener) {
        Bundle args = new Bundle();
        args.putStringArray(EXTRA_PERMISSIONS, permissions);
        args.putInt(EXTRA_REQUEST_CODE, requestCode);

        DenyPermissionDialogFragment dialogFragment = new DenyPermissionDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setPopupDismissListener(popupDismissListener);

        return dialogFragment;
    }

    public void setPopupDismissListener(PopupDismissListener popupDismissListener) {
        this.dismissListener = popupDismissListener;
    }
}
