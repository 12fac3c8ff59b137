/*
 * Opens two-factor enrollment: it explains the step and starts it. newInstance stores the user
 * context and workflow as arguments. onCreateView reads them back and fills the shared info screen
 * through TwoFactorInfoScreen.bind. Its button calls continueToCodeScreen with no two-factor
 * information.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.session.UserContext

/**
 * First step of two-factor enrollment: explains it and starts it.
 */
class TwoFactorEnrollmentStartFragment : Fragment() {

    /**
     * Uses the same info-screen layout as the demographics screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wp_two_factor_info_screen, container, false)
        val args = arguments
        // Null when no arguments were set.
        val userContext = args?.getParcelableCompat(ARG_USER_CONTEXT, UserContext::class.java)
        // Without a stored workflow this screen assumes ENROLLMENT.
        val workflow = args?.getSerializableCompat(ARG_WORKFLOW, TwoFactorWorkflow::class.java) ?: TwoFactorWorkflow.ENROLLMENT
        // The start button passes null information to the code screen, and passes the host only
        // when the activity is an IComponentHost.
        TwoFactorInfoScreen.bind(
            view,
            getString(R.string.wp_two_factor_enrollment_start_title),
            getString(R.string.wp_two_factor_enrollment_start_message),
            getString(R.string.wp_two_factor_enrollment_start_button),
            { TwoFactorInfoScreen.continueToCodeScreen(requireContext(), context as? IComponentHost, userContext, workflow, null) },
            null,
            null,
        )
        return view
    }

    /**
     * Class-prefixed keys, matched by the reads in onCreateView.
     */
    companion object {
        private const val ARG_USER_CONTEXT = "TwoFactorEnrollmentStartFragment#USER_CONTEXT"
        private const val ARG_WORKFLOW = "TwoFactorEnrollmentStartFragment#WORKFLOW"

        /**
         * A null user context is stored as given.
         */
        @JvmStatic
        fun newInstance(userContext: UserContext?, workflow: TwoFactorWorkflow): TwoFactorEnrollmentStartFragment =
            TwoFactorEnrollmentStartFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_CONTEXT, userContext)
                    putSerializable(ARG_WORKFLOW, workflow)
                }
            }
    }
}
