package com.brivitra.patientengagement.infectioncontrol.utilities

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature

/**
 * Feature checks for the COVID status screens.
 */
object InfectionControlUtils {

    /**
     * True when the patient's organization shares COVID test results. A missing context or
     * organization gives false.
     */
    @JvmStatic
    fun isCovidTestingEnabled(patientContext: PatientContext?): Boolean {
        return patientContext?.organization?.isFeatureAvailable(SupportedFeature.COVID_TEST_RESULTS) == true
    }

    /**
     * Test results are shown for a known patient whose organization shares them.
     */
    @JvmStatic
    fun shouldShowTestResults(patientContext: PatientContext?): Boolean {
        return patientContext?.patient != null && isCovidTestingEnabled(patientContext)
    }
}
