/*
 * Holds everything the exemption dialog, fragment and sheet have in common. The companion's
 * arguments function writes the arguments, and the getters read them back under the same prefix,
 * so each host must pass the same prefix to both. createView inflates the code layout and builds
 * and binds a TwoFactorCodeController. Only after that does it expose the controller's exemption
 * button and let showProgress and hideProgress reach the controller.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.session.UserContext

/**
 * The body the exemption fragment, dialog and sheet share: their arguments (kept under the screen's
 * own key prefix, e.g. "TwoFactorExemptionDialog#WORKFLOW"), the two-factor code screen and its controller.
 */
internal class TwoFactorExemptionScreen(private val fragment: Fragment, private val keyPrefix: String) {
    /**
     * Null until createView runs, so progress calls made before that are ignored.
     */
    private var controller: TwoFactorCodeController? = null

    val userContext: UserContext?
        get() = fragment.arguments?.getParcelableCompat("$keyPrefix#USER_CONTEXT", UserContext::class.java)

    val twoFactorInformation: TwoFactorInformation?
        get() = fragment.arguments?.getSerializableCompat("$keyPrefix#INFORMATION", TwoFactorInformation::class.java)

    /**
     * Null when the host activity does not implement ExemptionCallback or the fragment is
     * detached.
     */
    val exemptionCallback: ExemptionCallback?
        get() = fragment.activity as? ExemptionCallback

    /**
     * Lateinit: reading it before createView throws UninitializedPropertyAccessException.
     */
    lateinit var exemptionButton: TwoFactorExemptionButton
        private set

    /** Inflates the code screen offering [methods] and binds its controller; a finished workflow finishes the activity. */
    fun createView(inflater: LayoutInflater, container: ViewGroup?, methods: List<TwoFactorDeliveryMethod>): View {
        val view = inflater.inflate(R.layout.wp_two_factor_code_screen, container, false)
        // A missing workflow falls back to LOGIN.
        val workflow = fragment.arguments?.getSerializableCompat("$keyPrefix#WORKFLOW", TwoFactorWorkflow::class.java) ?: TwoFactorWorkflow.LOGIN
        // The trailing lambda finishes the host activity whenever the controller invokes it, and
        // does nothing once the fragment is detached.
        val codeController = TwoFactorCodeController(view, userContext, workflow, twoFactorInformation, methods) {
            fragment.activity?.finish()
        }
        // Bound before it is stored, so the button and the progress calls become reachable only
        // after binding.
        codeController.bind()
        controller = codeController
        exemptionButton = codeController.exemptionButton
        return view
    }

    fun showProgress() {
        controller?.showProgress()
    }

    fun hideProgress() {
        controller?.hideProgress()
    }

    companion object {
        fun arguments(keyPrefix: String, userContext: UserContext?, workflow: TwoFactorWorkflow, information: TwoFactorInformation?): Bundle =
            Bundle().apply {
                putParcelable("$keyPrefix#USER_CONTEXT", userContext)
                putSerializable("$keyPrefix#WORKFLOW", workflow)
                putSerializable("$keyPrefix#INFORMATION", information)
            }
    }
}
