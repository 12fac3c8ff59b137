/*
 * Builds a LoginWorkflowData for orgId and passes it to the fragment's executeLoginWorkflow. A
 * null token selects OrgSelectInternal; any other token selects OAuthTokenLogin carrying that
 * token.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData

/**
 * Only null counts as no token. An empty token string still takes the OAuth path.
 */
internal class OrgToOrgJumpJob(
    private val token: String?,
    private val fragment: LoginFragment,
    private val orgId: String
) {
    /**
     * With no token, falls back to internal org selection. Otherwise logs in with the OAuth token.
     */
    suspend fun run() {
        if (token == null) {
            fragment.executeLoginWorkflow(
                LoginWorkflowData(
                    orgId,
                    LoginWorkflowData.Workflow.OrgSelectInternal
                )
            )
        } else {
            fragment.executeLoginWorkflow(
                LoginWorkflowData(
                    orgId,
                    LoginWorkflowData.Workflow.OAuthTokenLogin(token)
                )
            )
        }
    }
}
