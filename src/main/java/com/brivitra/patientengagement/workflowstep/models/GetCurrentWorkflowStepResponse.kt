/*
 * Top-level response wrapper; its single field is null when the JSON lacks
 * "CurrentWorkflowStepDetails".
 */
package com.brivitra.patientengagement.workflowstep.models

import com.google.gson.annotations.SerializedName

data class GetCurrentWorkflowStepResponse (@SerializedName("CurrentWorkflowStepDetails") val currentWorkflowStepDetails: CurrentWorkflowStepDetails? = null)
