/*
 * Hosts the first of two steps of an appointment arrival permissions workflow as a Compose
 * fragment. newInstance stores a UserContext in the arguments bundle, and getUserContext reads it
 * back. ComposableContent builds a CapturedWorkflowView whose body embeds
 * PermissionFragmentContainer and passes it that context. The host's own top bar and close button
 * are turned off, so the workflow view's cancel button is the way out.
 */
package epic.mychart.android.library.location.fragments

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.R

class AppointmentArrivalPermissionsDisplayFragment : ComposableHostComponentFragment() {

    @Composable
    override fun ComposableContent(contentPadding: Float) {
        Box(modifier = Modifier.fillMaxWidth()) {
            val context = LocalContext.current
            val title = context.getString(R.string.wp_account_settings_appointment_arrival_title)
            // Shows step 1 of 2 in the progress dots.
            val progressDotDetails = ProgressDotDetails(
                currentStep = 1,
                totalSteps = 2
            )

            CapturedWorkflowView(
                CapturedWorkflowDetails(
                    activityTitle = title,
                    null,
                    bodyContent = {
                        PermissionFragmentContainer(
                            context = getUserContext()
                        )
                    },
                    buttonContent = { },
                    progressDots = progressDotDetails,
                    showCancelButton = true,
                    onCancelButtonPressed = { getComponentHost()?.closeComponentFragment(id) },
                    showBackButton = false
                ),
                customWindowInsets = insetsState.value
            )
        }
    }

    @Composable
    override fun getTitle(): String = ""

    override fun shouldShowCloseButton() = false

    override fun shouldShowTopBar() = false

    /**
     * Reports that this content applies start and end insets itself, matching the insetsState
     * passed to CapturedWorkflowView as customWindowInsets.
     */
    override fun composableContentWillHandleStartAndEndInsets() = true

    /**
     * Uses the class-typed getParcelable on API 33 and later and the deprecated untyped form
     * before that. Yields null when the arguments or the key are absent.
     */
    private fun getUserContext(): UserContext? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_USER_CONTEXT, UserContext::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<UserContext>(ARG_USER_CONTEXT)
        }

    companion object {
        private const val ARG_USER_CONTEXT = "userContext"

        /**
         * Use this factory rather than the constructor, since only it fills the arguments that
         * getUserContext reads.
         */
        fun newInstance(userContext: UserContext): AppointmentArrivalPermissionsDisplayFragment {
            return AppointmentArrivalPermissionsDisplayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_CONTEXT, userContext)
                }
            }
        }
    }
}
