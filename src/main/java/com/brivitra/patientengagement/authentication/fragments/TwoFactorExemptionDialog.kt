/*
 * Hosts the shared two-factor code screen in a DialogFragment and offers every delivery method
 * listed in the TwoFactorInformation it was given. All arguments and view state live in a
 * TwoFactorExemptionScreen keyed with the "TwoFactorExemptionDialog" prefix. getInstance writes
 * those arguments. onCreateView builds the view through that screen, and only after that do the
 * exemption button and the progress methods work.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.interfaces.ExemptionCallback
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Two-factor code screen, as a dialog, for a user who picks one of several delivery methods.
 */
class TwoFactorExemptionDialog : DialogFragment() {
    /**
     * Created together with the fragment, but it reads arguments only when asked, so the bundle
     * that getInstance sets after construction is the one it sees.
     */
    private val screen = TwoFactorExemptionScreen(this, "TwoFactorExemptionDialog")

    val userContext: UserContext? get() = screen.userContext
    val twoFactorInformation: TwoFactorInformation? get() = screen.twoFactorInformation
    val exemptionCallback: ExemptionCallback? get() = screen.exemptionCallback
    val exemptionButton: TwoFactorExemptionButton get() = screen.exemptionButton

    /**
     * A missing TwoFactorInformation gives an empty method list rather than a failure.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        screen.createView(inflater, container, twoFactorInformation?.userDeliveryMethods ?: emptyList()).also {
            TwoFactorExemptionHelper.bindExemptionButton(this, it.context)
        }

    fun showExemptionProgress() = screen.showProgress()

    fun hideExemptionProgress() = screen.hideProgress()

    companion object {
        @JvmStatic
        fun getInstance(
            userContext: UserContext?,
            workflow: TwoFactorWorkflow,
            information: TwoFactorInformation?,
        ): TwoFactorExemptionDialog = TwoFactorExemptionDialog().apply {
            arguments = TwoFactorExemptionScreen.arguments("TwoFactorExemptionDialog", userContext, workflow, information)
        }
    }
}
