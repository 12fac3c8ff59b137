/*
 * Builds and shows a Material alert from an AlertModel. Only the positive button is wired: it
 * saves the checkbox state to Preferences under INFO_VIEW_PERMISSION_DENIED, sets
 * AppState.mapVisible to false and closes the dialog.
 */
package com.health.portal.ui.home

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.mychart.databinding.AlertDialogBaseBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.app.util.AppState
import org.welmevel.mychart.R

object FeaturesUnavailableDialog {
    /**
     * Public key under which the positive button stores the checkbox state.
     */
    const val INFO_VIEW_PERMISSION_DENIED = "FEATURES_UNAVAILABLE_INFO_VIEW_PERMISSION_DENIED"

    fun showDialog(context: Activity, dialogModel: AlertModel, optionListener: AlertOptionListener? = null) {
        val builder = MaterialAlertDialogBuilder(context)
        // Inflated with no parent because the dialog hosts the view. The cast requires this
        // layout's generated binding to be an AlertDialogBaseBinding.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.alert_features_unavailable_layout, null, false
        ) as AlertDialogBaseBinding
        builder.setView(binding.root)
        binding.setAlert(dialogModel)
        val mDialog = builder.create()
        // The model controls dismissal by back press or outside tap. Closing the dialog that way
        // skips the positive handler, so nothing is saved.
        mDialog.setCancelable(dialogModel.setCancelable)

        binding.btnPositive.setOnDebouncedClick {
            val newPermission = binding.checkBox.isChecked

            Preferences.putBoolean(INFO_VIEW_PERMISSION_DENIED, newPermission)
            AppState.mapVisible = false
            mDialog.dismiss()
        }

        mDialog.show()
    }
}
