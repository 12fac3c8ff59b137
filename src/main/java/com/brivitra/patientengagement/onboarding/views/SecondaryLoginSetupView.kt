/*
 * Runs the onboarding step that offers one secondary login method, choosing passkey if it is
 * available, else biometrics if the device supports them, else a passcode. onCreate reads the
 * progress steps from the launching intent and sets a Compose screen whose positive button starts
 * the chosen flow and whose skip button ends the step. Each flow reports through finishSetup. A
 * success or a skip sends a local completion broadcast, returns RESULT_CONTINUE_LOGIN and closes
 * the activity. A failure only hides the loading indicator, so the user stays on the screen and
 * can retry or skip. The loading indicator is shown and hidden through onboarding broadcasts
 * around the passkey and biometric flows.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts
import kotlinx.coroutines.launch

class SecondaryLoginSetupView : CoreActivity() {
    /**
     * Set once in onCreate from the launching intent; when it is null, each screen shows a
     * single-step progress list.
     */
    private var progressDots: List<OnboardingStep>? = null
    /**
     * Read once, when the activity object is built; when there is no organization, the brand name
     * passed to the screens is an empty string.
     */
    private val organization: IPEOrganization? = ContextProvider.get().getContext()?.organization
    /**
     * May be null; the passcode and biometric flows then end at once as failed and leave the
     * screen open.
     */
    private val myChartRefApi: IMyChartRefComponentAPI? = ComponentAPIProvider.get(
        ComponentAPIKey.MyChartRef,
        IMyChartRefComponentAPI::class.java
    )
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    private val setPasscodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSetPasscodeResult(result)
        }

    private fun startPasscodeSetup(context: Context) {
        // If there is no API or no intent, the step counts as failed; no context is passed, so no
        // loading broadcast is sent either.
        myChartRefApi?.getSetPasscodeIntent(context)?.let {
            setPasscodeLauncher.launch(it)
        } ?: finishSetup(false)
    }

    private fun onSetPasscodeResult(result: ActivityResult) {
        // Any other result code, such as a cancelled passcode screen, does nothing, and the user
        // can retry or skip.
        if (result.resultCode == RESULT_OK) {
            finishSetup(true)
        }
    }

    private fun startBiometricSetup(context: Context) {
        // When this call gives null, for example because myChartRefApi is null, the elvis branch
        // ends the attempt as failed.
        myChartRefApi?.setBiometrics(object : IOnboardingComponentAPI.IOnEnableBiometricsListener {
            override fun onFailed() {
                AlertUtil.makeAlertFragment(
                    context,
                    ContextProvider.get().getContext()?.organization?.theme,
                    null,
                    context.getString(R.string.wp_onboarding_secondary_biometrics_error),
                    true
                ).let { fragment ->
                    fragment.addOKButton(context) { _, _ ->
                        finishSetup(false, context = context)
                    }
                    // Dismissing the error works like OK: the loading indicator is hidden and the
                    // screen stays open for another choice.
                    fragment.addCancelListener {
                        finishSetup(false, context = context)
                    }
                    fragment.show(supportFragmentManager, "BIO_ERROR_MSG")
                }
            }

            override fun onSucceeded() {
                finishSetup(true, context = context)
            }
        }) ?: finishSetup(false, context = context)
    }

    /**
     * Only a success or a skip closes the activity. For example, finishSetup(false, context = ctx)
     * just toggles the indicator, while skipSetup() gives isSetupSuccessful false and didSkipSetup
     * true, which broadcasts with passkeyCreated false and then finishes.
     */
    private fun finishSetup(
        isSetupSuccessful: Boolean,
        didSkipSetup: Boolean = false,
        context: Context? = null,
        passkeyCreated: Boolean = false
    ) {
        // Callers that come from a dialog pass the context so that the indicator shown earlier is
        // toggled off; skipSetup and the passcode paths pass none.
        context?.let {
            OnboardingBroadcasts.sendToggleLoadingIndicator(context)
        }
        if (isSetupSuccessful || didSkipSetup) {
            // Let the authentication flow know that secondary login setup has ended
            BroadcastManager.sendLocalBroadcast(this, Intent(
                "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE").apply {
                // Set to true for a skip as well, so the authentication flow sees the workflow as
                // finished either way.
                putExtra(
                    "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE",
                    true
                )
                // True only when the call comes from the passkey success dialog; every other
                // caller keeps the default false.
                putExtra(
                    "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_PASSKEY_CREATED",
                    passkeyCreated
                )
            }
            )

            val intent: Intent = getIntent()
            // The launching intent is handed back unchanged with RESULT_CONTINUE_LOGIN for the caller
            // to check.
            setResult(IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN, intent)
            // Called after setResult so that the result reaches the caller.
            finish()
        }
    }

    /**
     * Shows one of three screens in priority order. The authentication API is looked up on every
     * composition, so the choice follows its current availability answers.
     */
    @Composable
    private fun SecondaryLoginSetupComposeView() {
        val context = LocalContext.current
        val authentication: IAuthenticationComponentAPI? =
            ComponentAPIProvider.get(
                ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI::class.java
            )
        // An empty string when there is no organization; it fills the biometric and passcode text
        // and is handed to the passkey flow.
        val mychartName = if (organization != null) organization.myChartBrandName else ""
        // Comparing with true makes a null authentication API fall through; if both checks fail,
        // the passcode screen is shown.
        if (authentication?.isPasskeyLoginAvailable == true) {
            OnboardingScreen(
                OnboardingDetails(
                    currentStep = OnboardingStep.SECONDARY_LOGIN_SETUP,
                    onboardingSteps = progressDots ?: listOf(OnboardingStep.SECONDARY_LOGIN_SETUP),
                    headerTitle = context.getString(R.string.wp_onboarding_secondary_passkey),
                    headerImage = R.drawable.passkey_hero,
                    bodyCaption = context.getString(R.string.wp_onboarding_secondary_passkey_title),
                    bodyContent = context.getString(R.string.wp_onboarding_secondary_passkey_content),
                    positiveButtonText = context.getString(R.string.wp_onboarding_secondary_passkey_positive_button),
                    negativeButtonText = context.getString(R.string.wp_onboarding_skip_button),
                    positiveButtonAction = { startPasskeyFlow(context, mychartName!!) },
                    negativeButtonAction = { skipSetup() },
                    showProgressIndicator = true
                )
            )
        } else if (authentication?.isBiometricAvailable(context) == true) {
            // The positive button opens a confirmation dialog first instead of starting biometric
            // enrolment directly.
            OnboardingScreen(
                OnboardingDetails(
                    currentStep = OnboardingStep.SECONDARY_LOGIN_SETUP,
                    onboardingSteps = progressDots ?: listOf(OnboardingStep.SECONDARY_LOGIN_SETUP),
                    headerTitle = context.getString(R.string.wp_onboarding_secondary_biometrics),
                    headerImage = R.drawable.fingerprint_on_b,
                    bodyCaption = context.getString(R.string.wp_onboarding_secondary_biometrics_title),
                    bodyContent = context.getString(
                        R.string.wp_onboarding_secondary_biometrics_content,
                        mychartName
                    ),
                    positiveButtonText = context.getString(R.string.wp_onboarding_secondary_biometrics_positive_button),
                    negativeButtonText = context.getString(R.string.wp_onboarding_skip_button),
                    positiveButtonAction = { showBiometricAddPrompt(context) },
                    negativeButtonAction = { skipSetup() },
                    showProgressIndicator = true
                )
            )
        } else {
            // Also used when no authentication API is registered.
            OnboardingScreen(
                OnboardingDetails(
                    currentStep = OnboardingStep.SECONDARY_LOGIN_SETUP,
                    onboardingSteps = progressDots ?: listOf(OnboardingStep.SECONDARY_LOGIN_SETUP),
                    headerTitle = context.getString(R.string.wp_onboarding_secondary_passcode),
                    headerImage = R.drawable.phone_with_lock,
                    bodyCaption = context.getString(R.string.wp_onboarding_secondary_passcode_title),
                    bodyContent = context.getString(
                        R.string.wp_onboarding_secondary_passcode_content,
                        mychartName
                    ),
                    positiveButtonText = context.getString(R.string.wp_onboarding_secondary_passcode_positive_button),
                    negativeButtonText = context.getString(R.string.wp_onboarding_skip_button),
                    positiveButtonAction = { startPasscodeSetup(context) },
                    negativeButtonAction = { skipSetup() },
                    showProgressIndicator = true
                )
            )
        }
    }

    /**
     * Without a current user context the attempt ends as failed: the indicator is toggled and
     * nothing else is shown.
     */
    private fun startPasskeyFlow(context: Context, mychartName: String) {
        val userContext = applicationApi?.currentUserContext ?: run {
            finishSetup(false, context = context)
            return
        }
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before
        // createPasskey returns.
        lifecycleScope.launch {
            OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
            // If authenticationApi is null, the result is null and the flow falls to the generic
            // error branch below.
            val result = authenticationApi?.createPasskey(this@SecondaryLoginSetupView, userContext)
            OnboardingBroadcasts.sendToggleLoadingIndicator(context)
            // On success, both OK and dismiss finish the step with passkeyCreated true.
            if (result == IAuthenticationComponentAPI.PasskeyCreationResult.SUCCESS) {
                AlertUtil.makeAlertFragment(
                    context,
                    ContextProvider.get().getContext()?.organization?.theme,
                    context.getString(R.string.wp_onboarding_secondary_passkey_confirmation_title),
                    context.getString(
                        R.string.wp_onboarding_secondary_passkey_confirmation_content,
                        mychartName
                    ),
                    true
                ).let {
                    it.addOKButton(context) { _, _ ->
                        finishSetup(true, context = context, passkeyCreated = true)
                    }
                    it.addCancelListener {
                        finishSetup(true, context = context, passkeyCreated = true)
                    }
                    it.show(supportFragmentManager, "PASSKEY_SUCCESS_MSG")
                }
            } else if (result == IAuthenticationComponentAPI.PasskeyCreationResult.AUTH_EXPIRATION) {
                // An expired authentication ends the step as skipped after the message, so login
                // goes on without a passkey.
                AlertUtil.makeAlertFragment(
                    context,
                    ContextProvider.get().getContext()?.organization?.theme,
                    null,
                    context.getString(R.string.wp_onboarding_secondary_passkey_error_timeout),
                    true
                ).let {
                    it.addOKButton(context) { _, _ ->
                        skipSetup()
                    }
                    it.addCancelListener {
                        skipSetup()
                    }
                    it.show(supportFragmentManager, "PASSKEY_ERROR_MSG")
                }
            } else {
                // For any other result, the error dialog has no action, and the user stays on the
                // screen to retry or skip.
                AlertUtil.makeAlertFragment(
                    context,
                    ContextProvider.get().getContext()?.organization?.theme,
                    null,
                    context.getString(R.string.wp_onboarding_secondary_passkey_error),
                    true
                ).let {
                    it.addOKButton(context, null)
                    it.addCancelListener(null)
                    it.show(supportFragmentManager, "PASSKEY_ERROR_MSG")
                }
            }
        }
    }

    /**
     * The indicator is shown before the dialog. Dismissing it toggles the indicator back, Cancel
     * skips the step, and the positive button starts enrolment, whose outcomes reach finishSetup
     * with the context.
     */
    private fun showBiometricAddPrompt(context: Context) {
        OnboardingBroadcasts.sendToggleLoadingIndicatorWithExtra(context)
        val title = context.getString(R.string.wp_biometric_onboarding_add_title)
        val message = getString(R.string.wp_biometric_onboarding_add_message)
        AlertUtil.makeAlertFragment(
            this,
            ContextProvider.getThemeForCurrentOrganization(),
            title,
            message,
            true
        ).let { alertFragment ->
            alertFragment.addPositiveButton(
                getString(R.string.wp_biometric_onboarding_new_title)
            ) { _, _ ->
                startBiometricSetup(context)
            }
            alertFragment.addNegativeButton(
                getString(R.string.wp_biometric_onboarding_cancel_title)
            ) { _, _ ->
                skipSetup()
            }
            alertFragment.addCancelListener {
                OnboardingBroadcasts.sendToggleLoadingIndicator(context)
            }
            // Shown without a fragment tag.
            alertFragment.show(supportFragmentManager, null)
        }
    }

    private fun skipSetup() {
        // No context is passed, so skipping sends no loading-indicator broadcast before the
        // activity closes.
        finishSetup(false, didSkipSetup = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent this is null, and the screens fall back to a single-step list.
        progressDots = getIntent().getSerializableExtraCompat(
            "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS",
            java.io.Serializable::class.java
        ) as List<OnboardingStep>?

        setContent {
            // The Surface fills the window so the onboarding screen covers the whole activity.
            Surface(modifier = Modifier.fillMaxSize()) {
                SecondaryLoginSetupComposeView()
            }
        }
    }
}
