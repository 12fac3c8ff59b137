/*
 * Adds a row for managing passkeys, shown only when the authentication API exists and reports
 * passkey login as available; a click opens passkey management through a deep link for the current
 * person.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.component.util.getAuthenticationApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser

class PasskeySettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_passkey_management_heading),
    description = context.getString(R.string.wp_account_settings_passkey_management_description)
) {
    override fun isAvailable(context: Context): Boolean {
        // A missing authentication API yields null, and null == true is false, so the row is
        // hidden.
        return getAuthenticationApi()?.isPasskeyLoginAvailable == true
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // The URL itself has no parameters; the current user's identifier, or an empty string when
        // no user is signed in, is passed as WprId, and SwitchPersonContext is requested.
        DeepLinkManager.executeUrl(
            context = fragment.requireContext(),
            url = DeepLinkManager.buildDeepLinkUrl(
                scheme = "epichttp://",
                feature = DeepLinkFeatureIdentifier.PASSKEY_MANAGEMENT,
                params = null
            ),
            params = hashMapOf(
                DeepLinkParam.WprId to (WPUser.getCurrentUser()?.identifier ?: "")
            ),
            options = setOf(DeepLinkOption.SwitchPersonContext)
        )
    }
}
