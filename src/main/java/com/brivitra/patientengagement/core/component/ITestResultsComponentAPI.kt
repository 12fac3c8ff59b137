/*
 * Declares the test results component's inpatient results fragment for an encounter and its access
 * check.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * API of the test results component.
 */
interface ITestResultsComponentAPI : IComponentAPI {
    /**
     * The result is nullable.
     */
    fun getInpatientTestResultsFragment(encounterContext: EncounterContext, activityName: String, showHeader: Boolean): Fragment?

    fun hasAccessForInpatientTestResults(encounterContext: EncounterContext): ComponentAccessResult
}
