/*
 * Shows where two-factor codes will be sent before the user moves on. newInstance stores the user
 * context, information and workflow as arguments. onCreateView reads them back, filling defaults
 * for any that are missing. It then builds the screen with TwoFactorInfoScreen.bind: a title, a
 * message holding the masked e-mail and phone, and a continue button. The button hands the same
 * values to TwoFactorInfoScreen.continueToCodeScreen.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Shows the e-mail address and phone number two-factor codes go to before the user continues.
 */
class TwoFactorDemographicsFragment : Fragment() {

    /**
     * Inflates the shared info-screen layout that TwoFactorInfoScreen.bind fills.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wp_two_factor_info_screen, container, false)
        val args = arguments
        // Null when the fragment has no arguments.
        val userContext = args?.getParcelableCompat(ARG_USER_CONTEXT, UserContext::class.java)
        // A missing workflow falls back to ENROLLMENT.
        val workflow = args?.getSerializableCompat(ARG_WORKFLOW, TwoFactorWorkflow::class.java) ?: TwoFactorWorkflow.ENROLLMENT
        val information = args?.getSerializableCompat(ARG_INFORMATION, TwoFactorInformation::class.java)
        // A null, empty or blank masked value shows this "none" text; with no information object,
        // both the e-mail and the phone show it.
        val none = getString(R.string.wp_two_factor_demographics_none)
        // The continue action passes the host as IComponentHost only when the activity is one,
        // otherwise null.
        TwoFactorInfoScreen.bind(
            view,
            getString(R.string.wp_two_factor_demographics_title),
            getString(
                R.string.wp_two_factor_demographics_message,
                information?.maskedEmail?.takeIf { it.isNotBlank() } ?: none,
                information?.maskedPhone?.takeIf { it.isNotBlank() } ?: none,
            ),
            getString(R.string.wp_two_factor_continue_button),
            { TwoFactorInfoScreen.continueToCodeScreen(requireContext(), context as? IComponentHost, userContext, workflow, information) },
            null,
            null,
        )
        return view
    }

    /**
     * Class-prefixed keys, read back in onCreateView.
     */
    companion object {
        private const val ARG_USER_CONTEXT = "TwoFactorDemographicsFragment#USER_CONTEXT"
        private const val ARG_WORKFLOW = "TwoFactorDemographicsFragment#WORKFLOW"
        private const val ARG_INFORMATION = "TwoFactorDemographicsFragment#INFORMATION"

        /**
         * The information is required here even though onCreateView tolerates its absence.
         */
        @JvmStatic
        fun newInstance(userContext: UserContext?, information: TwoFactorInformation, workflow: TwoFactorWorkflow): TwoFactorDemographicsFragment =
            TwoFactorDemographicsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_CONTEXT, userContext)
                    putSerializable(ARG_INFORMATION, information)
                    putSerializable(ARG_WORKFLOW, workflow)
                }
            }
    }
}
