package com.health.ddmfv.customview.alert

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.AlertLayoutBinding
import org.welmevel.mychart.R

object SimpleAlertDialog {

    /**
     * shouldDebounceEnabled is forwarded to both button handlers.
     */
    fun show(
        context: Activity,
        dialogModel: AlertModel,
        listener: AlertOptionListener? = null,
        shouldDebounceEnabled: Boolean = true
    ) {

        // Use Material Design Alert Dialog.
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.alert_layout,
            null,
            false
        ) as AlertLayoutBinding

        materialAlertDialogBuilder.setView(view.root)

        view.alert = dialogModel

        val alertDialog = materialAlertDialogBuilder.create()

        // A cancel through back press or an outside touch reaches no listener. Only the buttons
        // report a choice.
        alertDialog.setCancelable(dialogModel.setCancelable)

        view.messageView.setOnDebouncedClick(shouldDebounceEnabled) {
            onPositiveClicked(alertDialog, listener)
        }

        // With no negative text, btnNegative gets no handler, so it neither dismisses nor
        // notifies.
        if (!dialogModel.negativeButtonText.isNullOrEmpty()) {
            view.titleView.setOnDebouncedClick(shouldDebounceEnabled) {
                onNegativeClicked(alertDialog, listener)
            }
        }

        alertDialog.show()
    }

    /**
     * Handles click operation for positive Button
     *
     * @param dialog which holds positive and negative buttons
     * @param listener for button click action
     */
    private fun onPositiveClicked(dialog: AlertDialog, listener: AlertOptionListener?) {
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog doesn't stack it over this one.
        dialog.dismiss()
        listener?.onOptionSelected(AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON)
    }

    /**
     * Handles click operation for negative Button
     *
     * @param dialog which holds positive and negative buttons
     * @param listener for button click action
     */
    private fun onNegativeClicked(dialog: AlertDialog, listener: AlertOptionListener?) {
        // Same order as the positive button: dismiss, then notify with ALERT_NEGATIVE_BUTTON.
        dialog.dismiss()
        listener?.onOptionSelected(AlertOptionTypeEnum.ALERT_NEGATIVE_BUTTON)
    }
}
