/*
 * Declares the medications component's encounter-specific parent fragment, built from an encounter
 * context and activity name, and its access check.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * API of the medications component.
 */
interface IMedicationsComponentAPI : IComponentAPI {
    /**
     * The fragment result is nullable.
     */
    fun getEncounterSpecificMedicationsParentFragment(encounterContext: EncounterContext, activityName: String): Fragment?

    fun hasAccessForEncounterSpecificMedications(encounterContext: EncounterContext): ComponentAccessResult
}
