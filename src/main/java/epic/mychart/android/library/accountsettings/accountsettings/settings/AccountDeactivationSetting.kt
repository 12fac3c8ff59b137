/*
 * Provides the account settings row for removing or deactivating the account. The companion's
 * resource pickers choose the title and description once, at construction. The row shows only when
 * the ACCOUNT_DEACTIVATION feature type is enabled. A tap hands off to the deep link manager
 * rather than opening a screen directly.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.session.SupportedFeature

import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * Both strings are resolved here from the server state at construction time. This class has no
 * refresh override, so the row keeps those strings even if the server's feature set changes later.
 */
internal class AccountDeactivationSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : TitledSettingsItem(
    viewModel = viewModel,
    context = context,
    title = context.getString(DeactivationText.getTitleRes()),
    description = context.getString(DeactivationText.getDescriptionRes())
) {
    override fun isAvailable(context: Context): Boolean {
        return BaseFeatureType.ACCOUNT_DEACTIVATION.isFeatureEnabled()
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        val context = fragment.requireContext()
        // The link carries no extra parameters; the feature identifier alone selects the
        // destination, and executeUrl runs it with the fragment's context.
        val deepLink = DeepLinkManager.buildDeepLinkUrl(
            "epichttp://",
            DeepLinkFeatureIdentifier.ACCOUNT_DEACTIVATION,
            null
        )
        DeepLinkManager.executeUrl(context, deepLink)
    }

    /**
     * Picks the title and description resources of the account removal setting, depending on
     * whether the current [WebServer] has MyChart Central available.
     */
    companion object DeactivationText {

        fun getTitleRes(): Int {
            // A null current server counts as unavailable: the ?. call yields null, and null ==
            // true is false, so the deactivate wording is chosen.
            val isMccRemoveAccountEnabled =
                WebServer.currentServer?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) == true
            return if (isMccRemoveAccountEnabled) {
                R.string.wp_account_settings_mcc_delete_account_title
            } else {
                R.string.wp_account_settings_deactivate_account_title
            }
        }

        /**
         * Repeats the check in getTitleRes, so the constructor's two calls pick matching title and
         * description resources unless the server's state changes between them.
         */
        fun getDescriptionRes(): Int {
            val isMccRemoveAccountEnabled =
                WebServer.currentServer?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) == true
            return if (isMccRemoveAccountEnabled) {
                R.string.wp_account_settings_mcc_delete_account_description
            } else {
                R.string.wp_account_settings_deactivate_account_description
            }
        }
    }
}
