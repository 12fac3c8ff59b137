/*
 * Defines the passcode entry among the secondary-login settings. Passcode login counts as on for
 * the current user only when the stored passcode username matches that user and both a passcode
 * and a salt are saved. Turning it on or off goes through PasscodeCapturedWorkflowFragment, opened
 * in New or Update mode, with the base class's resultHandler receiving the outcome.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.accountsettings.accountsettings.passcode.PasscodeCapturedWorkflowFragment
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import epic.mychart.android.library.utilities.StringUtil

class PasscodeSettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : SecondaryLoginSetting(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_use_passcode_title),
    description = context.getString(R.string.wp_account_settings_use_passcode_description)
) {
    override fun isSupported(context: Context): Boolean {
        // Support depends only on SecondaryLoginUtils, not on the context argument.
        return SecondaryLoginUtils.isPasscodeLoginAvailable()
    }

    override fun isPasscodeSet(): Boolean =
        true

    override fun currentMethod(): SecondaryLoginMethod =
        SecondaryLoginMethod.PASSCODE

    override fun isSecondaryEnabled(): Boolean {
            val username = AppContextHolder.getPasscodeUsername()
            val passcode = AppContextHolder.getPasscode()
            val passcodeSalt = AppContextHolder.getPasscodeSalt()
            // All three must hold: for example, a saved passcode with an empty salt, or one saved
            // under a different username, counts as not enabled.
            return StringUtil.areEqual(WPUser.getCurrentUser()?.username, username)
                && !StringUtil.isEmpty(passcode)
                && !StringUtil.isEmpty(passcodeSalt)
        }

    private fun launchSetup(fragment: AccountSettingsFragment?) {

        // With a null fragment nothing is launched.
        fragment?.launchForResult(
            PasscodeCapturedWorkflowFragment
                .makeIntent(
                    fragment.requireContext(),
                    PasscodeCapturedWorkflowFragment.PasscodeSettingType.New
                ),
            resultHandler
        )
    }

    private fun launchUpdate(fragment: AccountSettingsFragment) {
        fragment.launchForResult(
            PasscodeCapturedWorkflowFragment
                .makeIntent(
                    fragment.requireContext(),
                    PasscodeCapturedWorkflowFragment.PasscodeSettingType.Update
                ),
            resultHandler
        )
    }

    override fun enableSecondaryLogin(fragment: AccountSettingsFragment) {
        // Update mode opens only when a passcode is already set up for this user; otherwise this
        // call does nothing.
        if (isSecondaryEnabled()) {
            launchUpdate(fragment)
        }
    }

    override fun enablePasscodeLogin(fragment: AccountSettingsFragment) {
        disableSecondaryLogin(fragment)
    }

    /**
     * Both this and enablePasscodeLogin end in launchSetup, which opens the workflow in New mode.
     */
    override fun disableSecondaryLogin(fragment: AccountSettingsFragment) {
        launchSetup(fragment)
    }
}
