/*
 * Shows an organization's help choices as a list dialog: its named support features, then a call
 * option, then an e-mail option. The organization is looked up by the id stored in the fragment
 * arguments, in the login model shared with the hosting activity. buildOptions makes a label and
 * click action for each choice. onCreateDialog turns that list into dialog rows, or a message when
 * the list is empty. Dial and e-mail intents go through startActivitySafely.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.model.ReportableIssue

/**
 * The "need help" options of an organization: its support features, and calling or e-mailing its
 * support desk. An e-mail carries the details of the issue to report.
 */
class SupportOptionsFragment : DialogFragment() {

    /**
     * Scoped to the activity, so this dialog reads the same model that the login screen filled
     * with organizations.
     */
    private val loginLiveModel: LoginLiveModel by activityViewModels()

    /** The issue the user reports; null reports the organization's general details. */
    var reportableIssue: ReportableIssue? = null

    /**
     * The organization is looked up again on every read, using the id from the arguments. When the
     * fragment has no arguments, getOrganization receives null.
     */
    val organization: OrganizationLogin?
        get() = loginLiveModel.getOrganization(arguments?.getString(ARG_ORG_ID))

    /**
     * The dialog row index is used to find the option in the same list, so each label and its
     * action stay paired.
     */
    private class SupportOption(val label: String, val action: () -> Unit)

    /**
     * The options are built once per dialog, and the click listener captures that list. So `which`
     * always indexes the list whose labels are shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val options = buildOptions()
        val builder = AlertDialog.Builder(context).setTitle(R.string.wp_login_support_options_title)
        // An empty list means there is no organization, or it has no named features, no phone
        // number and no e-mail address.
        if (options.isEmpty()) {
            builder.setMessage(R.string.wp_login_support_options_none)
        } else {
            builder.setItems(options.map { it.label }.toTypedArray()) { _, which -> options[which].action() }
        }
        // A null listener still lets the button close the dialog.
        return builder.setNegativeButton(R.string.wp_login_support_options_close, null).create()
    }

    private fun buildOptions(): List<SupportOption> {
        val context = requireContext()
        // Features are added in server order, and a feature with a null or blank name is skipped.
        // Example: features "FAQ" and "", a phone number and a blank e-mail give two rows, the FAQ
        // row and the call row.
        val org = organization ?: return emptyList()
        val options = mutableListOf<SupportOption>()
        org.supportFeatures.forEach { feature ->
            val name = feature.name?.takeIf { it.isNotBlank() } ?: return@forEach
            options.add(SupportOption(name) { PreloginDeeplinkManager.handleDeeplink(context, org, feature.uri) })
        }
        org.phonebookEntry.supportPhoneNumber?.takeIf { it.isNotBlank() }?.let { phone ->
            options.add(SupportOption(getString(R.string.wp_login_support_options_call, phone)) {
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call.
                startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            })
        }
        org.phonebookEntry.supportEmailAddress?.takeIf { it.isNotBlank() }?.let { email ->
            options.add(SupportOption(getString(R.string.wp_login_support_options_email, email)) {
                // The subject is encoded so that spaces or '&' in the brand name don't break the
                // mailto query.
                val subject = Uri.encode(getString(R.string.wp_login_support_options_email_subject, org.phonebookEntry.getMyChartBrandName()))
                startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email?subject=$subject&body=${issueInfoMnemonic(true)}")))
            })
        }
        return options
    }

    /**
     * When no app handles the intent, a toast is shown instead of letting
     * ActivityNotFoundException crash the dialog.
     */
    private fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            android.widget.Toast.makeText(requireContext(), R.string.wp_generic_missingapplicationbrowser, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val TAG = "SupportOptionsFragment"
        private const val ARG_ORG_ID = "SupportOptionsFragment#ORG_ID"

        /**
         * Only the id goes into the arguments, so a recreated dialog finds the organization again
         * through the shared model.
         */
        @JvmStatic
        fun newInstance(orgId: String): SupportOptionsFragment = SupportOptionsFragment().apply {
            arguments = Bundle().apply { putString(ARG_ORG_ID, orgId) }
        }
    }
}
