/*
 * Shows the first of two onboarding steps for appointment arrival as a Compose captured workflow:
 * a body explaining the feature, then Begin and Decline buttons. Starting the fragment sets the
 * arrival flag, which AppointmentArrivalNavigator.createArrivalIntent reads so that later launches
 * skip this screen and open the permissions screen. Begin swaps this fragment for the permissions
 * fragment with the same UserContext, which is read from the arguments under "userContext".
 * Decline turns the account setting off, then on any outcome stops tracking through
 * updateArrivalSetting and closes the fragment.
 */
package epic.mychart.android.library.location.fragments

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.location.AppointmentArrivalNavigator
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.LocationUtil

/**
 * Fragment that displays onboarding information for the appointment arrival feature.
 */
class AppointmentArrivalOnboardingFragment : ComposableHostComponentFragment() {

    companion object {
        /**
         * This is the only path shown that stores the UserContext. A fragment built any other way
         * has no arguments, so getUserContext returns null and Begin only closes the screen.
         */
        fun newInstance(userContext: UserContext): AppointmentArrivalOnboardingFragment {
            return AppointmentArrivalOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("userContext", userContext)
                }
            }
        }
    }

    /**
     * Returning true means this content handles start and end insets itself. It does so by passing
     * insetsState.value into CapturedWorkflowView below.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean = true

    @Composable
    override fun ComposableContent(contentTopPadding: Float) {
        val context = LocalContext.current

        AnnounceForAccessibility(
            context.getString(R.string.wp_appointment_arrival_onboarding_announcement)
        )

        Box(modifier = Modifier.fillMaxWidth()) {
            val headerTitle = context.getString(R.string.wp_account_settings_appointment_arrival_title)

            CapturedWorkflowView(
                CapturedWorkflowDetails(
                    headerTitle,
                    { },
                    {
                        val activityTitle = context.getString(R.string.wp_appointment_arrival_onboarding_activity_title)
                        // If the UserContext or its organization is missing, null is passed as the
                        // brand-name format argument.
                        val activityExplanation = context.getString(
                            R.string.wp_appointment_arrival_onboarding_activity_explanation,
                            getUserContext()?.organization?.myChartBrandName
                        )
                        BasicBodyView(activityTitle, activityExplanation)
                    },
                    {
                        BasicButtonView(
                            buttons = listOf(
                                ButtonDetail(
                                    text = context.getString(R.string.wp_appointment_arrival_begin_button),
                                    buttonPriority = ButtonPriority.PRIMARY,
                                    buttonTone = ButtonTone.POSITIVE,
                                    buttonDisabled = null,
                                    action = { onBeginClicked() },
                                ),
                                ButtonDetail(
                                    text = context.getString(R.string.wp_appointment_arrival_decline_button),
                                    buttonPriority = ButtonPriority.SECONDARY,
                                    buttonTone = ButtonTone.NEUTRAL,
                                    buttonDisabled = null,
                                    action = { declineArrival() },
                                )
                            )
                        )
                    },
                    ProgressDotDetails(0, 2),
                    false
                ),
                insetsState.value
            )
        }
    }

    /**
     * The title is empty, and shouldShowTopBar returns false, so no header bar is shown.
     */
    @Composable
    override fun getTitle(): String = ""

    /**
     * The flag is set on every start, not only when Begin is pressed. Simply showing this screen
     * once is enough to make later launches go straight to permissions.
     */
    override fun onStart() {
        super.onStart()
        LocationUtil.setArrivalFlag()
    }

    override fun shouldShowTopBar(): Boolean = false

    override fun shouldShowCloseButton(): Boolean = false

    private fun getUserContext(): UserContext? {
        // API 33 and above use the typed getParcelable overload. Older versions fall back to the
        // deprecated untyped one, which returns the same value.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("userContext", UserContext::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("userContext")
        }
    }

    /**
     * The request uses the application context from AppContextHolder. Success, error and failure
     * all call closeSelf, so the screen closes whether or not the setting change succeeded.
     */
    private fun declineArrival() {
        AccountSettingsFeatures.setAppointmentArrivalEnabled(
            AppContextHolder.getAppContext(),
            false,
            object : AccountSettingsFeatures.AccountSettingsListener {
                override fun onSuccess() {
                    closeSelf()
                }

                override fun onError(info: ErrorInfo) {
                    closeSelf()
                }

                override fun onFailure() {
                    closeSelf()
                }
            }
        )
    }

    private fun closeSelf() {
        // With false, updateArrivalSetting stops tracking and shows the decline reminder toast. If
        // activity is null or not an AppCompatActivity, the cast yields null and that step does
        // nothing, but the fragment still closes.
        AppointmentArrivalNavigator.updateArrivalSetting(activity as? AppCompatActivity, false)
        getComponentHost()?.closeComponentFragment(id)
    }

    private fun onBeginClicked() {
        // Navigate to permissions fragment
        val userContext = getUserContext()
        if (userContext != null) {
            // The permissions fragment is launched before this one closes itself by id, so the
            // host always has a fragment to show. Without a UserContext, the flow just closes.
            val permissionsFragment = AppointmentArrivalPermissionsDisplayFragment.newInstance(userContext)
            getComponentHost()?.launchComponentFragment(permissionsFragment, NavigationType.NEW_WORKFLOW)
            getComponentHost()?.closeComponentFragment(id)
        } else {
            getComponentHost()?.closeComponentFragment(id)
        }
    }
}
