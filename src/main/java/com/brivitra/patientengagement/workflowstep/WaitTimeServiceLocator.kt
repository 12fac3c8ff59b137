package com.brivitra.patientengagement.workflowstep

/**
 * Gives the wait-time screens the service that sends their requests.
 */
object WaitTimeServiceLocator {
    @JvmStatic
    fun getService(): WorkflowStepService = WorkflowStepService.getInstance()
}
