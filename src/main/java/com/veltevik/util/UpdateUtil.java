package com.veltevik.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltevik.R;

/**
 * Asks the user to update the app when a screen meets content this version can't show.
 */
public final class UpdateUtil {

	private UpdateUtil() {
	}

	/** Shows message; confirming opens the app's store page. */
	public static void showAppUpdateDialog(final Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(R.string.button_confirm, (dialog, which) -> {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
