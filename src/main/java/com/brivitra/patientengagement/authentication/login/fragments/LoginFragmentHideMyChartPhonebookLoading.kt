package com.brivitra.patientengagement.authentication.login.fragments

/**
 * Hides the MyChart Phonebook loading indicator.
 *
 * @internal
 *
 */
internal fun LoginFragment.hideMyChartPhonebookLoading() {
    // Uses the same indicator type that loadOrganizations shows around each fetch.
    hideLoadingIndicator(LoadingIndicatorType.Phonebook)
}
