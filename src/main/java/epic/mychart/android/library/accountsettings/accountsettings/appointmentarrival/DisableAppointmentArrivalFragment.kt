/*
 * Hosts a full-screen confirmation screen for turning off appointment arrival. ComposableContent
 * builds a CapturedWorkflowView from a title, the header and body lambdas of
 * DisableAppointmentArrivalComposables, and two footer buttons. The confirm button runs
 * finishArrival, which clears the arrival setting, refreshes monitoring, broadcasts the change and
 * closes the screen with RESULT_OK. Cancel and the view's close callback only close the fragment.
 * createIntent wraps a new instance in a ComponentActivity intent for launching.
 */
package epic.mychart.android.library.accountsettings.accountsettings.appointmentarrival

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager
import epic.mychart.android.library.utilities.LocationUtil

internal class DisableAppointmentArrivalFragment : ComposableHostComponentFragment() {
    @Composable
    override fun getTitle(): String = ""

    /**
     * With the host's top bar and close button hidden, the user leaves only through the footer
     * buttons or the close callback given to CapturedWorkflowView.
     */
    override fun shouldShowTopBar(): Boolean = false

    override fun shouldShowCloseButton(): Boolean = false

    /**
     * Returning true makes the content responsible for start and end insets, which is why
     * insetsState.value is passed to CapturedWorkflowView below.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean = true

    @Composable
    override fun ComposableContent(navBarHeight: Float) {
        Box(modifier = Modifier.fillMaxSize()) {
            val title = LocalContext.current.getString(R.string.wp_account_settings_disable_appointment_arrival_title)
            val headerImage = DisableAppointmentArrivalComposables.HeaderImageLambda
            val body = DisableAppointmentArrivalComposables.BodyLambda
            // The first button confirms and runs finishArrival. The second closes this fragment
            // without touching the setting or the activity result.
            val footerButtonsContent: @Composable () -> Unit = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = LocalContext.current.getString(R.string.wp_account_settings_disable_appointment_arrival_action),
                            buttonPriority = ButtonPriority.PRIMARY,
                            buttonTone = ButtonTone.NEGATIVE,
                            action = ::finishArrival,
                            buttonDisabled = null,
                        ),
                        ButtonDetail(
                            text = LocalContext.current.getString(R.string.wp_generic_button_title_cancel),
                            buttonPriority = ButtonPriority.SECONDARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            action = { getComponentHost()?.closeComponentFragment(id) },
                            buttonDisabled = null,
                        )
                    )
                )
            }
            // The last argument is a close callback that behaves like cancel, closing the fragment
            // without setting any result.
            CapturedWorkflowView(
                CapturedWorkflowDetails(
                    title,
                    headerImage,
                    body,
                    footerButtonsContent,
                    null,
                    true,
                    { getComponentHost()?.closeComponentFragment(id) }
                ),
                insetsState.value
            )
        }
    }

    /**
     * Clearing the flag before updateMonitoring means monitoring is refreshed against the new
     * value. requireContext throws unless the fragment is attached, so this must run while it is
     * on screen.
     */
    private fun finishArrival() {
        LocationUtil.setArrivalEnabled(false)
        AppointmentArrivalMonitoringManager.updateMonitoring(requireContext())

        // This broadcast tells local receivers that the arrival setting changed after it has
        // already been stored.
        BroadcastManager.sendLocalBroadcast(
            requireContext(),
            "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_SETTINGS_CHANGED"
        )

        // If the fragment has no activity, no result is set, but the host is still asked to close
        // the fragment.
        activity?.setResult(Activity.RESULT_OK)
        getComponentHost()?.closeComponentFragment(id)
    }

    companion object {
        /**
         * Each call creates a new fragment, and the caller is responsible for starting the
         * returned intent.
         */
        internal fun createIntent(
            context: Context,
        ): Intent {
            val fragment = DisableAppointmentArrivalFragment()
            return ComponentActivity.makeIntent(context, fragment)
        }
    }
}
