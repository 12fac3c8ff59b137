/*
 * Groups the SMS/email and TOTP toggle rows into one settings section, and all of them share the
 * same view model. The section description is built from the required flag in twoFactorInfoState,
 * with the learn-more text inserted into it. The section listener starts two-factor onboarding in
 * a ComponentActivity. refresh rebuilds the description after the base refresh.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import com.brivitra.patientengagement.core.component.util.getAuthenticationApi
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.WPUser

/**
 * Two-Factor section that includes individual toggles for each two-factor delivery method
 * Also builds the section description based on the ViewModel and Context
 */
class TwoFactorSettingsGroup(
    private val viewModel: AccountSettingsModel,
    context: Context,
): SettingsSection(
    header = R.string.wp_account_settings_group_two_factor,
    settings = listOf(
        SmsEmailSettingsItem(
            viewModel = viewModel,
            context = context,
        ),
        TotpSettingsItem(
            viewModel = viewModel,
            context = context,
        )
    ),
    description = buildDescriptionSegments(viewModel, context),
    listener = { model, fragment -> startOnboarding(model, fragment) },
) {
    // The description is rebuilt here because isTwoFactorRequired may have changed since
    // construction.
    override fun refresh(context: Context) {
        super.refresh(context)
        updateDescription(buildDescriptionSegments(viewModel, context))
    }

    companion object {
        /**
         * Uses the same null checks as the opt-in flow: it stops if the user context, the API, the
         * info or the fragment is null. It starts the activity without a result callback, so
         * settings are not reloaded when onboarding finishes.
         */
        private fun startOnboarding(viewModel: AccountSettingsModel, fragment: AccountSettingsFragment) {
            val userContext = WPUser.getUserContext() ?: return
            val authComponent = getAuthenticationApi()
            authComponent?.getFragmentForTwoFactorOnboarding(userContext, viewModel.twoFactorInfoState.value ?: return)?.let { onboardingFragment ->
                val launchIntent = ComponentActivity.makeIntent(fragment.requireContext(), onboardingFragment)
                fragment.startActivity(launchIntent)
            }
        }

        /**
         * Hands the full text, the learn-more substring, and Subtle and Link template segments to
         * styleSubstringInText, so the learn-more portion can be styled apart from the rest.
         */
        private fun buildDescriptionSegments(viewModel: AccountSettingsModel, context: Context): List<MyChartTextSegment> {
            val learnMoreString = context.getString(R.string.wp_account_settings_group_two_factor_description_learn_more)
            // Null info counts as not required, so the plain description is used.
            val requiredCheck = viewModel.twoFactorInfoState.value?.isTwoFactorRequired ?: false
            val mainText = if (requiredCheck) R.string.wp_account_settings_group_two_factor_description_required else R.string.wp_account_settings_group_two_factor_description
            // The learn-more text is passed as a format argument, so it appears verbatim inside
            // descriptionString and can be matched as a substring.
            val descriptionString = context.getString(mainText, learnMoreString)
            return MyChartTextSegment.styleSubstringInText(descriptionString, learnMoreString, MyChartTextSegment("", FontRamp.Subtle), MyChartTextSegment("", FontRamp.Link))
        }
    }
}
