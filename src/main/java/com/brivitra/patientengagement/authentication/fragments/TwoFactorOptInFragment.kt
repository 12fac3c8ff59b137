/*
 * Shows the two-factor information layout as an opt-in or opt-out prompt and picks the title,
 * message and button text by workflow. Its arguments hold the user context, the workflow and an
 * optional TwoFactorInformation under its own keys. The primary button forwards them to
 * TwoFactorInfoScreen.continueToCodeScreen, which opens the code screen through the host. The
 * secondary button goes back.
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
 * Asks the user to turn two-factor authentication on (or, for [TwoFactorWorkflow.OPT_OUT], off).
 * Either choice is confirmed with a code.
 */
class TwoFactorOptInFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wp_two_factor_info_screen, container, false)
        val args = arguments
        val userContext = args?.getParcelableCompat(ARG_USER_CONTEXT, UserContext::class.java)
        // A missing workflow counts as OPT_IN, and any workflow other than OPT_OUT uses the opt-in
        // texts.
        val workflow = args?.getSerializableCompat(ARG_WORKFLOW, TwoFactorWorkflow::class.java) ?: TwoFactorWorkflow.OPT_IN
        val information = args?.getSerializableCompat(ARG_INFORMATION, TwoFactorInformation::class.java)
        val optOut = workflow == TwoFactorWorkflow.OPT_OUT
        // The primary handler uses the fragment's context as the component host; when that context
        // does not implement IComponentHost, continueToCodeScreen does nothing. The "not now"
        // button sends a back press to the activity's dispatcher, so the back handling registered
        // there decides where the user goes.
        TwoFactorInfoScreen.bind(
            view,
            getString(if (optOut) R.string.wp_two_factor_opt_out_title else R.string.wp_two_factor_opt_in_title),
            getString(if (optOut) R.string.wp_two_factor_opt_out_message else R.string.wp_two_factor_opt_in_message),
            getString(if (optOut) R.string.wp_two_factor_opt_out_button else R.string.wp_two_factor_opt_in_button),
            { TwoFactorInfoScreen.continueToCodeScreen(requireContext(), context as? IComponentHost, userContext, workflow, information) },
            getString(R.string.wp_two_factor_not_now_button),
            { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
        return view
    }

    companion object {
        private const val ARG_USER_CONTEXT = "TwoFactorOptInFragment#USER_CONTEXT"
        private const val ARG_WORKFLOW = "TwoFactorOptInFragment#WORKFLOW"
        private const val ARG_INFORMATION = "TwoFactorOptInFragment#INFORMATION"

        @JvmStatic
        fun newInstance(userContext: UserContext?, workflow: TwoFactorWorkflow, information: TwoFactorInformation?): TwoFactorOptInFragment =
            TwoFactorOptInFragment().apply {
                // A null user context or null information is stored as a null entry and read back
                // as null.
                arguments = Bundle().apply {
                    putParcelable(ARG_USER_CONTEXT, userContext)
                    putSerializable(ARG_WORKFLOW, workflow)
                    putSerializable(ARG_INFORMATION, information)
                }
            }
    }
}
