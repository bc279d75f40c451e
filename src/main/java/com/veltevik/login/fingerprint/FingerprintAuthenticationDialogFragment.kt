/*
 * A dialog fragment that gets its callback through newInstance; onResume starts fingerprint
 * authentication with a fresh CancellationSignal and onPause cancels it, so the sensor listens
 * only while the dialog is in the foreground. A match dismisses the dialog and then runs the
 * callback, and a failed match rewrites the message for another try.
 */
package com.veltevik.login.fingerprint

import android.app.Dialog
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.veltevik.R

/**
 * The dialog that waits for the finger while the sensor listens; an accepted finger closes it and
 * runs the callback, a rejected one says so, and cancelling closes it without signing in.
 */
@Suppress("DEPRECATION")
class FingerprintAuthenticationDialogFragment : DialogFragment() {

    /**
     * Kept only in memory, so an instance not made by newInstance has none here and a match then
     * only dismisses.
     */
    private var onAuthenticated: (() -> Unit)? = null
    private var cancellationSignal: CancellationSignal? = null

    companion object {
        const val TAG = "FingerprintAuthenticationDialogFragment"

        fun newInstance(onAuthenticated: () -> Unit) = FingerprintAuthenticationDialogFragment().apply {
            this.onAuthenticated = onAuthenticated
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.fingerprint_auth_title)
            .setMessage(R.string.fingerprint_auth_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismissAllowingStateLoss() }
            .create()

    override fun onResume() {
        super.onResume()
        // Without the fingerprint service nothing listens, and only the cancel button closes the
        // dialog.
        val manager = context?.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager ?: return
        val signal = CancellationSignal().also { cancellationSignal = it }
        // No crypto object, no flags and no handler are given.
        manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                // Dismissing first means the callback runs with the dialog already on its way out.
                dismissAllowingStateLoss()
                onAuthenticated?.invoke()
            }

            override fun onAuthenticationFailed() {
                (dialog as? AlertDialog)?.setMessage(getString(R.string.fingerprint_auth_retry))
            }
        }, null)
    }

    override fun onPause() {
        super.onPause()
        cancellationSignal?.cancel()
        // Each resume makes its own signal, so the next pause cancels only the newest one.
        cancellationSignal = null
    }
}
