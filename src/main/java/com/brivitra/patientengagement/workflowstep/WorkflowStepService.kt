package com.brivitra.patientengagement.workflowstep

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.workflowstep.models.GetCurrentWorkflowStepResponse

/**
 * Requests behind the workflow step screens, sent to the encounter's server with the signed-in
 * user's session. Each call builds a new request; the caller adds listeners and runs it.
 */
class WorkflowStepService private constructor() {

    /**
     * The step the encounter is on, with its wait time, self-registration task and widgets.
     */
    fun fetchCurrentWorkflowStep(
        encounterContext: EncounterContext?,
        encounterId: String,
        encounterCsn: String
    ): WebService<GetCurrentWorkflowStepResponse> =
        ContextWebServiceFactory.create(
            encounterContext,
            MyChartNamespace.Namespace_2021,
            "workflowstep/getCurrentWorkflowStep",
            RequestFormat.JSON,
            GetCurrentWorkflowStepResponse::class.java
        ).apply {
            addParameter(KEY_ENCOUNTER_ID, encounterId)
            addParameter(KEY_ENCOUNTER_CSN, encounterCsn)
        }

    /**
     * Records that the patient has seen the wait-time delay message of the encounter.
     */
    fun markDelaySeen(
        encounterContext: EncounterContext,
        encounterId: String,
        encounterCsn: String
    ): WebService<EmptyResponse> =
        ContextWebServiceFactory.create(
            encounterContext,
            MyChartNamespace.Namespace_2021,
            "workflowstep/markWaitTimeDelaySeen",
            RequestFormat.JSON,
            EmptyResponse::class.java
        ).apply {
            addParameter(KEY_ENCOUNTER_ID, encounterId)
            addParameter(KEY_ENCOUNTER_CSN, encounterCsn)
        }

    companion object {
        private const val KEY_ENCOUNTER_ID = "EncounterID"
        private const val KEY_ENCOUNTER_CSN = "EncounterCSN"

        private val instance = WorkflowStepService()

        @JvmStatic
        fun getInstance(): WorkflowStepService = instance
    }
}
