/*
 * Adds a row that jumps to MyChart Central, visible only for accounts the view model reports as
 * linked to it.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager

class MyChartCentralJumpSettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_mychart_central_jump_button_title),
    description = context.getString(R.string.wp_account_settings_mychart_central_jump_button_description)
) {
    override fun isAvailable(context: Context): Boolean {
        // Reads the current value of centralLinkStatusState; before any status has loaded the
        // value is null and the row stays hidden.
        return viewModel.centralLinkStatusState.value?.isLinkedToMyChartCentral
            ?: false
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // Uses executeDeepLink with a prebuilt deep link and no request code, so no result comes
        // back here; the account-settings feature string is sent as the workflow parameter.
        DeepLinkManager.executeDeepLink(
            context = fragment.requireContext(), requestCode = null,
            deepLink = DeepLinkManager.createDeepLink(
                scheme = "epichttp://",
                feature = DeepLinkFeatureIdentifier.JUMP_TO_MYCHART_CENTRAL,
                hashMapOf(
                    "workflow" to DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS.featureString
                )
            )
        )
    }
}
