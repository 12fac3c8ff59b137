/*
 * Builds and shows a contact dialog from an AlertModel. The model is bound into the inflated
 * layout, the dialog's cancelability follows model.setCancelable, and two click handlers are wired
 * before show. Tapping the container closes the dialog and dials the displayed help-line text
 * through ProviderHelper, while tapping tvPositiveButton only closes it.
 */
package com.health.ddmfv.customview.alert

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.health.app.util.ProviderHelper
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.AlertBinding
import org.welmevel.mychart.R

object ContactUsDialog {

    fun show(
        context: Activity,
        dialogModel: AlertModel,
        listener: AlertOptionListener? = null
    ) {

        // Use Material Design Alert Dialog.
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        // The cast succeeds only when this layout's generated binding class is AlertBinding;
        // otherwise it throws ClassCastException.
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.alert_contact_us_layout,
            null,
            false
        ) as AlertBinding

        materialAlertDialogBuilder.setView(view.root)

        view.alert = dialogModel


        val callDialog = materialAlertDialogBuilder.create()

        callDialog.setCancelable(dialogModel.setCancelable)

        // The container passes false to the click helper, while the cancel button below keeps the
        // helper's default.
        view.container.setOnDebouncedClick(false) {
            onCallClicked(callDialog, context, view)
        }

        view.tvPositiveButton.setOnDebouncedClick {
            onCancelClicked(callDialog)
        }

        callDialog.show()
    }

    /**
     * Handles click operation for Call Button
     */
    private fun onCallClicked(
        callDialog: AlertDialog,
        activity: Activity,
        tertPhoneNumberTag: AlertBinding
    ) {
        // The dialog is closed first. The number dialed is the rendered tvHelpLine text, so it is
        // whatever the layout displays.
        callDialog.dismiss()
        // A new ProviderHelper is created from the activity on each call.
        ProviderHelper(activity).dialNumber(
            activity,
            tertPhoneNumberTag.tvHelpLine.text.toString()
        )
    }

    /**
     * Handles click operation for Cancel Button
     */
    private fun onCancelClicked(callDialog: AlertDialog) {
        callDialog.dismiss()
    }
}
