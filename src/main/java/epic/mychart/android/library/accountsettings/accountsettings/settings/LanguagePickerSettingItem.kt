/*
 * Adds an account-settings row that opens the language picker through a deep link, shown only when
 * the app offers more than one locale.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.utilities.LanguagePickerFacade

class LanguagePickerSettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_communication_language_picker_title),
    description = null
) {
    /**
     * With a single locale there is nothing to choose, so the row is hidden.
     */
    override fun isAvailable(context: Context): Boolean {
        return LanguagePickerFacade.hasMultipleLocales(context)
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // Unlike the device and passkey rows, no person id or options are passed, and the URL
        // carries no parameters.
        DeepLinkManager.executeUrl(
            context = fragment.requireContext(),
            url = DeepLinkManager.buildDeepLinkUrl(
                scheme = "epichttp://",
                feature = DeepLinkFeatureIdentifier.LANGUAGE_PICKER,
                params = null
            )
        )
    }
}
