/*
 * Shows a message and a secondary helper label in a custom layout laid over a Snackbar that is
 * always anchored to the given view. As in ErrorSnackbar, the Snackbar text is empty and its
 * background transparent, so only the inflated layout is seen. The caller shows the returned
 * Snackbar.
 */
package com.health.ddmfv.customview.snackbarerror

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import org.welmevel.mychart.R

object HelperSnackbar {

    fun show(
        view: View,
        errorMessage: String,
        helperText: String,
        duration: Int = 3000
    ): Snackbar {
        val snackbar = Snackbar.make(view, "", duration)
            .apply { setAnchorView(view) }

        val inflater = LayoutInflater.from(view.context)
        val customView = inflater.inflate(R.layout.custom_snackbar_error_layout, null)

        customView.findViewById<MaterialTextView>(R.id.tv_snackbar_message)!!
            .text = errorMessage

        customView.findViewById<MaterialTextView>(R.id.tv_helper_label)!!.text = helperText


        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        (snackbar.view as Snackbar.SnackbarLayout).addView(customView, 0)

        return snackbar
    }
}
