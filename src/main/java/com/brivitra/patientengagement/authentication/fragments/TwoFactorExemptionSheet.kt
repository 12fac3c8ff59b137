package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor screen, as a bottom sheet, for a user with no delivery method set up: only an
 * exemption (where allowed) lets the user go on.
 */
class TwoFactorExemptionSheet : BottomSheetDialogFragment() {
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

    companion object {
        private const val ARG_USER_CONTEXT = "TwoFactorExemptionSheet#USER_CONTEXT"
        private const val ARG_WORKFLOW = "TwoFactorExemptionSheet#WORKFLOW"
        private const val ARG_INFORMATION = "TwoFactorExemptionSheet#INFORMATION"

        @JvmStatic
        fun getInstance(
            userContext: UserContext?,
            workflow: TwoFactorWorkflow,
            information: TwoFactorInformation?,
        ): TwoFactorExemptionSheet = TwoFactorExemptionSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_USER_CONTEXT, userContext)
                putSerializable(ARG_WORKFLOW, workflow)
                putSerializable(ARG_INFORMATION, information)
            }
        }
    }
}
