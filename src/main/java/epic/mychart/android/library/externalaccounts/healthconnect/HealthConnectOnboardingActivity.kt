/*
 * Shows a one-step Health Connect onboarding screen through an onboarding component fetched from a
 * provider, and records the user's answer in app preferences. onCreate installs a ComposeView
 * whose content calls showOnboardingView, which picks button labels from the SDK status and the
 * snooze state and wires the buttons to requestHealthConnectAccess and dismissOnboarding. Both
 * paths end in finishOnboarding, which either stores the complete flag with RESULT_OK or sets
 * RESULT_CANCELED and, unless already snoozed, a snooze date 30 days ahead, then finishes. When
 * the SDK is not available, an install intent is launched with REQUEST_CODE, and onActivityResult
 * checks availability again on return.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.health.connect.client.HealthConnectClient
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import com.brivitra.patientengagement.core.general.CoreActivity
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils.HealthConnectSdkStatus
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.DateUtil
import java.util.Calendar
import java.util.Date

class HealthConnectOnboardingActivity : CoreActivity() {

    /**
     * Can be null; then the safe call in showOnboardingView skips the step view and the centred
     * Box stays empty.
     */
    private val onboardingComponentAPI: IOnboardingComponentAPI? =
        ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)

    companion object {
        // Preference keys, values and the request code for the Health Connect flow
        internal const val COMPLETE_PREF: String = "epic.mychart.android.library.healthlinks#ONBOARDING_COMPLETE"
        internal const val SNOOZE_DATE: String = "epic.mychart.android.library.healthlinks#SNOOZE_DATE"
        // Must match between the launch in requestHealthConnectAccess and the check in
        // onActivityResult, or a return from the install screen is ignored.
        private const val REQUEST_CODE = 2000
        // Value written under COMPLETE_PREF when onboarding is completed.
        internal const val TRUE = "1"
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the action bar stays hidden after returning from the install
        // screen too.
        supportActionBar?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ComposeView(this).apply {
            setContent {
                Box(contentAlignment = Alignment.Center) {
                    // Called during composition, so the SDK status and labels are read when the
                    // view is composed.
                    showOnboardingView()
                }
            }
        }
        setContentView(root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; only the SDK status decides whether onboarding is complete
        if (requestCode == REQUEST_CODE && HealthConnectClient.getSdkStatus(this) == HealthConnectClient.SDK_AVAILABLE) {
            finishOnboarding(true)
        }
    }

    private fun requestHealthConnectAccess() {
        // Any status other than SDK_AVAILABLE, including one that needs an update, leads to the
        // install intent.
        val sdkStatus = HealthConnectClient.getSdkStatus(this)

        if (sdkStatus == HealthConnectClient.SDK_AVAILABLE) {
            // Already available: completes at once without launching anything.
            finishOnboarding(true)
        } else {
            val intent = HealthConnectUtils.getInstallIntent()
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Negative and cancel buttons both route here, so both count as a dismissal.
     */
    private fun dismissOnboarding() {
        finishOnboarding(false)
    }

    /**
     * Finish the onboarding activity and return a result indicating whether the user completed the onboarding step.
     * If the user didn't complete onboarding and hasn't snoozed yet, this also sets the snooze date 30 days ahead.
     * When the step is completed, this also stores the "complete" user preference.
     * @param onboardingActionCompleted Whether the user completed the onboarding step:
     * true if completed, false if the onboarding was dismissed.
     */
    private fun finishOnboarding(onboardingActionCompleted: Boolean) {
        if (onboardingActionCompleted) {
            AppContextHolder.set(TRUE, COMPLETE_PREF, false)
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
            // An unexpired snooze is not extended; dismissing again keeps the original date.
            // isSnoozed is lazy, so this reads the value cached when the view was first composed.
            if (!isSnoozed) {
                val newSnooze = Calendar.getInstance()
                newSnooze.time = Date()
                // Adding to DAY_OF_MONTH rolls into the next month, e.g. dismissing on 15 January
                // gives 14 February.
                newSnooze.add(Calendar.DAY_OF_MONTH, 30)
                val dateString = DateUtil.formatDate(this, newSnooze.time, DateUtil.DateFormatType.SERVER)
                // No snooze is stored when formatting returns an empty string, so the screen is
                // not snoozed next time.
                if (dateString.isNotEmpty()) {
                    AppContextHolder.set(dateString, SNOOZE_DATE, false)
                }
            }
        }
        // Finishes in both branches, after the result has been set.
        finish()
    }

    @Composable fun showOnboardingView() {
        val context = LocalContext.current
        val sdkStatus = HealthConnectUtils.getSdkStatus(context)

        // AVAILABLE gives the label for finishing at once; UNINSTALLED and UPDATE_REQUIRED label
        // the install intent path; other statuses fall back to the manage text.
        val primaryButtonText = when(sdkStatus) {
            HealthConnectSdkStatus.AVAILABLE -> context.getString(R.string.wp_health_connect_onboarding_positive_button_text)
            HealthConnectSdkStatus.UNINSTALLED -> context.getString(R.string.wp_install_health_connect_button)
            HealthConnectSdkStatus.UPDATE_REQUIRED -> context.getString(R.string.wp_update_health_connect_button)
            else -> ExternalSourceHelper.getManageButtonText(context, true)
        }
        // Uses the plain dismiss label while a snooze is active, since dismissing then stores no
        // new snooze date.
        val secondaryButtonText: String = if (isSnoozed) {
            context.getString(R.string.wp_generic_dismiss)
        } else {
            context.getString(R.string.wp_health_connect_onboarding_negative_button_text)
        }

        // A one-entry step list equal to currentStep, with no progress indicator, so only this
        // step is shown.
        val healthConnectOnboardingData = OnboardingDetails(
            currentStep = OnboardingStep.HEALTH_CONNECT,
            onboardingSteps = listOf(OnboardingStep.HEALTH_CONNECT),
            headerImage = R.drawable.wp_health_connect_app,

            headerTitle = context.getString(R.string.wp_health_connect_onboarding_title),
            bodyCaption = context.getString(R.string.wp_health_connect_onboarding_caption),
            bodyContent = context.getString(R.string.wp_health_connect_onboarding_content),

            positiveButtonText = primaryButtonText,
            negativeButtonText = secondaryButtonText,
            showProgressIndicator = false,

            positiveButtonAction = { requestHealthConnectAccess() },
            negativeButtonAction = { dismissOnboarding() },
            cancelButtonAction = { dismissOnboarding() })

        onboardingComponentAPI?.OnboardingStepView(healthConnectOnboardingData)
    }

    /**
     * Return true if the user has snoozed the onboarding screen and this has not expired yet.
     */
    private val isSnoozed: Boolean by lazy {
        // Reads the stored snooze string; a date that fails to parse into a Date counts as not
        // snoozed.
        val snooze = AppContextHolder.get(SNOOZE_DATE, false)
        val snoozeDate = DateUtil.parseDate(snooze, DateUtil.DateFormatType.SERVER)
        // Snoozed only while the stored date is strictly after now; the lazy value is computed
        // once per activity instance.
        snoozeDate != null && snoozeDate > Date()
    }
}
