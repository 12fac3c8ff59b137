/*
 * Implements the visits component API: factory methods that build fragments or argument bundles
 * for bedside after-visit summaries, bedside visit notes, AVS PDFs and past-visit detail pages,
 * plus the access checks that gate them. Each access check returns a ComponentAccessResult. It
 * first tests that the organization, patient and sometimes encounter are present, then checks the
 * patient's security points and, for past visit details, an organization feature flag.
 * getBedsideVisitNotesFragment and shouldUseMOPastVisitDetails call their check first and return
 * null or false for any result other than ACCESS_ALLOWED.
 */
package com.brivitra.patientengagement.visits

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IVisitsComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.visits.fragments.AvsPdfFragment
import com.brivitra.patientengagement.visits.fragments.BedsideAfterVisitSummaryFactory

class VisitsComponentAPI : IVisitsComponentAPI {

    companion object {
        private const val KEY_CSN = "csn"
    }

    override fun getBedsideAfterVisitSummaryFragment(
        encounterContext: EncounterContext,
        showHeader: Boolean,
        activityTitle: String?,
    ): Fragment {
        return BedsideAfterVisitSummaryFactory.newInstance(encounterContext, showHeader, activityTitle)
    }

    override fun getBedsideVisitNotesFragment(
        encounterContext: EncounterContext?,
        activityTitle: String?
    ): Fragment? {
        val encounter = encounterContext?.encounter
        // Both null checks are needed so the smart cast lets encounter.identifier be read below
        // without a null assertion.
        if (encounterContext == null || encounter == null) {
            return null
        }
        // Any result other than allowed, including missing security, produces null rather than an
        // error fragment, so callers must handle a null fragment.
        if (hasAccessForBedsideVisitNotes(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null
        }
        val csn = encounter.identifier
        val extraQSPs: MutableList<Parameter> = ArrayList()
        extraQSPs.add(Parameter(KEY_CSN, csn))
        // The encounter context fills all three context slots; the visitnotes page name plus a csn
        // query parameter holding the encounter identifier select the page to load.
        val webViewArgs = MyChartWebArgs(encounterContext, encounterContext, encounterContext, "visitnotes", extraQSPs)
        return MyChartWebViewFragment.newInstance(webViewArgs, null, activityTitle, MyChartWebViewFragment.ButtonStyle.CLOSE)
    }

    override fun getAvsPdfFragment(patientContext: PatientContext?, dcsID: String, orgID: String?): Fragment? {
        // Both titles are passed as empty strings, so the PDF fragment falls back to the
        // attachment label for its display and file name.
        return AvsPdfFragment.newInstance(patientContext, dcsID, orgID, "", "")
    }

    override fun getMOPastVisitDetailsModeQSP(): String {
        return "pageMode"
    }

    override fun getMOPastVisitDetailsIsExternalQSP(): String {
        return "isExternal"
    }

    override fun getMOPastVisitDetailsOrgIdQSP(): String {
        return "eorgid"
    }

    override fun hasAccessForBedsideVisitNotes(encounterContext: EncounterContext): ComponentAccessResult {
        val org = encounterContext.organization
        val person = encounterContext.patient
        // Without an encounter getBedsideVisitNotesFragment returns null, so access is not given.
        return if (org == null || person == null || encounterContext.encounter == null) {
            ComponentAccessResult.NOT_AUTHENTICATED
        } else if (person.hasSecurityPoint("DENYBEDSIDECLINICALNOTES")) {
            ComponentAccessResult.MISSING_SECURITY
        } else if (!person.hasSecurityPoint("NOTESHARING")) {
            ComponentAccessResult.MISSING_SECURITY
        } else {
            ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun hasAccessForAfterVisitSummary(encounterContext: EncounterContext): ComponentAccessResult {
        val org = encounterContext.organization
        val person = encounterContext.patient
        // Unlike the visit-notes check, this one does not require an encounter; organization and
        // patient are enough.
        return if (org == null || person == null) {
            ComponentAccessResult.NOT_AUTHENTICATED
        } else if (!person.hasSecurityPoint("VISITSUMMARY")) {
            ComponentAccessResult.MISSING_SECURITY
        } else {
            ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    /**
     * Packs web-view arguments for the visitsummary page, the CLOSE button style, a refresh flag
     * set to true and the title into a bundle, for hosts that create the fragment from a bundle.
     * Unlike getMOPastVisitDetailsFragment, the caller's encoded parameters go in as extra query
     * parameters.
     */
    override fun getMOPastVisitDetailsBundle(
        patientContext: PatientContext,
        context: Context,
        activityTitle: String?,
        encodedParameters: List<Parameter?>
    ): Bundle {
        val webViewArgs = MyChartWebArgs(
            patientContext,
            patientContext,
            "visitsummary",
            encodedParameters
        )

        val bundle = Bundle()
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webViewArgs)
        bundle.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.value)
        bundle.putBoolean("MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED", true)
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", activityTitle)

        return bundle
    }

    override fun getMOPastVisitDetailsFragment(
        patientContext: PatientContext,
        activityTitle: String?
    ): Fragment {
        // No extra query parameters are passed here, unlike the bundle variant above.
        val webViewArgs = MyChartWebArgs(
            patientContext,
            patientContext,
            "visitsummary",
            null
        )
        return MyChartWebViewFragment.newInstance(
            webViewArgs,
            null,
            activityTitle,
            MyChartWebViewFragment.ButtonStyle.CLOSE,
            true
        )
    }

    /**
     * Uses plain substring matches anywhere in the url: for example, a url containing ?eorgid=7
     * counts as external. A null url is never external.
     */
    override fun isExternalVisit(deepLinkUrl: String?): Boolean {
        return deepLinkUrl != null && (
                deepLinkUrl.contains("h2g_org_id") ||
                deepLinkUrl.contains("eorgid") ||
                deepLinkUrl.contains("isExternal")
        )
    }

    override fun shouldUseMOPastVisitDetails(patientContext: PatientContext?, deepLinkUrl: String?): Boolean {
        val isExternalVisit = isExternalVisit(deepLinkUrl)

        // Access is checked before the url's query is examined, so any access failure returns
        // false even for internal visits.
        if (checkMOPastVisitAccess(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return false
        }

        return if (isExternalVisit) {
            val parsedUri = Uri.parse(deepLinkUrl)
            // An external link qualifies only when it carries a non-blank pageMode parameter:
            // ...?eorgid=7&pageMode=1 returns true, while ...?eorgid=7 returns false. Uri.parse
            // cannot receive null here, because isExternalVisit is false for a null url.
            StringUtils.isNullOrWhiteSpace(parsedUri.getQueryParameter("pageMode")).not()
        } else {
            true
        }
    }

    private fun checkMOPastVisitAccess(
        patientContext: PatientContext?,
    ): ComponentAccessResult {
        // Returns NOT_AUTHENTICATED when either the context or its organization is null.
        if (patientContext?.organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }

        val patient = patientContext.patient ?: return ComponentAccessResult.NOT_AUTHENTICATED
        val org = patientContext.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        // The feature flag is checked before the security point, so an organization without the
        // feature reports MISSING_SERVER_UPDATE whatever the patient's security.
        return if (!org.isFeatureAvailable(SupportedFeature.MO_PAST_VISIT_DETAILS)) {
            ComponentAccessResult.MISSING_SERVER_UPDATE
        } else if (!patient.hasSecurityPoint("PASTVISITDETAILS")) {
            ComponentAccessResult.MISSING_SECURITY
        } else {
            ComponentAccessResult.ACCESS_ALLOWED
        }
    }
}
