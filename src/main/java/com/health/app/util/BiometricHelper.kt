package com.health.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import org.welmevel.mychart.R

object BiometricHelper {
    /**
     * Determines which biometric icon to use based on available device features.
     * Returns:
     * - ic_bio_auth below Android 10, or if both face and fingerprint are available
     * - ic_face_auth if only face is available
     * - ic_finger_auth if only fingerprint is available
     * - 0 if neither is available
     */
    fun getBiometricIcon(context: Context): Int {
        // PackageManager.FEATURE_FACE exists only from Android 10 (Q), so older devices always get
        // the combined icon without checking hardware.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            R.drawable.ic_bio_auth
        } else {
            val hasFace = context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            val hasFingerprint = context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

            // Returns 0 when neither feature is present, and 0 is never a valid drawable id, so
            // callers must treat it as no icon.
            when {
                hasFace && hasFingerprint -> R.drawable.ic_bio_auth
                hasFace -> R.drawable.ic_face_auth
                hasFingerprint -> R.drawable.ic_finger_auth
                else -> 0
            }
        }
    }

    /**
     * Checks if the device can authenticate with strong biometrics
     */
    fun canAuthenticate(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Only BIOMETRIC_STRONG counts, so weak-only sensors or no enrolled biometrics give false.
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }
}
