/*
 * Hosts the two-factor code screen as a plain Fragment that offers only the one delivery method it
 * was created with. getInstance builds the shared arguments under the "TwoFactorExemptionFragment"
 * prefix and adds the method under ARG_METHOD. onCreateView reads the method back and hands it to
 * TwoFactorExemptionScreen, which owns the controller, the exemption button and the progress
 * state.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor code screen for a user with a single delivery method.
 */
class TwoFactorExemptionFragment : Fragment() {
    private val screen = TwoFactorExemptionScreen(this, "TwoFactorExemptionFragment")

    val userContext: UserContext? get() = screen.userContext
    val twoFactorInformation: TwoFactorInformation? get() = screen.twoFactorInformation
    val exemptionCallback: ExemptionCallback? get() = screen.exemptionCallback
    val exemptionButton: TwoFactorExemptionButton get() = screen.exemptionButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read from this fragment's own key rather than through the screen, because the shared
        // argument bundle has no method entry.
        val method = arguments?.getSerializableCompat(ARG_METHOD, TwoFactorDeliveryMethod::class.java)
        // listOfNotNull turns a missing method into an empty list, so the screen is built with no
        // methods instead of throwing.
        return screen.createView(inflater, container, listOfNotNull(method)).also {
            TwoFactorExemptionHelper.bindExemptionButton(this, it.context)
        }
    }

    /**
     * Does nothing until onCreateView has created the screen's controller.
     */
    fun showExemptionProgress() = screen.showProgress()

    fun hideExemptionProgress() = screen.hideProgress()

    companion object {
        private const val ARG_METHOD = "TwoFactorExemptionFragment#METHOD"

        @JvmStatic
        fun getInstance(
            userContext: UserContext?,
            method: TwoFactorDeliveryMethod,
            workflow: TwoFactorWorkflow,
            information: TwoFactorInformation?,
        ): TwoFactorExemptionFragment = TwoFactorExemptionFragment().apply {
            arguments = TwoFactorExemptionScreen.arguments("TwoFactorExemptionFragment", userContext, workflow, information)
                .apply { putSerializable(ARG_METHOD, method) }
        }
    }
}
