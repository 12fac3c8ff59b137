/*
 * Decides in the background whether to show a welcome wizard and, when it is needed, announces
 * this with a local broadcast. launchWelcomeWizard starts a coroutine in the caller's scope. That
 * coroutine calls isWelcomeWizardRequired, which checks organization features on the Default
 * dispatcher and then waits on a callback-based web service call. A true result switches to the
 * Main dispatcher to send the broadcast. Every failure or missing-data path produces false, so no
 * broadcast is sent in those cases.
 */
package com.brivitra.patientengagement.homepage.auxiliary

import android.content.Context
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.homepage.auxiliary.webservice.IsWelcomeWizardRequiredResponse
import com.brivitra.patientengagement.homepage.auxiliary.webservice.WelcomeWizardWebServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object WelcomeWizardLauncher {

    /**
     * Launch the WelcomeWizard if the web service indicates that it is required.
     */
    fun launchWelcomeWizard(scope: CoroutineScope, context: Context) {
        // Returns at once, and the check runs as a coroutine whose lifetime is tied to the given
        // scope.
        scope.launch {
            launchWelcomeWizardIfRequired(context)
        }
    }

    /**
     * Sends the launch broadcast on the main thread if [isWelcomeWizardRequired] returns true.
     */
    private suspend fun launchWelcomeWizardIfRequired(context: Context) {
        if (isWelcomeWizardRequired()) {
            // The broadcast is sent from the main thread, while the check before it ran on the
            // Default dispatcher.
            withContext(Dispatchers.Main) {
                // The action is a literal string, so receivers must register for exactly this
                // value.
                BroadcastManager.sendLocalBroadcast(context, "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED")
            }
        }
    }

    /**
     * Get whether the WelcomeWizard is required from the web service. Return false in event of any errors.
     */
    private suspend fun isWelcomeWizardRequired(): Boolean = withContext(Dispatchers.Default) {
        val contextProvider = ContextProvider.get()
        val epicContext = ContextProvider.get().context
        val organization = epicContext?.organization
        val careElevateIsEnabled: Boolean = organization?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) ?: false
        val centralCareElevateIsEnabled = organization?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL_DTC) ?: false
        // Continues only when MYCHART_CENTRAL is available and MYCHART_CENTRAL_DTC is not. For
        // example, with both available the test is false || true, so it returns false. A null
        // organization makes both flags false and also returns false.
        if (!careElevateIsEnabled || centralCareElevateIsEnabled) {
            return@withContext false
        }
        // Only the first user is considered, and organization is known to be non-null here because
        // of the check above.
        val user = ContextProvider.get().context?.users?.firstOrNull()
        val userContext: UserContext? = contextProvider.getContext(organization, user)
        if (userContext == null) {
            return@withContext false
        }

        // Call suspendCoroutine to pause execution until the webservice completes and return the result.
        suspendCoroutine { continuation ->
            WelcomeWizardWebServiceFactory.create().isWelcomeWizardRequired(userContext)
                .setCompleteListener(object : OnWebServiceCompleteListener<IsWelcomeWizardRequiredResponse> {
                    override fun onWebServiceComplete(result: IsWelcomeWizardRequiredResponse?) {
                        handleResponse(result)
                    }

                    private fun handleResponse(response: IsWelcomeWizardRequiredResponse?) {
                        // A null response and a null isRequired both resolve to false. The
                        // continuation may be resumed only once; a second resume throws
                        // IllegalStateException.
                        continuation.resume(response?.isRequired ?: false)
                    }
                })
                .setErrorListener(object : OnWebServiceErrorListener {
                    override fun onWebServiceError(exception: WebServiceFailedException) {
                        // Any web service error becomes false, so a failure never launches the
                        // wizard and the exception is not rethrown.
                        continuation.resume(false)
                    }
                })
                .run()
        }
    }
}
