/*
 * Pairs a login fragment with its workflow data so the workflow runs later through one suspending
 * call.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData

class LoginWorkflowRunner(
    private val fragment: LoginFragment,
    private val data: LoginWorkflowData
) {
    suspend fun run() = fragment.handleLoginWorkflow(data)
}
