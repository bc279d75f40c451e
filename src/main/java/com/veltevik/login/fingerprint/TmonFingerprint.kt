package com.veltevik.login.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Sign-in by fingerprint: available on a device with a fingerprint sensor and at least one enrolled
 * finger; showAuthDialog asks for the finger and runs onAuthenticated once it is accepted.
 */
@Suppress("DEPRECATION")
class TmonFingerprint(private val activity: AppCompatActivity?) {

    private val fingerprintManager: FingerprintManager? =
        activity?.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

    fun available(): Boolean =
        fingerprintManager?.let { it.isHardwareDetected && it.hasEnrolledFingerprints() } == true

    fun showAuthDialog(onAuthenticated: () -> Unit) {
        val fragmentActivity = activity ?: return
        if (!available()) return
        FingerprintAuthenticationDialogFragment.newInstance(onAuthenticated)
            .show(fragmentActivity.supportFragmentManager, FingerprintAuthenticationDialogFragment.TAG)
    }
}
