/*
 * Picks which two-factor screen to show and sends the request that exempts a user from secondary
 * validation. createTwoFactorFragment chooses a sheet, a single-method fragment or a dialog from
 * the delivery methods and consent state. It also switches the workflow between LOGIN and
 * LOGIN_WITHOUT_DELIVERY_SELECTION to match whether the chosen screen offers a choice of delivery
 * method. exemptUser runs the UI work on the main dispatcher and the web call on the IO
 * dispatcher, bridged by suspendCoroutine. It shows a toast when the exemption fails.
 */
package com.brivitra.patientengagement.authentication.utilities

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.AuthenticationWebServices
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.fragments.TwoFactorExemptionDialog
import com.brivitra.patientengagement.authentication.fragments.TwoFactorExemptionFragment
import com.brivitra.patientengagement.authentication.fragments.TwoFactorExemptionSheet
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.session.UserContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object TwoFactorHelper {

    @JvmStatic
    fun createTwoFactorFragment(
        context: UserContext?,
        twoFactorWorkflow: TwoFactorWorkflow,
        information: TwoFactorInformation?
    ): Fragment {
        // When information is missing or lists no delivery methods, the exemption sheet gets
        // whatever information there is, which can be null.
        if (information == null || information.userDeliveryMethods == null || information.userDeliveryMethods.size == 0) {
            return TwoFactorExemptionSheet.getInstance(context, twoFactorWorkflow, information)
        }
        val consentShown = information.consentStrings != null
                && information.consentStrings.shouldShowConsent()
        // SMS counts as needing consent only if consent strings exist and shouldShowConsent
        // returns true.
        val smsNeedsConsent = information.userDeliveryMethods.contains(TwoFactorDeliveryMethod.SMS)
                && consentShown
        // For example, [EMAIL] with no consent gives the single fragment for EMAIL. [SMS] with
        // consent shown, or [SMS, EMAIL], goes to the dialog. The size is at least one here, so
        // first() has an element.
        if (information.userDeliveryMethods.size <= 1 && !smsNeedsConsent) {
            val workflow = if (twoFactorWorkflow == TwoFactorWorkflow.LOGIN)
                TwoFactorWorkflow.LOGIN_WITHOUT_DELIVERY_SELECTION else twoFactorWorkflow
            return TwoFactorExemptionFragment.getInstance(
                context, information.userDeliveryMethods.first(), workflow, information
            )
        }
        // The dialog offers a choice of delivery method, so the no-selection login workflow is
        // mapped back to plain LOGIN.
        val workflow = if (twoFactorWorkflow == TwoFactorWorkflow.LOGIN_WITHOUT_DELIVERY_SELECTION)
            TwoFactorWorkflow.LOGIN else twoFactorWorkflow
        return TwoFactorExemptionDialog.getInstance(context, workflow, information)
    }

    /**
     * Returns true only when the service response reports success. A network error returns false
     * instead of throwing.
     */
    suspend fun exemptUser(context: Context?, userContext: UserContext?, button: TwoFactorExemptionButton? = null): Boolean =
        withContext(Dispatchers.Main) {
            try {
                button?.startLoading("Loading, please wait")
                val isSuccess = withContext(Dispatchers.IO) {
                    // The continuation is resumed from whichever listener fires. The error
                    // listener resumes with false.
                    suspendCoroutine<Boolean> { cont ->
                        AuthenticationWebServices.getInstance().exemptUserFromSecondaryValidation(userContext)
                            .setCompleteListener { resp ->
                                cont.resume(resp.success)
                            }
                            .setErrorListener {
                                cont.resume(false)
                            }
                            .run()
                    }
                }
                // This runs back on the main dispatcher, which the toast needs.
                if (!isSuccess) {
                    Toast.makeText(
                        context,
                        R.string.wp_two_factor_exemption_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                isSuccess
            } finally {
                // Runs even when the request fails or the coroutine is cancelled, so the button
                // never stays in its loading state.
                button?.stopLoading()
            }
        }
}
