/*
 * Shared helpers for the two-factor information screens. bind fills in the title, message and
 * buttons of the info layout, and continueToCodeScreen moves on to the code screen through the
 * component host. When the caller has a user context but no TwoFactorInformation, the information
 * is first fetched from the restricted-access service and navigation waits for it. In every other
 * case navigation happens at once.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.RestrictedAccessServiceFactory
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.authentication.utilities.TwoFactorHelper
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Shared parts of the two-factor information screens (layout wp_two_factor_info_screen): a title,
 * a message and up to two buttons.
 */
internal object TwoFactorInfoScreen {

    fun bind(
        root: View,
        title: String,
        message: String,
        primaryLabel: String,
        onPrimary: () -> Unit,
        secondaryLabel: String?,
        onSecondary: (() -> Unit)?,
    ) {
        // Each view is looked up optionally, so a layout without one of these ids skips that part
        // instead of crashing.
        root.findViewById<TextView>(R.id.wp_two_factor_info_title)?.text = title
        root.findViewById<TextView>(R.id.wp_two_factor_info_message)?.text = message
        root.findViewById<Button>(R.id.wp_two_factor_info_primary_button)?.apply {
            text = primaryLabel
            setOnClickListener { onPrimary() }
        }
        root.findViewById<Button>(R.id.wp_two_factor_info_secondary_button)?.apply {
            // The secondary button shows only when both a label and a handler are given; if either
            // is null the button is hidden.
            if (secondaryLabel == null || onSecondary == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = secondaryLabel
                setOnClickListener { onSecondary() }
            }
        }
    }

    /**
     * Opens the code screen for [workflow]. Without [information] it is loaded first.
     */
    fun continueToCodeScreen(context: Context, host: IComponentHost?, userContext: UserContext?, workflow: TwoFactorWorkflow, information: TwoFactorInformation?) {
        // Without a host nothing happens, not even the service call.
        host ?: return
        // A null user context also navigates directly and passes whatever information there is,
        // because the fetch needs a user context.
        if (information != null || userContext == null) {
            host.launchComponentFragment(TwoFactorHelper.createTwoFactorFragment(userContext, workflow, information), NavigationType.DRILLDOWN)
            return
        }
        // The loaded result is cast to TwoFactorInformation; a result of any other type navigates
        // with null information.
        RestrictedAccessServiceFactory.getInstance()
            .createGetTwoFactorInformationService(userContext, false, workflow)
            .setCompleteListener { loaded ->
                host.launchComponentFragment(
                    TwoFactorHelper.createTwoFactorFragment(userContext, workflow, loaded as? TwoFactorInformation),
                    NavigationType.DRILLDOWN,
                )
            }
            .setErrorListener {
                // On failure the user gets a toast and stays on the info screen.
                Toast.makeText(context, R.string.wp_two_factor_generic_error, Toast.LENGTH_LONG).show()
            }
            .run()
    }
}
