/*
 * Hosts the shared two-factor code screen in a Material bottom sheet and uses the
 * "TwoFactorExemptionSheet" argument prefix. Like the dialog, it passes the delivery methods from
 * TwoFactorInformation, or an empty list when none was given. After building the view it hands the
 * view's context to TwoFactorExemptionHelper.bindExemptionButton. Unlike the dialog and the
 * fragment, it has no progress methods.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor screen, as a bottom sheet, for a user with no delivery method set up: only an
 * exemption (where allowed) lets the user go on.
 */
class TwoFactorExemptionSheet : BottomSheetDialogFragment() {
    /**
     * Reads arguments lazily, so the bundle set in getInstance after construction is the one it
     * sees.
     */
    private val screen = TwoFactorExemptionScreen(this, "TwoFactorExemptionSheet")

    val userContext: UserContext? get() = screen.userContext
    val twoFactorInformation: TwoFactorInformation? get() = screen.twoFactorInformation
    val exemptionCallback: ExemptionCallback? get() = screen.exemptionCallback
    val exemptionButton: TwoFactorExemptionButton get() = screen.exemptionButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        screen.createView(inflater, container, twoFactorInformation?.userDeliveryMethods ?: emptyList()).also {
            TwoFactorExemptionHelper.bindExemptionButton(this, it.context)
        }

    companion object {
        @JvmStatic
        fun getInstance(
            userContext: UserContext?,
            workflow: TwoFactorWorkflow,
            information: TwoFactorInformation?,
        ): TwoFactorExemptionSheet = TwoFactorExemptionSheet().apply {
            // Only these three arguments are stored; the delivery methods come from the
            // information when the view is created.
            arguments = TwoFactorExemptionScreen.arguments("TwoFactorExemptionSheet", userContext, workflow, information)
        }
    }
}
