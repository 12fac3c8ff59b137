/*
 * Builds the contact information row of account settings. Its description summarizes the patient's
 * phone and email from the model's preferences state. A tap goes either to the personal
 * information deep link or to the notification preferences screen. When that screen returns,
 * extras in its result pick one of three verification features to start; if none is set, the model
 * reloads its settings. refresh re-reads the same preferences state, so the description follows
 * the most recently loaded preferences.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.session.SupportedFeature

import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.GetPatientPreferencesResponse
import epic.mychart.android.library.accountsettings.NotificationPreferencesActivity
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * Navigation row summarizing contact information. Opens personal information when the server
 * supports it, otherwise the notification preferences screen.
 */
internal class ContactInfoSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_contact_information_title),
    description = ContactInfoText.buildDescription(context, viewModel.patientPreferencesState.value)
) {

    /**
     * Visibility depends only on the feature flag, not on whether preferences have loaded; until
     * they load, the description stays null.
     */
    override fun isAvailable(context: Context): Boolean {
        return AccountSettingsFeatures.isContactInformationEnabled()
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // The server check comes first, so when personal information is supported the preferences
        // screen is never used, even if preferences are loaded.
        val webServer = WebServer.currentServer
        if (webServer != null && webServer.isFeatureAvailable(SupportedFeature.MO_PERSONAL_INFORMATION)) {
            val context = fragment.requireContext()
            val deepLink = DeepLinkManager.buildDeepLinkUrl(
                "epichttp://",
                DeepLinkFeatureIdentifier.PERSONAL_INFORMATION,
                null
            )
            DeepLinkManager.executeUrl(context, deepLink)
            return
        }

        // Without loaded preferences the tap does nothing, because makeIntent is given the phone
        // and email taken from them.
        val preferences = viewModel.patientPreferencesState.value ?: return
        val prefsIntent = NotificationPreferencesActivity.makeIntent(
            fragment.requireContext(),
            preferences.phoneNumber,
            preferences.emailAddress
        )
        // Extras are checked in a fixed order (contact, then email, then mobile), so only the
        // first true one launches. Null result data, or no true extra, falls through to reloading
        // settings. Each branch reads the session patient context when the result arrives.
        fragment.launchForResult(prefsIntent) { result ->
            if (result.data?.getBooleanExtra(
                    "launch_contact_verification",
                    false
                ) == true
            ) {
                val patientContext = WebSessionManager.sessionPatientContext
                fragment.startActivity(
                    BaseFeatureType.CONTACT_VERIFICATION.getComponentIntent(
                        fragment.requireContext(),
                        patientContext
                    )
                )
            } else if (result.data?.getBooleanExtra(
                    "launch_email_verification",
                    false
                ) == true
            ) {
                val patientContext = WebSessionManager.sessionPatientContext
                fragment.startActivity(
                    BaseFeatureType.EMAIL_VERIFICATION.getComponentIntent(
                        fragment.requireContext(),
                        patientContext
                    )
                )
            } else if (result.data?.getBooleanExtra(
                    "launch_mobile_verification",
                    false
                ) == true
            ) {
                val patientContext = WebSessionManager.sessionPatientContext
                fragment.startActivity(
                    BaseFeatureType.MOBILE_VERIFICATION.getComponentIntent(
                        fragment.requireContext(),
                        patientContext
                    )
                )
            } else {
                // Only this branch reloads the settings; after a verification feature is started,
                // no reload happens here.
                viewModel.reloadSettings(fragment.requireContext())
            }
        }
    }

    override fun refresh(context: Context) {
        super.refresh(context)
        // Runs after super.refresh, so this value replaces whatever the superclass set; a null
        // preferences state clears the description to null.
        descriptionState.value = ContactInfoText.buildDescription(
            context = context,
            patientPreferences = viewModel.patientPreferencesState.value
        )
    }

    /**
     * Builds the summary shown for contact information from patient notification preferences.
     */
    companion object ContactInfoText {

        /**
         * Returns null when preferences are absent or hold neither a phone nor an email. Otherwise
         * it fills the formatted string with both values, putting "---" in place of whichever one
         * is blank.
         */
        private fun buildDescription(context: Context, patientPreferences: GetPatientPreferencesResponse?): String? {
            val patientPrefs = patientPreferences ?: return null
            var primaryPhone = patientPrefs.phoneNumber ?: ""
            var primaryEmail = patientPrefs.emailAddress ?: ""

            // Example: a phone of "555-0100" with a null email gives "555-0100" and "---". Null or
            // empty values for both return null, so the row has no description.
            if (primaryPhone.isEmpty() && primaryEmail.isEmpty()) return null
            if (primaryPhone.isEmpty()) primaryPhone = "---"
            if (primaryEmail.isEmpty()) primaryEmail = "---"

            return context.getString(
                R.string.wp_account_settings_contact_information_description,
                primaryPhone,
                primaryEmail
            )
        }
    }
}
