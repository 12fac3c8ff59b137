/*
 * Builds a dialog that titles an organization and lists the people whose account IDs were passed
 * in. newInstance stores the ID list and the organization in the fragment arguments, and
 * onCreateDialog reads them back. The title wording depends on how many IDs there are. Each ID is
 * matched against the person list of a user context built from the current context's organization
 * and first user, and each match becomes one row showing a nickname and a photo that arrives
 * through a callback. IDs with no match, or a missing user context, add no rows.
 */
package com.brivitra.patientengagement.core.ui

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.UserContext

/**
 * Dialog fragment which shows information about org and the subjects in the org
 */
class ShowSubjectsForH2GOrgFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When there is no host activity, the elvis at the end of this block throws. Otherwise the
        // inner return leaves the method with the built dialog.
        activity?.let {
            val builder = AlertDialog.Builder(it)

            // Get the layout inflater
            val inflater = requireActivity().layoutInflater

            val view = inflater.inflate(R.layout.wp_h2g_datasource_fragment, null)

            // Set the title
            val orgTitle = view.requireViewById<TextView>(R.id.wp_community_datasource_title)
            // Read once up front, because this list both picks the title wording and drives the
            // rows below.
            val subjectAcctIds = arguments?.getStringArrayList(ARG_SUBJECT_IDS)
            arguments?.let {
                val org = it.getParcelableCompat(ARG_ORG, PEOrganizationInfo::class.java)
                // With no organization argument the title view keeps whatever text the layout
                // gives it.
                if (org != null) {
                    var orgName = org.organizationName
                    // A payer name, when present, replaces the organization name in the title.
                    if (org.payerName != null) {
                        orgName = org.payerName
                    }
                    // Only a list of exactly one ID uses the single-subject string; a null, empty
                    // or longer list (for example two IDs) uses the general one.
                    if (subjectAcctIds != null && subjectAcctIds.size == 1) {
                        orgTitle.text = view.context.resources.getString(R.string.wp_community_information_for_title_single, orgName)
                    } else {
                        orgTitle.text = view.context.resources.getString(R.string.wp_community_information_for_title, orgName)
                    }
                }
            }

            // Add each subject of the org
            val viewRoot = view.requireViewById<LinearLayout>(R.id.wp_community_datasource_listroot)
            val context = ContextProvider.get().getContext()
            val org = context?.organization
            val user = context?.users?.get(0)
            // Rows need both an organization and a first user; if either is null the list stays
            // empty.
            val adapterContext: UserContext? = if(org != null && user != null) ContextProvider.get()?.getContext(org, user) else null

            if (subjectAcctIds != null && adapterContext != null) {
                for (subjectAccountId in subjectAcctIds) {
                    // Find the person for this subject
                    val subjectPerson = getPerson(adapterContext, subjectAccountId)
                    if (subjectPerson != null) {
                        // Inflated with attachToRoot false so the row gets layout params from
                        // viewRoot, then added explicitly by addView below.
                        val subjectView = inflater.inflate(R.layout.wp_h2g_datasource_item, viewRoot, false) as LinearLayout
                        val logoImage = subjectView.requireViewById<ImageView>(R.id.wp_community_datasource_logo)
                        val nameText = subjectView.requireViewById<TextView>(R.id.wp_community_datasource_name)
                        val errorImage = subjectView.requireViewById<ImageView>(R.id.wp_community_datasource_error_indicator)

                        // The photo may arrive later. The callback draws it as a circle using the
                        // activity's resources, captured as `it` from the outer let.
                        subjectPerson.getPhoto(this@ShowSubjectsForH2GOrgFragment.context, true, object : IImageLoaderListener {
                            override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource) {
                                val roundedBitmap = RoundedBitmapDrawableFactory.create(it.resources, image.bitmap)
                                roundedBitmap.isCircular = true
                                logoImage.setImageDrawable(roundedBitmap)
                            }

                            // On failure the logo keeps whatever image the inflated layout
                            // supplies.
                            override fun onImageLoadFailed(source: IImageDataSource) {}
                        })
                        nameText.text = subjectPerson.nickname
                        // The error indicator is hidden on every row this dialog builds.
                        errorImage.visibility = View.GONE
                        viewRoot.addView(subjectView)
                    }
                }
            }

            // Set the layout and the OK button for the dialog
            with(builder) {
                setView(view)
                setPositiveButton(R.string.wp_generic_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                // Create the AlertDialog object and return it
                return builder.create() ?: throw IllegalStateException("Activity cannot be null")
            }
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * @param adapterContext current adapter context
     * @param subjectId subject account ID
     * @return The person associated with [subjectId]
     */
    private fun getPerson(adapterContext: UserContext, subjectId: String): IPEPerson? {
        // A null person list means no match. Otherwise the first person whose identifier equals
        // the ID wins, so duplicate identifiers resolve to the earliest entry.
        val personList = adapterContext.personList ?: return null
        for (person in personList) {
            if (person.identifier == subjectId) {
                return person
            }
        }
        return null
    }

    companion object {

        // The arguments from the bundle
        private const val ARG_SUBJECT_IDS = "ARG_SUBJECT_IDS"
        private const val ARG_ORG = "ARG_ORG"

        /**
         * Creates a new instance of this fragment with the given [subjectIds] in it
         * @param subjectIds The subject ids
         * @return [ShowSubjectsForH2GOrgFragment]
         */
        fun newInstance(subjectIds: java.util.ArrayList<String>, org: PEOrganizationInfo): ShowSubjectsForH2GOrgFragment {
            // The IDs and organization travel in the arguments bundle, which the fragment keeps
            // when it is re-created, rather than in fields.
            return ShowSubjectsForH2GOrgFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_SUBJECT_IDS, subjectIds)
                    putParcelable(ARG_ORG, org)
                }
            }
        }
    }
}
