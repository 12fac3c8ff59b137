/*
 * Runs the two-factor code screen found under root. bind must be called first: it fills one radio
 * button per delivery method and wires the send and verify buttons. It does nothing more when
 * methods is empty. Sending calls sendTwoFactorCode with the selected method and reveals the code
 * entry on success. Verifying calls validateTwoFactorCode. On success it broadcasts completion
 * before invoking onWorkflowComplete. Both requests show the shared progress view while running,
 * and failures become toasts. The method picker is hidden when there is a single method or the
 * workflow is LOGIN_WITHOUT_DELIVERY_SELECTION.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.brivitra.patientengagement.authentication.AuthenticationWebServices
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.TwoFactorExemptionButton
import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

/**
 * Drives the shared two-factor code screen (layout wp_two_factor_code_screen): pick a delivery
 * method, send the code, enter it and check it. A checked code ends the two-factor workflow.
 */
internal class TwoFactorCodeController(
    private val root: View,
    private val userContext: UserContext?,
    private val workflow: TwoFactorWorkflow,
    private val information: TwoFactorInformation?,
    private val methods: List<TwoFactorDeliveryMethod>,
    private val onWorkflowComplete: () -> Unit,
) {
    /**
     * Each lookup throws if root was not inflated from the code screen layout. The exemption
     * button is exposed for the owner to wire up.
     */
    val exemptionButton: TwoFactorExemptionButton = root.findViewById(R.id.wp_two_factor_exemption_button)!!
    private val progress: View = root.findViewById(R.id.wp_two_factor_progress)!!
    private val message: TextView = root.findViewById(R.id.wp_two_factor_message)!!
    private val methodGroup: RadioGroup = root.findViewById(R.id.wp_two_factor_methods)!!
    private val sendButton: Button = root.findViewById(R.id.wp_two_factor_send_button)!!
    private val codeField: EditText = root.findViewById(R.id.wp_two_factor_code)!!
    private val trustDevice: CheckBox = root.findViewById(R.id.wp_two_factor_trust_device)!!
    private val verifyButton: Button = root.findViewById(R.id.wp_two_factor_verify_button)!!
    /**
     * Used for strings, new radio buttons, toasts and the completion broadcast.
     */
    private val context: Context = root.context

    fun bind() {
        // Clearing first keeps a repeated bind from duplicating the radio buttons.
        methodGroup.removeAllViews()
        // With no methods, only the message stays; the exemption button and progress view are left
        // as they were, and no click listeners are set.
        if (methods.isEmpty()) {
            message.setText(R.string.wp_two_factor_no_methods_message)
            methodGroup.visibility = View.GONE
            sendButton.visibility = View.GONE
            codeField.visibility = View.GONE
            verifyButton.visibility = View.GONE
            trustDevice.visibility = View.GONE
            return
        }
        message.setText(R.string.wp_two_factor_send_code_message)
        // The first method starts checked, and each button's tag holds its method for
        // selectedMethod to read back.
        methods.forEachIndexed { index, method ->
            methodGroup.addView(RadioButton(context).apply {
                // checkedRadioButtonId in selectedMethod resolves through this id.
                id = View.generateViewId()
                tag = method
                text = describe(method)
                isChecked = index == 0
            })
        }
        // A single method needs no choice.
        methodGroup.visibility = if (methods.size > 1 && workflow != TwoFactorWorkflow.LOGIN_WITHOUT_DELIVERY_SELECTION) View.VISIBLE else View.GONE
        // A null information object hides the box; trustDevice.isChecked is still sent when
        // verifying.
        trustDevice.visibility = if (information?.allowTrustedDevice == true) View.VISIBLE else View.GONE
        // The listeners are set only when methods is non-empty, so sendCode and verifyCode run
        // only with at least one method.
        sendButton.setOnClickListener { sendCode() }
        verifyButton.setOnClickListener { verifyCode() }
    }

    /**
     * The masked address fills the label, with an empty string when information is null; TOTP
     * takes no value.
     */
    private fun describe(method: TwoFactorDeliveryMethod): String = when (method) {
        TwoFactorDeliveryMethod.EMAIL -> context.getString(R.string.wp_two_factor_method_email, information?.maskedEmail ?: "")
        TwoFactorDeliveryMethod.SMS -> context.getString(R.string.wp_two_factor_method_sms, information?.maskedPhone ?: "")
        TwoFactorDeliveryMethod.TOTP -> context.getString(R.string.wp_two_factor_method_totp)
    }

    /**
     * Falls back to the first method when nothing is checked or the tag is not a method. The list
     * is never empty here, because of the guard in bind.
     */
    private fun selectedMethod(): TwoFactorDeliveryMethod {
        val checked = methodGroup.findViewById<RadioButton>(methodGroup.checkedRadioButtonId)
        return checked?.tag as? TwoFactorDeliveryMethod ?: methods.first()
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The selected method and this controller's workflow go to the server as Destination and
     * Workflow.
     */
    private fun sendCode() {
        showProgress()
        AuthenticationWebServices.getInstance().sendTwoFactorCode(userContext, selectedMethod(), workflow)
            .setCompleteListener { result ->
                hideProgress()
                // The code field and verify button appear only after a successful send; a failure
                // toasts the server's message or the generic one.
                if (result.success) {
                    message.setText(R.string.wp_two_factor_code_sent_message)
                    codeField.visibility = View.VISIBLE
                    verifyButton.visibility = View.VISIBLE
                } else {
                    showError(result.errorMessage)
                }
            }
            .setErrorListener {
                // A failed request toasts the generic error.
                hideProgress()
                showError(null)
            }
            .run()
    }

    private fun verifyCode() {
        // Trimmed input, e.g. " 123456 " becomes "123456"; an empty or blank entry sends nothing
        // and shows nothing.
        val code = codeField.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) return
        showProgress()
        AuthenticationWebServices.getInstance().validateTwoFactorCode(userContext, code, trustDevice.isChecked, workflow)
            .setCompleteListener { result ->
                hideProgress()
                // The broadcast goes out before the callback, so the login workflow learns the
                // result whatever the callback does next.
                if (result.success) {
                    sendWorkflowComplete(context, true, false)
                    onWorkflowComplete()
                } else {
                    // The wrong entry is cleared. Without a server message the wrong-code string
                    // is shown.
                    codeField.text?.clear()
                    showError(result.errorMessage ?: context.getString(R.string.wp_two_factor_wrong_code))
                }
            }
            .setErrorListener {
                hideProgress()
                showError(null)
            }
            .run()
    }

    /**
     * A null text falls back to the generic error string.
     */
    private fun showError(text: String?) {
        Toast.makeText(context, text ?: context.getString(R.string.wp_two_factor_generic_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Static so the host activity can report the same outcome without a controller.
     */
    companion object {
        /**
         * Tells the login workflow the two-factor step ended: [complete] when the user passed it,
         * [canceled] when the user backed out.
         */
        fun sendWorkflowComplete(context: Context, complete: Boolean, canceled: Boolean) {
            // The login workflow recognizes the result by this action and these two extra keys, so
            // both must match what it listens for.
            val intent = Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE")
            intent.putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", complete)
            intent.putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED", canceled)
            // Delivered through BroadcastManager's local broadcast.
            BroadcastManager.sendLocalBroadcast(context, intent)
        }
    }
}
