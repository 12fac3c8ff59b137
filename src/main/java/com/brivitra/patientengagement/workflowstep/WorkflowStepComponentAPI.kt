/*
 * Decides whether the current encounter may show the workflow step widget, and builds its fragment
 * only when it may. The access check runs first and its result gates the fragment factory, so both
 * methods share one rule: a patient and an organization must be present, and a proxy viewer also
 * needs the step's security point.
 */
package com.brivitra.patientengagement.workflowstep

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IWorkflowStepComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.workflowstep.fragments.WorkflowStepFragment

/**
 * Implementation of the [IWorkflowStepComponentAPI] interface
 */
class WorkflowStepComponentAPI : IWorkflowStepComponentAPI {
    /**
     * The order of checks sets the result: a null context gives UNKNOWN_ERROR before patient or
     * organization is looked at.
     */
    override fun hasAccessForWorkflowStep(encounterContext: EncounterContext?): ComponentAccessResult {
        if (encounterContext == null) {
            return ComponentAccessResult.UNKNOWN_ERROR
        }
        val patientContext = encounterContext.patient
        val organizationContext = encounterContext.organization
        if (patientContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }
        if (organizationContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }
        // Non-proxy sessions are allowed without the security point; only proxy sessions are
        // checked for it.
        return if (!encounterContext.isPatientProxy || patientContext.hasSecurityPoint("BEDSIDEWORKFLOWSTEP")) {
            ComponentAccessResult.ACCESS_ALLOWED
        } else {
            ComponentAccessResult.MISSING_SECURITY
        }
    }

    override fun getWorkflowStepWidgetteFragment(encounterContext: EncounterContext?): Fragment? {
        // Any other result, such as NOT_AUTHENTICATED or MISSING_SECURITY, yields null instead of
        // a fragment.
        return if (hasAccessForWorkflowStep(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            null
        } else {
            WorkflowStepFragment.newInstance(encounterContext)
        }
    }
}
