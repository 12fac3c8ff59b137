/*
 * Builds intents that open appointment web pages (visit details, clinical notes, after visit
 * summary) in a web view fragment hosted by ComponentActivity. Each public builder picks a page
 * name, a list of query Parameters and a title string, then passes them to buildWebIntent.
 * buildWebIntent resolves the user and patient contexts from ContextProvider, WebServer and WPUser
 * and wraps everything in MyChartWebArgs. A new AppointmentWebIntents is handed to the fragment as
 * its manager, so the inherited page-load behavior applies to these pages. The session must
 * already hold an organization and at least one user, or every builder throws.
 */
package epic.mychart.android.library.appointments

import android.content.Context
import android.content.Intent

import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider

import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.sharedmodel.OrganizationInfo

/**
 * A [MyChartWebViewFragmentManager] for appointments
 */
class AppointmentWebIntents : MyChartWebViewFragmentManager() {
    companion object {
        /**
         * Opens the "dxrvisits" page for one visit. Both IDs are added even when blank, unlike the
         * csn checks in the other builders, and no organization is passed, so buildWebIntent uses
         * an empty PEOrganizationInfo.
         */
        @JvmStatic
        fun openVisitDetails(context: Context, referenceID: String, dxoID: String): Intent {
            val parameters: MutableList<Parameter> = ArrayList()
            parameters.add(Parameter("refID", referenceID))
            parameters.add(Parameter("dxoID", dxoID))
            return buildWebIntent(
                    context,
                    "dxrvisits",
                    parameters,
                    context.getString(R.string.wp_visit_details),
                    null
            )
        }

        @JvmStatic
        fun openNotes(context: Context, orgInfo: OrganizationInfo, csn: String, isDeidEnabled: Boolean, isAdmission: Boolean): Intent {
            val parameters: MutableList<Parameter> = ArrayList()
            // csn is non-null here, so this only drops blank values; for example "  " sends no csn
            // parameter at all.
            if (!csn.isNullOrBlank()) {
                parameters.add(Parameter("csn", csn))
            }

            // Hide the tabs when de-identification is enabled
            if (isDeidEnabled) {
                // Marks de-identified sessions so the page hides its tabs; the flag is simply
                // absent otherwise.
                parameters.add(Parameter("hidetabs", "1"))
            }
            // Admissions use their own notes page, but both variants share the after visit summary
            // title below.
            val pageName = if (isAdmission) "admissionsnotes" else "notes"
            return buildWebIntent(
                    context,
                    pageName,
                    parameters,
                    context.getString(R.string.wp_after_visit_summary),
                    orgInfo
            )
        }

        @JvmStatic
        fun openAfterVisitSummary(context: Context, appointment: Appointment, forAdmission: Boolean, orgInfo: OrganizationInfo, submode: String?): Intent {
            val appointmentCsn = appointment.getCsn()
            // forAdmission wins regardless of the appointment; otherwise
            // AppointmentDisplayManager.shouldShowVisitSummary chooses between "avsvisitsummary"
            // and "avsvisitdetails".
            val pageName = if (forAdmission) "admissionsavs" else if (AppointmentDisplayManager.shouldShowVisitSummary(appointment)) "avsvisitsummary" else "avsvisitdetails"
            val parameters: MutableList<Parameter> = ArrayList()
            // The !! throws a NullPointerException if the appointment has no csn; a blank csn is
            // left out.
            if (!appointmentCsn!!.isBlank()) {
                parameters.add(Parameter("csn", appointmentCsn))
            }
            if (!submode.isNullOrBlank()) {
                parameters.add(Parameter("submode", submode))
            }

            return buildWebIntent(
                    context,
                    pageName,
                    parameters,
                    context.getString(R.string.wp_after_visit_summary),
                    orgInfo
            )
        }

        /**
         * Shared by all three builders; title may be null, and a null organizationInfo falls back
         * to an empty PEOrganizationInfo.
         */
        private fun buildWebIntent(context: Context, pageName: String, parameters: List<Parameter>, title: String?, organizationInfo: OrganizationInfo?): Intent {
            val contextPovider = ContextProvider.get()
            // Both !! calls and the [0] index throw when the session has no organization or no
            // users, so this must run after login.
            val organization = ContextProvider.get().context!!.organization!!
            val user = ContextProvider.get().context!!.users!![0]
            // The user context pairs the organization with the first user; the patient context
            // comes separately from the current server, user and patient.
            val userContext = contextPovider.getContext(organization, user)
            val patientContext = ContextProvider.get()
                    .getContext(
                            WebServer.currentServer, WPUser.getCurrentUser(), WPUser.currentPatient
                    )
            val peOrganizationInfo =
                    if (organizationInfo != null) {
                        // Copies the five fields one to one into the PEOrganizationInfo type the
                        // web args expect.
                        PEOrganizationInfo(
                                organizationInfo.organizationID,
                                organizationInfo.organizationName,
                                organizationInfo.imageURL, organizationInfo.linkStatus,
                                organizationInfo.isExternal
                        )
                    } else {
                        PEOrganizationInfo()
                    }
            return ComponentActivity.makeIntent(
                    context,
                    MyChartWebViewFragment.newInstance(
                            MyChartWebArgs(
                                    userContext!!,
                                    patientContext, pageName, parameters,
                                    peOrganizationInfo
                            ),
                            AppointmentWebIntents(),
                            title, MyChartWebViewFragment.ButtonStyle.CLOSE, true
                    )
            )
        }
    }
}
