/*
 * Resume work that runs only after the create-time job finishes. It reloads organizations, then
 * either runs a pending login workflow or relaunches the pre-login extensibility page. Finally it
 * opens org selection if there are no favorites.
 */
package com.brivitra.patientengagement.authentication.login.fragments

internal class OnResumeJob(private val fragment: LoginFragment) {
    suspend fun run() {
        // Suspends until the create job ends, so that job's load and scroll are complete first.
        fragment.onCreateJob.join()
        fragment.loadOrganizations()
        val pendingLoginWorkflowData = LoginFragment.pendingLoginWorkflowData
        when {
            pendingLoginWorkflowData != null -> {
                fragment.shouldLaunchPreLoginExtensibilityPage = false
                LoginFragment.pendingLoginWorkflowData = null
                fragment.executeLoginWorkflow(pendingLoginWorkflowData)
            }
            else -> {
                // Relaunches only when stored page data exists and the flag is set. A pending
                // workflow takes priority and clears the flag.
                fragment.epicSubmittedPreLoginExtensibilityPageData
                    ?.takeIf { fragment.shouldLaunchPreLoginExtensibilityPage }
                    ?.let {
                        fragment.launchPreLoginExtensibilityPage(
                            it.first,
                            it.second
                        )
                    }
            }
        }
        fragment.shouldLaunchPreLoginExtensibilityPage = false
        // Waits for any running login workflow before the favorites check, so the check sees the
        // state that workflow leaves.
        fragment.loginWorkflowManager.loginWorkflowJob?.join()
        if (fragment.favoriteOrgs.isEmpty()) {
            fragment.launchOrgSelection()
        }
    }
}
