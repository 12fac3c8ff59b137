/*
 * Builds the inpatient test results screen for an encounter, guarded by an access check.
 * getInpatientTestResultsFragment first asks hasAccessForInpatientTestResults and returns null for
 * any answer other than ACCESS_ALLOWED. Otherwise it wraps the "clinical/testresults" web page,
 * with the encounter's identifier and the header flag as parameters, in a web view fragment with a
 * close button.
 */
package com.brivitra.patientengagement.testresults

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.security.SecurityPoints
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * The test results component: an encounter's test results page, which [TestResultsFragmentManager]
 * runs. The page gets the encounter as "csn" and whether to draw its own header as "showHeader".
 */
class TestResultsComponentAPI : ITestResultsComponentAPI {

    override fun getInpatientTestResultsFragment(encounterContext: EncounterContext, activityName: String, showHeader: Boolean): Fragment? {
        // NOT_AUTHENTICATED and MISSING_SECURITY both give null, so the caller cannot tell them
        // apart from the return value.
        if (hasAccessForInpatientTestResults(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null
        }
        val parameters = arrayListOf(
            Parameter("csn", encounterContext.encounter?.identifier),
            Parameter("showHeader", if (showHeader) "1" else "0")
        )
        // The one encounter context fills all three context slots of the web arguments.
        val args = MyChartWebArgs(encounterContext, encounterContext, encounterContext, "clinical/testresults", parameters)
        return MyChartWebViewFragment.newInstance(
            args,
            TestResultsFragmentManager.newInstance(encounterContext),
            activityName,
            MyChartWebViewFragment.ButtonStyle.CLOSE
        )
    }

    /** A patient whose organization denies bedside test results has no access. */
    override fun hasAccessForInpatientTestResults(encounterContext: EncounterContext): ComponentAccessResult {
        val person = encounterContext.patient
        return when {
            // This case is checked first, so a missing organization or patient reports not
            // authenticated before any security point is read.
            encounterContext.organization == null || person == null -> ComponentAccessResult.NOT_AUTHENTICATED
            person.hasSecurityPoint(SecurityPoints.DENY_BEDSIDE_TEST_RESULTS) -> ComponentAccessResult.MISSING_SECURITY
            else -> ComponentAccessResult.ACCESS_ALLOWED
        }
    }
}
