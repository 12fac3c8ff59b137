/*
 * Runs the fragment's startup steps in order: load organizations, publish the favorite list,
 * scroll to lastOrganizationIndex, and then hide the phonebook loading indicator. OnResumeJob
 * waits on onCreateJob before it does anything.
 */
package com.brivitra.patientengagement.authentication.login.fragments

internal class OnCreateJob(private val fragment: LoginFragment) {
    suspend fun run() {
        fragment.loadOrganizations()
        fragment.updateAuthenticationComponentAPIFavoriteOrgList()
        fragment.scrollToPage(fragment.lastOrganizationIndex, false)
        fragment.hideLoadingIndicator(LoadingIndicatorType.Phonebook)
    }
}
