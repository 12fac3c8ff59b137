package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor code screen, as a dialog, for a user who picks one of several delivery methods.
 */
class TwoFactorExemptionDialog : DialogFragment() {
    private var controller: TwoFactorCodeController? = null

    val userContext: UserContext?
        get() = arguments?.getParcelableCompat(ARG_USER_CONTEXT, UserContext::class.java)

    val twoFactorInformation: TwoFactorInformation?
        get() = arguments?.getSerializableCompat(ARG_INFORMATION, TwoFactorInformation::class.java)

    val exemptionCallback: ExemptionCallback?
        get() = activity as? ExemptionCallback

    lateinit var exemptionButton: TwoFactorExemptionButton
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wp_two_factor_code_screen, container, false)
        val workflow = arguments?.getSerializableCompat(ARG_WORKFLOW, TwoFactorWorkflow::class.java) ?: TwoFactorWorkflow.LOGIN
        val codeController = TwoFactorCodeController(view, userContext, workflow, twoFactorInformation, twoFactorInformation?.userDeliveryMethods ?: emptyList()) {
            activity?.finish()
        }
        codeController.bind()
        controller = codeController
        exemptionButton = codeController.exemptionButton
        TwoFactorExemptionHelper.bindExemptionButton(this, view.context)
        return view
    }

    fun showExemptionProgress() {
        controller?.showProgress()
    }

    fun hideExemptionProgress() {
        controller?.hideProgress()
    }

    companion object {
        private const val ARG_USER_CONTEXT = "TwoFactorExemptionDialog#USER_CONTEXT"
        private const val ARG_WORKFLOW = "TwoFactorExemptionDialog#WORKFLOW"
        private const val ARG_INFORMATION = "TwoFactorExemptionDialog#INFORMATION"

        @JvmStatic
        fun getInstance(
            userContext: UserContext?,
            workflow: TwoFactorWorkflow,
            information: TwoFactorInformation?,
        ): TwoFactorExemptionDialog = TwoFactorExemptionDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_USER_CONTEXT, userContext)
                putSerializable(ARG_WORKFLOW, workflow)
                putSerializable(ARG_INFORMATION, information)
            }
        }
    }
}
