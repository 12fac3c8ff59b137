/*
 * Builds the settings row for authenticator-app (TOTP) two-factor, with a fixed title and
 * description. Toggling it opens the opt-in flow through a deep link instead of a fragment, and no
 * result comes back to this item.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser

/**
 * Two-Factor individual toggle Settings Item for TOTP
 */
class TotpSettingsItem(
    viewModel: AccountSettingsModel,
    context: Context,
): TwoFactorSetting(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_two_factor_authenticator_title),
    description = context.getString(R.string.wp_account_settings_two_factor_authenticator_description),
) {
    /**
     * Ignores newValue and runs the same flow whether the toggle is turned on or off, unless the
     * required-dialog check returns true.
     */
    override fun applyToggle(fragment: AccountSettingsFragment, newValue: Boolean) {
        if (showTwoFactorRequiredDialog(fragment.context)) {
            return
        }

        val uri = DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.TWO_FACTOR_OPT_IN_TOTP, null)
        // Passes the current person's identifier as WprId, or an empty string when there is no
        // current person, and asks for the person context to be switched.
        DeepLinkManager.executeUrl(fragment.requireContext(), uri, mapOf(DeepLinkParam.WprId to WPUser.currentPerson?.getIdentifier().orEmpty()), setOf(DeepLinkOption.SwitchPersonContext))
    }

    /**
     * Falls back to an all-false setting when the info or its TOTP entry is null.
     */
    override val twoFactorSetting: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo get() {
        return viewModel.twoFactorInfoState.value?.totpAccountSettingsInfo ?: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo(false, false, false)
    }
}
