/*
 * Shows the two-factor enrollment screen and routes the patient to the next step from it. The
 * fragment reads a UserContext and a TwoFactorInformation from the arguments bundle that
 * newInstance fills. In onAttach it takes its navigation host and exemption listener from the
 * attaching context. onCreateView builds Compose content from the Onboarding component's required
 * or optional enrollment view and wires each button to a private method that launches the next
 * fragment through the host. The enroll, continue, cancel-warning and exemption actions show the
 * onboarding loading indicator first. If no Onboarding component is registered, the enrollment
 * start screen replaces this one straight away.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.authentication.utilities.TwoFactorHelper
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Fragment to display two factor authentication enrollment information to the patient.
 */
internal class TwoFactorEnrollmentFragment: Fragment() {

    /**
     * Set in onAttach only when the attaching context implements IComponentHost. While it is null,
     * every launch method and the cancel alert do nothing.
     */
    private var host: IComponentHost? = null
    /**
     * Set in onAttach only when the attaching context implements ExemptionCallback. While it is
     * null, a successful exemption is not reported to anyone.
     */
    private var callbacks: ExemptionCallback? = null

    /**
     * Returns a ComposeView instead of inflating a layout, so all of the screen's UI comes from
     * the Onboarding component's composables.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree. The composition
            // ends when the fragment's view is destroyed, even if the fragment instance remains.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // Display the initial content for two factor authentication enrollment.
                    val info = getTwoFactorInformation()
                    // If the information is missing, canExempt is false. The label and callback
                    // below are then both null, so neither view gets debug content.
                    val canExempt = info?.allowBypassExemption ?: false

                    val exemptionLabel = if (canExempt) getString(R.string.wp_two_factor_exemption_label) else null
                    val exemptionCallback: (() -> Unit)? = if (canExempt) {
                        {
                            // Captured once, before the coroutine starts. The indicator can then
                            // be hidden later without calling requireContext(), which throws once
                            // the fragment is detached.
                            val context = requireContext()
                            TwoFactorEnrollmentFragment.showLoadingIndicator(context)
                            // The SupervisorJob's parent is the process lifecycle job, not this
                            // fragment's lifecycle. The exemption request therefore keeps running
                            // after this fragment or its view is destroyed.
                            val scope = CoroutineScope(Dispatchers.Main + SupervisorJob(ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job))
                            scope.launch {
                                try {
                                    // With no UserContext argument, nothing is exempted, but the
                                    // finally block still hides the indicator.
                                    getUserContext()?.let { userContext ->
                                        val exempted = TwoFactorHelper.exemptUser(context, userContext)
                                        if (exempted) {
                                            // Only a true result is reported. A false result just
                                            // hides the indicator and leaves the enrollment screen
                                            // in place.
                                            callbacks?.onExemptionChecked(isFirstCheck = true, hasExemption = true)
                                        }
                                    }
                                } finally {
                                    // Runs after success, after a false result, or when an
                                    // exception is thrown, so the indicator shown above is always
                                    // hidden again.
                                    TwoFactorEnrollmentFragment.hideLoadingIndicator(context)
                                }
                            }
                        }
                    } else null

                    val enrollCallback = { startOptInWithLoading() }
                    val continueCallback = { continueEnrollment() }
                    val cancelCallback = { showCancelWarning() }
                    val updateCallback = { cancelAndLogout() }

                    // When the Onboarding component exists, the required and optional views differ
                    // only in the negative action. In the required view it cancels and logs out.
                    // In the optional view it first shows the cancel warning.
                    ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)?.let { api -> // We have Onboarding component
                        if (isEnrollmentRequired()) { // Enrollment is required
                            api.TwoFactorEnrollmentRequiredView(
                                linkAction = enrollCallback,
                                positiveAction = continueCallback,
                                negativeAction = updateCallback,
                                debugContentText = exemptionLabel,
                                debugContentAction = exemptionCallback)
                        } else { // Enrollment is optional
                            api.TwoFactorEnrollmentOptionalView(
                                linkAction = enrollCallback,
                                positiveAction = continueCallback,
                                negativeAction = cancelCallback,
                                debugContentText = exemptionLabel,
                                debugContentAction = exemptionCallback)
                        }

                    } ?: run { // We don't have Onboarding component. Launch enrollment start without an option
                        // This replaces the current screen with the enrollment start fragment. It
                        // launches nothing when there is no host or no TwoFactorInformation.
                        launchEnrollmentStart()
                    }
                }
            }
        }
    }

    /**
     * Both interfaces are checked independently, so the attaching context may supply either one,
     * both, or neither.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IComponentHost) {
            host = context
        }
        if (context is ExemptionCallback) {
            callbacks = context
        }
    }

    /**
     * Read from the arguments on every call rather than cached. Returns null when newInstance was
     * given null or when the fragment has no arguments.
     */
    private fun getTwoFactorInformation(): TwoFactorInformation? {
        return arguments?.getSerializableCompat(TWO_FACTOR_INFORMATION, TwoFactorInformation::class.java)
    }

    private fun getUserContext(): UserContext? {
        return arguments?.getParcelableCompat(USER_CONTEXT, UserContext::class.java)
    }

    /**
     * Determine if the enrollment view must be shown (and can't be skipped) based on the retrieved 2FA information.
     */
    private fun isEnrollmentRequired(): Boolean {
        // Defaults to true so that missing information still forces enrollment. Example:
        // isTwoFactorRequired = false and allowOptIn() = true gives false, which selects the
        // optional view. If either flag flips, the result is true.
        var isEnrollmentRequired = true

        // If for some reason we didn't receive information, assume we need the user to enroll.
        getTwoFactorInformation()?.let { info ->
            isEnrollmentRequired = info.isTwoFactorRequired || !info.allowOptIn()
        }
        return isEnrollmentRequired
    }

    /**
     * Launch the opt-in fragment for the user to decide if they would like to enroll.
     */
    private fun launchOptIn() {
        // Nothing is launched when there is no host, even though startOptInWithLoading has already
        // shown the indicator.
        host?.let { host ->
            val fragment = TwoFactorOptInFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT, null)
            host.launchComponentFragment(fragment, NavigationType.DRILLDOWN)
        }
    }

    /**
     * Launch the two factor fragment to complete the 2FA enrollment flow.
     */
    private fun launchEnrollmentFlow() {
        // Both this information and the host must be present before the two-factor fragment is
        // created.
        val info = getTwoFactorInformation()
        host?.let { host ->
            if (info != null) {
                val fragment = TwoFactorHelper.createTwoFactorFragment(getUserContext(), TwoFactorWorkflow.ENROLLMENT, info)
                host.launchComponentFragment(fragment, NavigationType.DRILLDOWN)
            }
        }
    }

    /**
     * Launch the enrollment start flow.
     */
    private fun launchEnrollmentStart() {
        val info = getTwoFactorInformation()
        host?.let { host ->
            if (info != null) {
                // Uses REPLACEMENT navigation, while the opt-in, enrollment and demographics
                // screens use DRILLDOWN.
                val fragment = TwoFactorEnrollmentStartFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT)
                host.launchComponentFragment(fragment, NavigationType.REPLACEMENT)
            }
        }
    }

    /**
     * Launch the demographics flow.
     */
    private fun launchDemographicsFlow() {
        val info = getTwoFactorInformation()
        host?.let { host ->
            if (info != null) {
                val fragment = TwoFactorDemographicsFragment.newInstance(getUserContext(), info, TwoFactorWorkflow.ENROLLMENT)
                host.launchComponentFragment(fragment, NavigationType.DRILLDOWN)
            }
        }
    }

    /**
     * Show the loading indicator and launch the opt in fragment.
     */
    private fun startOptInWithLoading() {
        // The indicator is shown before the opt-in fragment is launched.
        TwoFactorEnrollmentFragment.showLoadingIndicator(requireContext())
        launchOptIn()
    }

    /**
     * Continue the initial 2FA enrollment workflow.
     */
    private fun continueEnrollment() {
        TwoFactorEnrollmentFragment.showLoadingIndicator(requireContext())

        // Demographics is optional for this flow
        val info = getTwoFactorInformation()
        // A null info counts as false and falls through to launchEnrollmentFlow, which also needs
        // info before it launches anything.
        if (info?.canUpdateDemographics(getUserContext()) ?: false) {
            launchDemographicsFlow()
        } else {
            launchEnrollmentFlow()
        }
    }

    /**
     * Send ACTION_TWO_FACTOR_COMPLETE and log out the user to stop the current workflow.
     */
    private fun cancelAndLogout() {
        // The action and extra keys are literal strings, so any receiver must use exactly the same
        // text. The two extras mark the workflow as not completed and as canceled by the user.
        val completeIntent = Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE").apply {
            putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", false)
            putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED", true)
        }
        // The local broadcast goes out before logout is requested. If applicationApi is null, only
        // the broadcast happens.
        BroadcastManager.sendLocalBroadcast(requireContext(), completeIntent)

        applicationApi?.logout(requireContext())
    }

    /**
     * Show the warning alert to let patient know they are about to cancel out of 2FA enrollment.
     */
    private fun showCancelWarning() {
        val context = requireContext()
        // Shown while the alert is visible. The cancel button and the cancel listener hide it
        // again. The confirm path leaves it up while the enrollment start screen is launched.
        TwoFactorEnrollmentFragment.showLoadingIndicator(context)

        val title = getString(R.string.wp_two_factor_enrollment_warning_title)
        val message = getString(R.string.wp_two_factor_enrollment_warning_message)
        val cancelButton = getString(R.string.wp_two_factor_enrollment_warning_cancel_button)
        val confirmButton = getString(R.string.wp_two_factor_enrollment_warning_confirm_button)

        val alertFragment = AlertUtil.makeAlertFragment(context, getUserContext(), title, message, true)
        // The positive slot carries the "cancel" label. It dismisses the warning and keeps the
        // patient on this enrollment screen.
        alertFragment.addPositiveButton(cancelButton) { _, _ ->
            // Cancel the warning and restore the 2FA Enrollment content
            TwoFactorEnrollmentFragment.hideLoadingIndicator(context)
        }
        // The negative slot carries the "confirm" label. It leaves enrollment by replacing this
        // screen with the enrollment start fragment.
        alertFragment.addNegativeButton(confirmButton) { _, _ ->
            // Launch enrollment start fragment
            launchEnrollmentStart()
        }
        // Dismissing the alert without pressing a button also hides the indicator, so it is not
        // left on screen.
        alertFragment.addCancelListener {
            TwoFactorEnrollmentFragment.hideLoadingIndicator(context)
        }
        // The alert is launched through the host with ALERT navigation. If there is no host, no
        // alert appears and the indicator stays visible.
        host?.launchComponentFragment(alertFragment, NavigationType.ALERT)
    }

    companion object {
        /**
         * The bundle keys are written by newInstance and read by getUserContext and
         * getTwoFactorInformation, so both sides must use the same strings.
         */
        private const val USER_CONTEXT = "userContext"
        private const val TWO_FACTOR_INFORMATION = "twoFactorInformation"

        /**
         * Create new instance of [TwoFactorEnrollmentFragment]
         *
         * @param userContext The patient's UserContext
         * @param twoFactorInformation Object containing 2FA information
         * @return Instance of fragment
         */
        @JvmStatic
        fun newInstance(userContext: UserContext?, twoFactorInformation: TwoFactorInformation?): TwoFactorEnrollmentFragment {
            // Both values go into the fragment arguments instead of constructor parameters, which
            // is what lets the getters read them back whenever the UI is built.
            return TwoFactorEnrollmentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(USER_CONTEXT, userContext)
                    putSerializable(TWO_FACTOR_INFORMATION, twoFactorInformation)
                }
            }
        }

        /**
         * Show "onboarding" loading indicator through the Onboarding component.
         *
         * @param context valid Context
         */
        private fun showLoadingIndicator(context: Context) =
            ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)?.showOnboardingLoadingIndicator(context)

        /**
         * Hide "onboarding" loading indicator through the Onboarding component.
         *
         * @param context valid Context
         */
        private fun hideLoadingIndicator(context: Context) =
            ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)?.hideOnboardingLoadingIndicator(context)
    }
}
