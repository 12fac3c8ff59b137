package com.health.ddmfv.customview.alert

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.AlertDialogBase
import org.welmevel.mychart.R

/**
 * Offers forgot-username and forgot-password links. Unlike the other alerts, its listener is
 * required, since both links report a FeatureMenu choice.
 */
object ForgotCredentialsDialog {
    fun show(
        context: Activity,
        dialogModel: AlertModel,
        listener: FeatureMenuListener
    ) {

        //Use Material Design Alert Dialog.
        val forgotAccountMatDialogBuilder = MaterialAlertDialogBuilder(context)
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.alert_forget_username_pwd_layout,
            null,
            false
        ) as AlertDialogBase

        forgotAccountMatDialogBuilder.setView(view.root)

        view.setAlert(dialogModel)

        val forgotAccountDialog = forgotAccountMatDialogBuilder.create()

        // Closing through back press or an outside touch, when allowed, reports nothing to the
        // listener.
        forgotAccountDialog.setCancelable(dialogModel.setCancelable)

        // Each link closes the dialog and then reports its own FeatureMenu value.
        view.forgotUsername.setOnDebouncedClick {
            onForgotUsernameClicked(forgotAccountDialog, listener)
        }

        view.forgotPassword.setOnDebouncedClick {
            onForgotPasswordClicked(forgotAccountDialog, listener)
        }

        // The positive button only closes the dialog. No feature is selected.
        view.title.setOnDebouncedClick {
            onCloseClicked(forgotAccountDialog)
        }

        forgotAccountDialog.show()
    }

    /**
     * Handles click operation for forgot username Button
     *
     * @param callDialog the dialog to dismiss
     * @param listener for button click action
     */
    private fun onForgotUsernameClicked(callDialog: AlertDialog, listener: FeatureMenuListener) {
        // Dismiss comes before the callback, so the chosen feature starts with this dialog already
        // closed.
        callDialog.dismiss()
        listener.onFeatureSelected(FeatureMenu.FORGOT_USERNAME)
    }

    /**
     * Handles click operation for forgot password Button
     *
     * @param callDialog the dialog to dismiss
     * @param listener for button click action
     */
    private fun onForgotPasswordClicked(callDialog: AlertDialog, listener: FeatureMenuListener) {
        callDialog.dismiss()
        listener.onFeatureSelected(FeatureMenu.FORGOT_PASSWORD)
    }

    /**
     * Handles click operation for Cancel Button
     *
     * @param callDialog the dialog to dismiss
     */
    private fun onCloseClicked(callDialog: AlertDialog) {
        callDialog.dismiss()
    }
}
