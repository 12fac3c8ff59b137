package com.brivitra.patientengagement.authentication.login.fragments

/**
 * Shows the MyChart Phonebook loading indicator.
 *
 * @internal
 *
 */
internal fun LoginFragment.showMyChartPhonebookLoading() {
    // Uses the same indicator type that loadOrganizations hides after each fetch.
    showLoadingIndicator(LoadingIndicatorType.Phonebook)
}
