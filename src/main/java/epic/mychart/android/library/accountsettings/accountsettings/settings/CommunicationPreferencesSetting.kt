/*
 * Shows the communication preferences row, available whenever AccountSettingsFeatures reports it,
 * and on tap opens that feature through a deep link.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager

/**
 * Maintains the UI representation of the communication preferences setting.
 */
internal class CommunicationPreferencesSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel,
    context,
    context.getString(R.string.wp_account_settings_communication_preferences_title),
    context.getString(R.string.wp_account_settings_communication_preferences_description)
) {

    /**
     * Availability is read fresh on each call, so a refresh picks up any change reported by
     * AccountSettingsFeatures.
     */
    override fun isAvailable(context: Context): Boolean {
        return AccountSettingsFeatures.isCommunicationPreferencesAvailable()
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.COMMUNICATION_PREFERENCES, null))
    }

}
