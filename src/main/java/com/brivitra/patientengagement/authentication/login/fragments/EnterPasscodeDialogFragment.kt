/*
 * Shows an AlertDialog with a numeric password field and checks each submission against the device
 * passcode login token that the authentication hosting application holds for the org id given to
 * newInstance. A match dismisses the dialog and reports the username and token to the listener. A
 * miss counts as a failed attempt, and the count survives recreation through the saved instance
 * state. After MAX_ATTEMPTS misses the dialog dismisses itself and reports that the attempts ran
 * out.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.R

/**
 * Asks for the passcode of an organization's passcode login. A right passcode unlocks the
 * device token; after [MAX_ATTEMPTS] wrong ones the dialog gives up.
 */
class EnterPasscodeDialogFragment : DialogFragment() {

    /**
     * Both callbacks are made after the dialog has been dismissed.
     */
    interface IPasscodeListener {
        fun onPasscodeSuccess(username: String, token: String)

        fun onPasscodeOutOfAttempts()
    }

    /**
     * Set from outside and not saved, so a recreated dialog reports nothing until
     * setOnPasscodeListener is called again.
     */
    private var listener: IPasscodeListener? = null
    private var failedAttempts = 0

    private val orgId: String
        get() = arguments?.getString(ARG_ORG_ID) ?: ""

    fun setOnPasscodeListener(listener: IPasscodeListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the count so that recreating the dialog does not reset the attempts left.
        failedAttempts = savedInstanceState?.getInt(STATE_FAILED_ATTEMPTS) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_FAILED_ATTEMPTS, failedAttempts)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val view: View = LayoutInflater.from(context).inflate(R.layout.wp_login_enter_passcode_dialog, null)
        val passcodeField: EditText = view.findViewById(R.id.wp_login_passcode_field)!!
        val errorText: TextView = view.findViewById(R.id.wp_login_passcode_error)!!
        passcodeField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        // The positive button gets a null listener here because a builder listener always
        // dismisses the dialog. The real handler is set in the show listener, once the button
        // exists, so a wrong passcode leaves the dialog open.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.wp_login_passcode_title)
            .setView(view)
            .setPositiveButton(R.string.wp_login_passcode_submit, null)
            .setNegativeButton(R.string.wp_login_passcode_cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                submit(passcodeField.text?.toString() ?: "", passcodeField, errorText)
            }
        }
        return dialog
    }

    private fun submit(passcode: String, passcodeField: EditText, errorText: TextView) {
        // An empty entry is ignored and does not count as an attempt.
        if (passcode.isEmpty()) return
        val host = IAuthenticationComponentHostingApplication.getInstance()
        val token = host?.getDevicePasscodeLoginToken(orgId, passcode)
        // Success needs both the host application and a token; a missing host counts as a failed
        // attempt.
        if (host != null && token != null) {
            val username = host.getDeviceTokenLoginUsername(orgId)
            dismissAllowingStateLoss()
            listener?.onPasscodeSuccess(username, token)
            return
        }
        failedAttempts++
        passcodeField.text?.clear()
        // With MAX_ATTEMPTS at 3, the first miss shows 2 tries left, the second shows 1, and the
        // third dismisses the dialog.
        if (failedAttempts >= MAX_ATTEMPTS) {
            dismissAllowingStateLoss()
            listener?.onPasscodeOutOfAttempts()
        } else {
            errorText.visibility = View.VISIBLE
            // The remaining count serves as both the plural quantity and the format argument.
            errorText.text = resources.getQuantityString(
                R.plurals.wp_login_passcode_wrong_tries_left,
                MAX_ATTEMPTS - failedAttempts,
                MAX_ATTEMPTS - failedAttempts,
            )
        }
    }

    companion object {
        const val TAG = "EnterPasscodeDialogFragment"
        const val MAX_ATTEMPTS = 3
        private const val ARG_ORG_ID = "EnterPasscodeDialogFragment#ORG_ID"
        private const val STATE_FAILED_ATTEMPTS = "EnterPasscodeDialogFragment#FAILED_ATTEMPTS"

        @JvmStatic
        fun newInstance(orgId: String): EnterPasscodeDialogFragment = EnterPasscodeDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_ORG_ID, orgId) }
        }
    }
}
