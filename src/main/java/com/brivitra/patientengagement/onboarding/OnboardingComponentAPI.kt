/*
 * Serves as the onboarding component's entry point. It builds Intents for the onboarding
 * activities and forwards loading-indicator and positive-button changes as broadcasts through
 * OnboardingBroadcasts. It renders onboarding and two-factor enrollment screens in Compose, passes
 * EULA and privacy-policy consent instants through to their repositories, and decides whether a
 * document-update screen is due. The one piece of shared state is the mid-login step list. Call
 * updateMidLoginOnboardingSteps before building mid-login intents or rendering mid-login views so
 * they show the current steps.
 */
package com.brivitra.patientengagement.onboarding

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.onboarding.repository.EulaRepository
import com.brivitra.patientengagement.onboarding.repository.PrivacyPolicyRepository
import com.brivitra.patientengagement.onboarding.service.EulaPromptGate
import com.brivitra.patientengagement.onboarding.service.SubmittedAppPromptGate
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts
import com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView
import com.brivitra.patientengagement.onboarding.views.OnboardingLinkButtonView
import com.brivitra.patientengagement.onboarding.views.OnboardingScreen
import com.brivitra.patientengagement.onboarding.views.PushNotificationSetUpView
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.time.ZonedDateTime

/**
 * Holds no state except the mid-login step list; every consent instant lives in the repositories
 * it delegates to.
 */
class OnboardingComponentAPI : IOnboardingComponentAPI {

    // These are to be set when we are in Mid-Login Onboarding. Set via updateMidLoginOnboardingSteps()
    private var _midLoginOnboardingSteps: ArrayList<OnboardingStep> = ArrayList<OnboardingStep>()

    @Composable
    override fun OnboardingStepView(details: OnboardingDetails) {
        // Same as the two-argument overload with no window insets.
        OnboardingStepView(details, null)
    }

    override fun getOrgTermsConditionsActivityIntent(context: Context): Intent {
        // The same extra key is used by all three mid-login intents, so anything reading progress
        // dots finds them under one name.
        return Intent(context, OrgTermsConditionsView::class.java)
            .putExtra("IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", _midLoginOnboardingSteps)
    }

    override fun getPushNotificationSetupActivityIntent(context: Context): Intent {
        val pushNotificationOnboardingIntent =
            Intent(context, PushNotificationSetUpView::class.java)
        pushNotificationOnboardingIntent.putExtra(
            "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", _midLoginOnboardingSteps
        )
        return pushNotificationOnboardingIntent
    }

    override fun getPreloginOnboardingActivityIntent(context: Context): Intent {
        // Unlike the mid-login intents, this one carries no progress-dots extra.
        return Intent(context, PreLoginOnboardingActivity::class.java)
    }

    override fun getSecondaryLoginSetupActivityIntent(context: Context): Intent {
        val secondaryLoginOnboardingIntent = Intent(context, SecondaryLoginSetupView::class.java)
        secondaryLoginOnboardingIntent.putExtra(
            "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", _midLoginOnboardingSteps
        )
        return secondaryLoginOnboardingIntent
    }

    override fun showOnboardingLoadingIndicator(context: Context) {
        // Showing uses the variant that adds an extra, while hiding sends the plain toggle; only
        // the helper called tells the two apart.
        OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
    }

    override fun hideOnboardingLoadingIndicator(context: Context) {
        OnboardingBroadcasts.sendToggleLoadingIndicator(context)
    }

    override fun disablePositiveButton(context: Context) {
        // The pairing mirrors the loading indicator: disabling sends the plain broadcast and
        // enabling sends the variant with an extra.
        OnboardingBroadcasts.sendEnablePositiveButton(context)
    }

    override fun enablePositiveButton(context: Context) {
        OnboardingBroadcasts.sendEnablePositiveButtonWithExtra(context)
    }

    override fun updateMidLoginOnboardingSteps(steps: ArrayList<OnboardingStep>) {
        // Later intents and composed views read whichever list was set most recently.
        _midLoginOnboardingSteps = steps
    }

    @Composable
    override fun OnboardingStepView(
        details: OnboardingDetails,
        windowInsets: WindowInsetsCompat?
    ) {
        // For mid-login details, any steps the caller supplied are overwritten on the passed
        // object with the stored list.
        if (details.isMidLoginOnboarding()) {
            details.onboardingSteps = _midLoginOnboardingSteps
        }
        com.brivitra.patientengagement.onboarding.views.OnboardingScreen(
            details, windowInsets
        )
    }

    /**
     * Returns a composable only when both the text and the action are present. For example, text
     * with a null action gives null, so no debug content is shown.
     */
    private fun getDebugContent(debugContentText: String?, debugContentAction: (() -> Unit)?) : (@Composable () -> Unit)? {
        return if (debugContentText != null && debugContentAction != null) {
            {
                // remember keeps one configuring lambda across recompositions; the organization
                // theme is still looked up each time a button is configured.
                val onConfigureButton = remember {
                    { context: Context, button: CoreButton ->
                        val currentTheme = ContextProvider.getThemeForCurrentOrganization()
                        // With no organization theme the button keeps its default tone.
                        if (currentTheme != null) {
                            button.tone = ButtonTone.CUSTOM
                            button.toneColorOverride = currentTheme.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR)
                        }
                    }
                }
                // The configuring lambda overrides the link button's tone with the theme's
                // negative text color.
                OnboardingLinkButtonView(debugContentText, debugContentAction, onConfigureButton)
            }
        } else {
            null
        }
    }

    /**
     * Optional enrollment: the user can skip, and the debug link appears only when both debug
     * arguments are given.
     */
    @Composable
    override fun TwoFactorEnrollmentOptionalView(
        linkAction: () -> Unit,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        debugContentText: String?,
        debugContentAction: (() -> Unit)?,
    )
    {
        // Strings are resolved from the current composition's context, so they follow its locale
        // and configuration.
        val context = LocalContext.current
        // Differs from the required view only in the negative label (skip) and in leaving the
        // negative button priority at its default, TERTIARY.
        OnboardingScreen(
            OnboardingDetails(
                OnboardingStep.TWO_FACTOR_ENROLLMENT,
                _midLoginOnboardingSteps,
                context.getString(R.string.wp_onboarding_two_factor),
                null,
                R.drawable.computer_and_phone_with_lock,
                false,
                false,
                context.getString(R.string.wp_onboarding_two_factor_title),
                context.getString(R.string.wp_onboarding_two_factor_content),
                null,
                linkAction,
                getDebugContent(debugContentText, debugContentAction),
                context.getString(R.string.wp_onboarding_two_factor_positive_button),
                context.getString(R.string.wp_onboarding_skip_button),
                false,
                positiveAction,
                negativeAction,
                null,
                null,
                null,
                null,
                false,
                null,
                ButtonPriority.TERTIARY,
                showProgressIndicator = true
            )
        )
    }

    @Composable
    override fun TwoFactorEnrollmentRequiredView(
        linkAction: () -> Unit,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        debugContentText: String?,
        debugContentAction: (() -> Unit)?,
    )
    {
        val context = LocalContext.current
        // Required enrollment: same positional arguments as the optional view, except the
        // two-factor negative label and SECONDARY priority for the negative button.
        OnboardingScreen(
            OnboardingDetails(
                OnboardingStep.TWO_FACTOR_ENROLLMENT,
                _midLoginOnboardingSteps,
                context.getString(R.string.wp_onboarding_two_factor),
                null,
                R.drawable.computer_and_phone_with_lock,
                false,
                false,
                context.getString(R.string.wp_onboarding_two_factor_title),
                context.getString(R.string.wp_onboarding_two_factor_content),
                null,
                linkAction,
                getDebugContent(debugContentText, debugContentAction),
                context.getString(R.string.wp_onboarding_two_factor_positive_button),
                context.getString(R.string.wp_onboarding_two_factor_negative_button),
                false,
                positiveAction,
                negativeAction,
                null,
                null,
                null,
                null,
                false,
                null,
                ButtonPriority.SECONDARY,
                showProgressIndicator = true
            )
        )
    }

    /**
     * Reads and writes go straight to EulaRepository, so every holder of this API sees the same
     * value.
     */
    override var lastEulaConsentInstant: ZonedDateTime?
        get() {
            return EulaRepository.lastEulaConsentInstant
        }
        set(value) {
            EulaRepository.lastEulaConsentInstant = value
        }

    /**
     * Passes the override straight to EulaRepository without checking it.
     */
    override var lastEulaUpdateInstantOverride: ZonedDateTime?
        get() {
            return EulaRepository.lastEulaUpdateInstantOverride
        }
        set(value) {
            EulaRepository.lastEulaUpdateInstantOverride = value
        }

    /**
     * Backed by PrivacyPolicyRepository in the same way the EULA instants are backed by
     * EulaRepository.
     */
    override var lastPrivacyPolicyConsentInstant: ZonedDateTime?
        get() {
            return PrivacyPolicyRepository.lastPrivacyPolicyConsentInstant
        }
        set(value) {
            PrivacyPolicyRepository.lastPrivacyPolicyConsentInstant = value
        }

    /**
     * Passes the override straight to PrivacyPolicyRepository without checking it.
     */
    override var lastPrivacyPolicyUpdateInstantOverride: ZonedDateTime?
        get() {
            return PrivacyPolicyRepository.lastPrivacyPolicyUpdateInstantOverride
        }
        set(value) {
            PrivacyPolicyRepository.lastPrivacyPolicyUpdateInstantOverride = value
        }

    override fun getDetailedPushNotificationsSetupActivity(context: Context, userContext: UserContext): Intent {
        // The activity's own factory builds the intent, using the given user context.
        return DetailedPushNotificationsOnboardingActivity.createIntent(context, userContext)
    }

    /**
     * Returns null when no document prompt applies; otherwise returns an intent whose mode names
     * the due documents.
     */
    override suspend fun getDocumentUpdateIntentIfRequired(context: Context): Intent? {
        // True only when applicationApi is present and reports a self-submitted app; a null
        // applicationApi counts as false and the checks go on.
        val isUserLoggedIn = applicationApi?.isSelfSubmittedApp() == true
        if (isUserLoggedIn) return null
        // Only an explicit false stops here; a null refApi or a true result continues to the
        // prompt checks.
        if(refApi?.hasUserViewedPreLoginOnboarding(context) == false) {
            return null
        }
        // The two gate checks run concurrently, and coroutineScope does not return until both have
        // finished or one has failed.
        return coroutineScope {
            val isEulaPromptDue = async { EulaPromptGate.isEulaPromptDue() }
            val isPrivacyPolicyPromptDue = async { SubmittedAppPromptGate.shouldShowPrompt() }
            when {
                // Awaiting a Deferred twice gives the same result, so the later branches reuse
                // these values. The both-due case must come first; otherwise a true EULA result
                // would stop at the EULA-only branch.
                isEulaPromptDue.await() && isPrivacyPolicyPromptDue.await() -> {
                    DocumentUpdateActivity.createIntent(context, DocumentUpdateActivity.DocumentUpdateMode.Both)
                }
                // Example: EULA due and privacy policy not due makes the first branch false and
                // this one true, giving Eula mode.
                isEulaPromptDue.await() -> {
                    DocumentUpdateActivity.createIntent(context, DocumentUpdateActivity.DocumentUpdateMode.Eula)
                }
                isPrivacyPolicyPromptDue.await() -> {
                    DocumentUpdateActivity.createIntent(context, DocumentUpdateActivity.DocumentUpdateMode.PrivacyPolicy)
                }
                else -> {
                    // Neither prompt is due, so no document update screen is needed.
                    null
                }
            }
        }
    }
}
