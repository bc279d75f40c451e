/*
 * Builds an alert dialog whose two buttons only record a choice in status; the choice reaches the
 * listener from onDismiss, which runs however the dialog closes. The listener must be set before
 * the dialog can be dismissed, because onDismiss reads it at that moment.
 */
package com.veltevik.main.popup.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.veltevik.R;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;

/**
 * Asks before the etiquette-time (manner) push setting is turned off (popup type 3): confirm
 * lets pushes come at night too, cancel keeps the setting on. The listener hears which.
 */
public class DialogMannerAlarmButton extends DialogFragment {

	public static final String TAG = DialogMannerAlarmButton.class.getSimpleName();
	private static final String KEY_POPUP_TYPE = "keyPopupType";

	private PopupDismissListener popupDismissListener;
	/**
	 * Starts as Cancel, so a dismissal without a button press, such as the back key, reports
	 * Cancel; each button overwrites it.
	 */
	private PopupDismissListener.Status status = PopupDismissListener.Status.Cancel;

	public static DialogMannerAlarmButton newInstance(int popupType) {
		DialogMannerAlarmButton fragment = new DialogMannerAlarmButton();
		Bundle args = new Bundle();
		args.putInt(KEY_POPUP_TYPE, popupType);
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnPopupDismissListener(PopupDismissListener listener) {
		this.popupDismissListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.manner_popup_title)
				.setMessage(R.string.manner_popup_message)
				.setPositiveButton(R.string.manner_popup_confirm, (dialog, which) -> status = PopupDismissListener.Status.Confirm)
				.setNegativeButton(R.string.manner_popup_cancel, (dialog, which) -> status = PopupDismissListener.Status.Cancel)
				.create();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// An AlertDialog button runs its click handler before it dismisses the dialog, so status
		// already holds the pressed button here; with no listener set, the choice is dropped.
		super.onDismiss(dialog);
		if (popupDismissListener != null) {
			popupDismissListener.onDismiss(status);
		}
	}
}
