/*
 * Settings screen for picking a server environment and running test actions: a forced crash, a
 * sample home notification and a biometric switch. Preferences are inflated from XML in
 * onCreatePreferences. A shared preference listener is registered in onResume and removed in
 * onPause, so a change in environment triggers URL reconfiguration only while this screen is
 * resumed.
 */
package com.health.ddmfv.ui.config

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.welmevel.mhealthfairview.biometric.BiometricToggle
import com.welmevel.mhealthfairview.listeners.HomeNotificationHolder
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.util.SecurePrefs
import com.health.app.util.AppState
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.data.source.sharedpreference.Preferences
import org.welmevel.mychart.R
import org.koin.android.ext.android.getKoin
import java.time.LocalDateTime
import kotlin.LazyThreadSafetyMode

/**
 * Settings screen for choosing the server environment and triggering test actions.
 */
class EnvironmentSettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Resolved from Koin on first access; NONE skips synchronization, so it should only be read
     * from one thread.
     */
    private val biometricAuth: BiometricToggle by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<BiometricToggle>() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.environment_setting, rootKey)
        val versionPref = findPreference<Preference>("app_version")
        if (versionPref != null) {
            versionPref.summary = "5.2.3 (306)"
        }
        val listPreference = findPreference<ListPreference>("environment_selection")
        if (listPreference != null) {
            // When no environment is stored, the entry at index 2 is selected as the default,
            // which also saves it to preferences.
            if (Preferences.getString("environment_selection") == null) {
                listPreference.setValueIndex(2)
            }
        }

        findPreference<Preference>("crash")?.setOnPreferenceClickListener {
            // The click listener never returns; throwing here crashes the app with a timestamped
            // message.
            throw RuntimeException("Android Test Crash on ${LocalDateTime.now()}")
        }
        findPreference<Preference>("updateNotification")?.setOnPreferenceClickListener {
            // Sends a dummy notification for testing
            val notificationDetails = NotificationDetails(9, 2, 3, 3, 3, 1)
            // Pushes the sample details straight to the listener held by HomeNotificationHolder.
            HomeNotificationHolder.homeNotificationListener.onNotificationReceived(notificationDetails)
            true
        }

        val isBiometricInstalled: Boolean = AppState.isBiometricInstalled
        findPreference<SwitchPreference>("biometric")?.apply {
            // The switch reflects AppState.isBiometricInstalled, which is captured once when the
            // preferences are created.
            isChecked = isBiometricInstalled
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                if (newValue as Boolean) {
                    biometricAuth.setEnabled(true)
                } else if (isBiometricInstalled) {
                    biometricAuth.setEnabled(false)
                    SecurePrefs.putString("login_username")
                }
                true
            }
        }
    }

    // region lifecycle
    override fun onPause() {
        super.onPause()
        val sharedPreferences = preferenceManager.sharedPreferences
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val sharedPreferences = preferenceManager.sharedPreferences
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }
    }
    // endregion

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any change to environment_selection reconfigures the server URLs immediately; other keys
        // are ignored.
        if (key == "environment_selection") {
            ServerConfig.configureUrls()
        }
    }
}
