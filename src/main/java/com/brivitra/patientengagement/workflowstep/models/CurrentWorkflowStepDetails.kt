/*
 * Groups the sections of a current-step payload: the step itself, the self-registration link, the
 * widget list and wait-time data, each under its JSON key.
 */
package com.brivitra.patientengagement.workflowstep.models

import com.google.gson.annotations.SerializedName

data class CurrentWorkflowStepDetails(
    @SerializedName("CurrentStep") val currentStep: CurrentStep? = null,
    @SerializedName("SelfRegistration") val selfRegistration: SelfRegistration? = null,
    @SerializedName("WorkflowStepWidgets") val workflowStepWidgets: ArrayList<WorkflowStepWidget> = ArrayList(),
    @SerializedName("WaitTimeData") val waitTimeData: WaitTimeData? = null)
