package com.brivitra.patientengagement.authentication

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.utilities.authHostingApi
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse
import com.brivitra.patientengagement.authentication.models.PushNotificationDetails
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import java.security.Signature

/**
 * The host application's side of the Authentication component: phonebook, themes, device tokens
 * and the hooks the login workflow calls. The host registers it under the MyChartRef key.
 */
interface IAuthenticationComponentHostingApplication {

    /**
     * Told when a theme load finishes.
     */
    interface IThemeListener {
        fun onThemeLoaded(theme: IPETheme)

        fun onThemeFailed()
    }

    /** Whether the host turned headless (OAuth) authentication off. */
    val isHeadlessAuthDisabled: Boolean

    /** Whether the host turned off error logging for authentication mismatches. */
    val isErrorLoggingForAuthDisabled: Boolean

    /** Loads the phonebook; [callback] gets null when it could not be loaded. */
    fun loadPhonebookEntries(context: Context?, callback: (LoadPhonebookEntriesResponse?) -> Unit)

    /** Loads the MyChart Central phonebook; [callback] gets null when it could not be loaded. */
    fun loadMyChartCentralPhonebookEntries(context: Context?, callback: (LoadPhonebookEntriesResponse?) -> Unit)

    /** Loads an organization's theme from its branding server. */
    fun loadLegacyThemeForServer(phonebookEntry: IPEPhonebookEntry, isEnterpriseOrg: Boolean, language: String, listener: IThemeListener)

    /** Loads the organization's custom strings after the first login step. */
    fun loadCustomStrings(onComplete: (Boolean) -> Unit)

    /** Starts the branding tasks; the host broadcasts ACTION_BRANDING_SETTINGS_TASKS_COMPLETE when done. */
    fun performLoadingBrandingTasks(context: Context)

    /** Starts the host's own login tasks; the host broadcasts ACTION_MY_CHART_REF_TASKS_COMPLETE when done. */
    fun performAsyncLoginTasks(context: Context)

    /** Called once the server accepted the login, before the rest of the login workflow. */
    fun onInitialLoginCompleted(
        context: Context,
        response: AuthenticateResponse,
        phonebookEntry: IPEPhonebookEntry,
        pushNotificationDetails: PushNotificationDetails?,
    )

    /** Called when every login step is done. Returns false when the host could not take the session. */
    fun handleLoginCompleted(context: Context, isLoginWithCentral: Boolean): Boolean

    fun onPatientsLoaded(patients: List<MyChartPatient>)

    fun onPatientsUpdated(response: GetPatientAccessesResponse?, context: Context)

    fun setAllFeaturesAsDone()

    fun getFeatureLoadStatusForPatient(patientId: String): IAuthenticationComponentAPI.FeatureLoadStatus

    fun canLaunchResetPasswordWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry): Boolean

    /** The activity that changes an expired password, or null when the host has none. */
    fun getPasswordChangeExpireActivity(context: Context): Intent?

    fun isSecondaryLoginFeatureAvailable(): Boolean

    fun isPasscodeLoginFeatureAvailable(): Boolean

    fun isBiometricLoginFeatureAvailable(): Boolean

    /** The username saved with the device token of [orgId]. */
    fun getDeviceTokenLoginUsername(orgId: String): String

    /** The passcode device token of [orgId] unlocked with [passcode], or null when the passcode is wrong. */
    fun getDevicePasscodeLoginToken(orgId: String, passcode: String): String?

    /** The biometric device token of [orgId], unlocked with [signature]. */
    fun getDeviceBiometricLoginToken(orgId: String, signature: Signature?): String

    /** Starts the workflow that recovers a forgotten username ([forgotUsername]) or password. */
    fun launchForgotCredentialsWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry, forgotUsername: Boolean)

    /** Starts sign-up for the organization of [phonebookEntry]. */
    fun launchSignUpWorkflow(context: Context, phonebookEntry: IPEPhonebookEntry)

    /** Keeps a deep link to open once the post-signup login completes. */
    fun pendPostSignupDeepLink(context: Context, deepLinkUrl: String)

    companion object {
        /**
         * The hosting application, or null when none is registered.
         */
        @JvmStatic
        fun getInstance(): IAuthenticationComponentHostingApplication? = authHostingApi
    }
}
