/*
 * Builds the account-settings row for the SMS and email two-factor toggle, reading everything from
 * the view model's twoFactorInfoState. Its title and description depend on which delivery channels
 * are configured, and refresh recomputes them from the current state. Toggling the row asks the
 * authentication API for an opt-in fragment and hosts it in a ComponentActivity launched for
 * result. handleActivityResult then either logs out, opens a verification screen, or reloads the
 * settings.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.activity.result.ActivityResult
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.getAuthenticationApi
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.AuditLogger

/**
 * Two-Factor individual toggle Settings Item for SMS and Email 2FA
 */
class SmsEmailSettingsItem(
    viewModel: AccountSettingsModel,
    context: Context,
): TwoFactorSetting(
    viewModel = viewModel,
    context = context,
    title = resolveTitle(context, viewModel.twoFactorInfoState.value),
    description = resolveDescription(context, viewModel.twoFactorInfoState.value),
) {
    /**
     * Does nothing if showTwoFactorRequiredDialog returns true, or if the user context, the
     * authentication API, the two-factor info or the opt-in fragment is null. Otherwise the opt-in
     * screen is launched for a result, and that result is routed to handleActivityResult.
     */
    override fun applyToggle(fragment: AccountSettingsFragment, newValue: Boolean) {
        if (showTwoFactorRequiredDialog(fragment.context)) {
            return
        }

        // The API gets the user context from WPUser, not the fragment's Context; the fragment's
        // Context is used only to build the intent.
        val context = WPUser.getUserContext() ?: return
        val authComponent = getAuthenticationApi()
        // The elvis return inside the argument exits applyToggle itself, so nothing launches when
        // no two-factor info is loaded.
        authComponent?.getFragmentForTwoFactorOptIn(context, viewModel.twoFactorInfoState.value ?: return)?.let { twoFactorOptInFragment ->
            val launchIntent = ComponentActivity.makeIntent(fragment.requireContext(), twoFactorOptInFragment)
            fragment.launchForResult(launchIntent) {
                handleActivityResult(fragment, it)
            }
        }
    }

    /**
     * Example: a result carrying RESULT_FORCE_LOGOUT and also launch_email_verification set to
     * true only logs out, because that branch is checked first.
     */
    private fun handleActivityResult(
        fragment: AccountSettingsFragment,
        result: ActivityResult
    ) {
        // Branches are checked in order and only the first match runs. Extras that are missing
        // read as false. Only the last branch reloads settings, so RESULT_FORCE_LOGOUT or a launched
        // verification screen leaves the settings as they were.
        val requestCode = result.resultCode
        if(requestCode == IAuthenticationComponentAPI.RESULT_FORCE_LOGOUT) {
            AuditLogger.logOut(fragment.requireContext())
        } else if (result.data?.getBooleanExtra("launch_contact_verification", false) == true) {
            // The verification screens are started without a result callback, so their outcome
            // never reaches this method and triggers no reload.
            fragment.startActivity(BaseFeatureType.CONTACT_VERIFICATION.getComponentIntent(fragment.requireContext(), WebSessionManager.sessionPatientContext))
        } else if (result.data?.getBooleanExtra("launch_email_verification", false) == true) {
            fragment.startActivity(BaseFeatureType.EMAIL_VERIFICATION.getComponentIntent(fragment.requireContext(), WebSessionManager.sessionPatientContext))
        } else if (result.data?.getBooleanExtra("launch_mobile_verification", false) == true) {
            fragment.startActivity(BaseFeatureType.MOBILE_VERIFICATION.getComponentIntent(fragment.requireContext(), WebSessionManager.sessionPatientContext))
        } else {
            // Reached on any other result code with no launch extras set, including a plain
            // cancel.
            viewModel.reloadSettings(fragment.requireContext())
        }
    }

    /**
     * Calls super first, then rebuilds both texts from the current info, so channels configured
     * after construction change the labels.
     */
    override fun refresh(context: Context) {
        super.refresh(context)
        titleState.value = resolveTitle(context, viewModel.twoFactorInfoState.value)
        descriptionState.value = resolveDescription(context, viewModel.twoFactorInfoState.value)
    }

    /**
     * Falls back to an all-false setting when the info or its SMS and email entry is null.
     */
    override val twoFactorSetting: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo get() {
        return viewModel.twoFactorInfoState.value?.smsEmailAccountSettingsInfo ?: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo(false, false, false)
    }

    companion object {
        /**
         * Email is checked before SMS, so with neither channel configured the text-only title
         * wins. Example: email false gives text_only, email true and SMS false gives email_only,
         * and both true or null info gives email_text.
         */
        private fun resolveTitle(context: Context, info: IAuthenticationComponentAPI.ITwoFactorInformation?): String = info?.let {
            if (!info.isEmailDeliveryConfigured) {
                context.getString(R.string.wp_account_settings_two_factor_text_only_title)
            } else if (!info.isSMSDeliveryConfigured) {
                context.getString(R.string.wp_account_settings_two_factor_email_only_title)
            } else {
                context.getString(R.string.wp_account_settings_two_factor_email_text_title)
            }
        } ?: context.getString(R.string.wp_account_settings_two_factor_email_text_title)

        /**
         * Uses the same branch order as resolveTitle, so the description always matches the
         * title's case.
         */
        private fun resolveDescription(context: Context, info: IAuthenticationComponentAPI.ITwoFactorInformation?): String = info?.let {
            if (!info.isEmailDeliveryConfigured) {
                context.getString(R.string.wp_account_settings_two_factor_text_only_description)
            } else if (!info.isSMSDeliveryConfigured) {
                context.getString(R.string.wp_account_settings_two_factor_email_only_description)
            } else {
                context.getString(R.string.wp_account_settings_two_factor_email_text_description)
            }
        } ?: context.getString(R.string.wp_account_settings_two_factor_email_text_description)
    }
}
