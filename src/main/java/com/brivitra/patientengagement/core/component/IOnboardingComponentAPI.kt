package com.brivitra.patientengagement.core.component

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.ControlType
import java.time.ZonedDateTime

interface IOnboardingComponentAPI : IComponentAPI {
    /**
     * Data class equality includes the lambda and composable properties, which compare by
     * reference. Two details built with freshly created lambdas are therefore never equal.
     */
    data class OnboardingDetails(
        val currentStep: OnboardingStep,
        var onboardingSteps: List<OnboardingStep>,

        val headerTitle: String,
        val headerImageView: (@Composable (Modifier) -> Unit)? = null,
        val headerImage: Int? = null,
        val clipHeaderToBottom: Boolean = false,
        val minimalHeader: Boolean = false,

        val bodyCaption: String? = null,
        val bodyContent: String? = null,
        val bodyContentView: (@Composable () -> Unit)? = null,
        val bodyLinkAction: (() -> Unit)? = null,
        val debugContent: (@Composable () -> Unit)? = null,

        val positiveButtonText: String,
        val negativeButtonText: String? = null,
        val isPositiveButtonDisabled: Boolean = false,
        val positiveButtonAction: () -> Unit,
        val negativeButtonAction: (() -> Unit)? = null,
        val backButtonAction: (() -> Unit)? = null,
        val cancelButtonAction: (() -> Unit)? = null,
        val systemBackButtonAction: (() -> Unit)? = null,

        @DrawableRes val positiveButtonIcon: Int? = null,
        val isPositiveButtonIconAfterText: Boolean = false,

        /** Optional control type for positive button, allowing override of default coloring/shape */
        val positiveButtonControlTypeOverride: ControlType? = null,

        /** Optional priority for negative button, allowing override of default coloring/shape */
        val negativeButtonPriority: ButtonPriority = ButtonPriority.TERTIARY,

        /** Optional tone for negative button, allowing override of default emphasis/color */
        val negativeButtonTone: ButtonTone = ButtonTone.NEUTRAL,

        val showProgressIndicator: Boolean,
    ) {
        /**
         * Get the step number in onboarding steps for current step.
         */
        fun getCurrentStepNumber(): Int {
            // Returns the zero-based position of the first match in onboardingSteps, or -1 when
            // currentStep is absent. For example, steps [WELCOME, NOTIFICATIONS, LOCATION] with
            // currentStep LOCATION give 2. A duplicated step reports its earliest index.
            return onboardingSteps.indexOf(currentStep)
        }

        /**
         * Whether back button should be shown.
         */
        val showBackButton: Boolean
            get() = backButtonAction != null

        /**
         * Whether cancel button should be shown.
         */
        val showCancelButton: Boolean
            get() = cancelButtonAction != null

        /**
         * Checks whether any of the onboarding steps is a mid login onboarding step.
         */
        fun isMidLoginOnboarding(): Boolean {
            // True as soon as any one of these six steps appears anywhere in onboardingSteps,
            // whatever the order. An empty step list gives false. Adding a new mid-login step to
            // OnboardingStep also means adding it here, or this check will miss it.
            return setOf(
                OnboardingStep.TWO_FACTOR_ENROLLMENT,
                OnboardingStep.REQUIRED_PASSWORD_RESET,
                OnboardingStep.ORG_TERMS_CONDITIONS,
                OnboardingStep.SECONDARY_LOGIN_SETUP,
                OnboardingStep.HOME_PAGE_WELCOME,
                OnboardingStep.SELF_SUBMITTED_PUSH_NOTIFICATIONS_SETUP,
            ).intersect(onboardingSteps.toSet()).isNotEmpty()
        }
    }

    enum class OnboardingStep {
        WELCOME,
        NOTIFICATIONS,
        LOCATION,
        APP_HIBERNATION,
        ORG_SELECTION,
        TWO_FACTOR_ENROLLMENT,
        REQUIRED_PASSWORD_RESET,
        ORG_TERMS_CONDITIONS,
        SECONDARY_LOGIN_SETUP,
        HOME_PAGE_WELCOME,
        SELF_SUBMITTED_PUSH_NOTIFICATIONS_SETUP,
        HEALTH_CONNECT,
        BLE_PERMISSIONS,
        BLE_SCANNING,
        BLE_DEVICE_CONNECTED,
        DETAILED_PUSH_NOTIFICATION_INTRODUCTION,
        DETAILED_PUSH_NOTIFICATION_DETAILS_AND_ENABLE
    }

    companion object {
        /**
         * The key of the Intent extra for storing number of progress dots to show mid-login onboarding.
         */
        const val EXTRA_MID_LOGIN_PROGRESS_DOTS = "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS"
        /**
         * The trailing dot lets a name be appended directly to form a full broadcast action
         * string.
         */
        const val BROADCAST_NAMESPACE = "com.brivitra.patientengagement.onboarding.broadcast."
    }

    var lastEulaUpdateInstantOverride : ZonedDateTime?
    var lastEulaConsentInstant : ZonedDateTime?
    var lastPrivacyPolicyUpdateInstantOverride : ZonedDateTime?
    var lastPrivacyPolicyConsentInstant : ZonedDateTime?

    /**
     * Asynchronously checks if a document update is required and returns that Intent.
     * If a document update is required, an Intent is returned. Otherwise, null.
     */
    suspend fun getDocumentUpdateIntentIfRequired(context: Context): Intent?

    /**
     * Updates the mid login onboarding steps.
     */
    fun updateMidLoginOnboardingSteps(steps: ArrayList<OnboardingStep>)

    /**
     * Returns the intent to start the detailed push notifications setup activity.
     * @param context The context of the calling activity
     * @param userContext The user context to be used
     */
    fun getDetailedPushNotificationsSetupActivity(context: Context, userContext: UserContext): Intent

    /**
     * Returns the intent to show the push notification setup page.
     * @param context The context of the calling activity
     */
    fun getPushNotificationSetupActivityIntent(context: Context): Intent

    /**
     * Returns the intent to show the secondary login setup page.
     * @param context The context of the calling activity
     */
    fun getSecondaryLoginSetupActivityIntent(context: Context): Intent

    /**
     * Returns the intent to show the org terms and conditions page.
     * @param context The context of the calling activity
     */
    fun getOrgTermsConditionsActivityIntent(context: Context): Intent

    /**
     * Returns the intent for the pre-login onboarding page.
     * @param context The context of the calling activity
     */
    fun getPreloginOnboardingActivityIntent(context: Context): Intent

    @Composable
    fun OnboardingStepView(
        onboardingDetails: OnboardingDetails
    )

    /**
     * This overload also receives window insets; the other overload takes only the details.
     */
    @Composable
    fun OnboardingStepView(
        onboardingDetails: OnboardingDetails,
        windowInsets: WindowInsetsCompat?
    )

    /**
     * Both two-factor views take the same callbacks; only the required and optional variants
     * differ.
     */
    @Composable
    fun TwoFactorEnrollmentRequiredView(
        linkAction: () -> Unit,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        debugContentText: String?,
        debugContentAction: (() -> Unit)?
    )

    @Composable
    fun TwoFactorEnrollmentOptionalView(
        linkAction: () -> Unit,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        debugContentText: String?,
        debugContentAction: (() -> Unit)?
    )

    fun disablePositiveButton(context: Context)

    fun enablePositiveButton(context: Context)

    fun showOnboardingLoadingIndicator(context: Context)

    fun hideOnboardingLoadingIndicator(context: Context)

    /**
     * Each listener reports a single outcome through one of its two callbacks. The get variant
     * hands the loaded text to onSucceeded.
     */
    interface IOnAcceptOrgTermsConditionsListener {
        fun onSucceeded()
        fun onFailed()
    }

    interface IOnGetOrgTermsConditionsListener {
        fun onSucceeded(data: String)
        fun onFailed()
    }

    interface IOnDeactivateAccountListener {
        fun onSucceeded()
        fun onFailed()
    }

    interface IOnEnableBiometricsListener {
        fun onSucceeded()
        fun onFailed()
    }
}
