/*
 * Declares the workflow step component's access check and widget fragment, both taking a nullable
 * encounter context.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * API of the workflow step component.
 */
interface IWorkflowStepComponentAPI : IComponentAPI {
    fun hasAccessForWorkflowStep(encounterContext: EncounterContext?): ComponentAccessResult

    fun getWorkflowStepWidgetteFragment(encounterContext: EncounterContext?): Fragment?
}
