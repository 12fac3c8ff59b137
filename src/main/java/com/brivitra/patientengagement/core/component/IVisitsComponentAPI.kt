/*
 * Declares the visits component's fragments for bedside after visit summaries, visit notes, an AVS
 * PDF and past visit details. It also declares the query string parameter names and bundle for
 * those details, access checks, and checks on a deep link for an external visit or for using past
 * visit details.
 */
package com.brivitra.patientengagement.core.component

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext

/**
 * API of the visits component.
 */
interface IVisitsComponentAPI : IComponentAPI {
    /**
     * Non-null, while the notes and PDF fragments are nullable.
     */
    fun getBedsideAfterVisitSummaryFragment(encounterContext: EncounterContext, showHeader: Boolean, activityTitle: String?): Fragment

    fun getBedsideVisitNotesFragment(encounterContext: EncounterContext?, activityTitle: String?): Fragment?

    fun getAvsPdfFragment(patientContext: PatientContext?, dcsID: String, orgID: String?): Fragment?

    fun getMOPastVisitDetailsModeQSP(): String

    fun getMOPastVisitDetailsIsExternalQSP(): String

    fun getMOPastVisitDetailsOrgIdQSP(): String

    fun hasAccessForBedsideVisitNotes(encounterContext: EncounterContext): ComponentAccessResult

    fun hasAccessForAfterVisitSummary(encounterContext: EncounterContext): ComponentAccessResult

    fun getMOPastVisitDetailsBundle(
        patientContext: PatientContext,
        context: Context,
        activityTitle: String?,
        encodedParameters: List<Parameter?>
    ): Bundle

    fun getMOPastVisitDetailsFragment(patientContext: PatientContext, activityTitle: String?): Fragment

    /**
     * Both deep link checks accept a null URL.
     */
    fun isExternalVisit(deepLinkUrl: String?): Boolean

    fun shouldUseMOPastVisitDetails(patientContext: PatientContext?, deepLinkUrl: String?): Boolean
}
