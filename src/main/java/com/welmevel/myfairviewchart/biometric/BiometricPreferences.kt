/*
 * Reads biometric availability from WPAPIAuthentication.isBiometricEnabled, and setEnabled stores
 * the flag under the "biometricStatus" key in PlainPrefs.
 */
package com.welmevel.myfairviewchart.biometric

import android.content.Context
import com.welmevel.mhealthfairview.biometric.BiometricToggle
import com.welmevel.mhealthfairview.util.PlainPrefs
import epic.mychart.android.library.api.classes.WPAPIAuthentication

class BiometricPreferences : BiometricToggle {

    override fun isAvailable(context: Context): Boolean =
        WPAPIAuthentication.isBiometricEnabled(context)

    override fun setEnabled(enabled: Boolean) {
        PlainPrefs.putBoolean("biometricStatus", enabled)
    }
}
