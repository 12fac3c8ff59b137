/*
 * Builds a Snackbar whose default content is covered by an inflated layout with a message, a state
 * icon, state colours and a close button. show() makes the Snackbar with empty text, fills the
 * message, wires the close button to dismiss it, and lets applyStateColors colour the layout. It
 * then clears the Snackbar background and inserts the layout at index 0 of the Snackbar's own
 * layout. The Snackbar is returned unshown, so the caller must call show on it.
 */
package com.health.ddmfv.customview.snackbarerror

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.CustomSnackBarState
import com.health.ddmfv.extension.setOnDebouncedClick

import org.welmevel.mychart.R

object ErrorSnackbar {

    fun show(
        view: View,
        errorMessage: String,
        state: CustomSnackBarState,
        duration: Int = 3000,
        anchorToView: Boolean = false
    ): Snackbar {
        // The duration goes to Snackbar.make unchanged, so the 3000 default is in milliseconds.
        // Anchoring to the same view places the Snackbar above that view.
        val snackbar = Snackbar.make(view, "", duration).apply {
            if (anchorToView) setAnchorView(view)
        }

        val inflater = LayoutInflater.from(view.context)
        val customView = inflater.inflate(R.layout.custom_states_snackbar_error_layout, null)

        customView.findViewById<MaterialTextView>(R.id.tv_snackbar_message)!!.text = errorMessage

        // The close icon dismisses the same Snackbar instance that this call returns.
        customView.findViewById<View>(R.id.iv_close)!!.setOnDebouncedClick {
            snackbar.dismiss()
        }

        applyStateColors(state, customView)

        // A transparent Snackbar background leaves all visible styling to the inflated layout.
        // Each !! lookup throws if the layout lacks that id.
        snackbar.view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        (snackbar.view as Snackbar.SnackbarLayout).addView(customView, 0)

        return snackbar
    }

    /**
     * Only SUCCESS selects the green colours and done icon. Every other CustomSnackBarState falls
     * through to the gold background, orange bar and alert icon.
     */
    private fun applyStateColors(state: CustomSnackBarState, view: View) {
        val context = view.context

        val bgColor = context.getColor(
            if (state == CustomSnackBarState.SUCCESS)
                R.color.green_success
            else
                R.color.gold_light_1
        )
        val container = view.findViewById<ConstraintLayout>(R.id.cl_container)!!
        container.setBackgroundColor(bgColor)

        val iconRes = if (state == CustomSnackBarState.SUCCESS)
            R.drawable.ic_green_done
        else
            R.drawable.ic_alert_orange
        val iconView =
            view.findViewById<AppCompatImageView>(R.id.iv_snackbar_icon)!!
        iconView.setBackgroundResource(iconRes)

        val viewColor = context.getColor(
            if (state == CustomSnackBarState.SUCCESS)
                R.color.green_3
            else
                R.color.orange_3
        )

        val leftView = view.findViewById<View>(R.id.view_left)!!
        leftView.setBackgroundColor(viewColor)
    }
}
